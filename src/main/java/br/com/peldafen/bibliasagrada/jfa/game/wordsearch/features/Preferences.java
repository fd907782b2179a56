package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;

/**
 * The word-search settings kept in the default SharedPreferences: the grid size and word list of
 * the last game, so that a new one can be started from the word-search menu.
 */
public class Preferences {

    private static final String KEY_ROW = "WORD_SEARCH_ROW";
    private static final String KEY_COL = "WORD_SEARCH_COL";
    private static final String KEY_THEME_NAME = "WORD_SEARCH_THEME_NAME";
    private static final String KEY_THEME_DATA_WORDS = "WORD_SEARCH_THEME_DATA_WORDS";

    private Context context;
    private SharedPreferences preferences;

    public Preferences(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Keeps the extras of the intent that started a game.
     */
    public void setLastGame(Intent intent) {
        preferences.edit()
                .putInt(KEY_ROW, intent.getIntExtra("ROW", 0))
                .putInt(KEY_COL, intent.getIntExtra("COL", 0))
                .putString(KEY_THEME_NAME, intent.getStringExtra("THEME_NAME"))
                .putString(KEY_THEME_DATA_WORDS, intent.getStringExtra("THEME_DATA_WORDS"))
                .apply();
    }

    /**
     * An intent that starts a new game like the last one.
     */
    public Intent getLastGame() {
        return new Intent(context, WordSearchActivity.class)
                .putExtra("ROW", preferences.getInt(KEY_ROW, 0))
                .putExtra("COL", preferences.getInt(KEY_COL, 0))
                .putExtra("THEME_NAME", preferences.getString(KEY_THEME_NAME, null))
                .putExtra("THEME_DATA_WORDS", preferences.getString(KEY_THEME_DATA_WORDS, null));
    }
}
