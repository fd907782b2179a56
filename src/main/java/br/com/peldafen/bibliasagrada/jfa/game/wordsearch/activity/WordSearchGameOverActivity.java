/*
 * Reads one stored game by the id in its intent and writes its name, answered count, word total
 * and duration into a single text view. The main-menu action returns to WordSearchMainMenuActivity
 * and closes this screen.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.wordsearch.domain.GameData;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import butterknife.Unbinder;

import javax.inject.Inject;

/**
 * Shows the result of a stored game, given by the extra GAME_ID.
 */
public class WordSearchGameOverActivity extends FullscreenActivity {

    /**
     * Key under which both the history list and the game screen pass a game's id.
     */
    public static final String EXTRA_GAME_ID = "GAME_ID";

    @Inject
    WordSearchManager wordSearchManager;

    TextView mGameStatText;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectWordSearchGameOverActivity(this);
        setContentView(R.layout.word_search_game_over);
        unbinder = new WordSearchGameOverActivity_ViewBinding(this);

        // Without the extra the id reads as 0. When no game is found, the text view keeps the
        // content from its layout.
        GameData game = wordSearchManager.getGame(getIntent().getLongExtra(EXTRA_GAME_ID, 0));
        if (game != null) {
            mGameStatText.setText(getString(R.string.word_search_game_stat, game.getName(),
                    game.getAnsweredCount(), game.getWords().size(), formatDuration(game.getDuration())));
        }
    }

    void onMainMenuClick() {
        // Back to the menu the history was opened from, when there is one.
        startActivity(new Intent(this, WordSearchMainMenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishing keeps this screen out of the back stack once the menu is shown.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view binding is released before super.onDestroy, the same order WordSearchActivity
        // uses.
        unbinder.unbind();
        super.onDestroy();
    }
}
