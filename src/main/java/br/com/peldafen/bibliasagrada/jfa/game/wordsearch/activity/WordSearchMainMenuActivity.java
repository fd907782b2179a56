/*
 * Wires two buttons after injection and layout. One starts WordSearchActivity again from the
 * extras Preferences kept for the last game. The other opens the history list on top of this menu.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import javax.inject.Inject;

/**
 * The word-search menu: a new game like the last one, or the list of games played.
 */
public class WordSearchMainMenuActivity extends FullscreenActivity {

    @Inject
    WordSearchManager wordSearchManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectWordSearchMainMenuActivity(this);
        setContentView(R.layout.word_search_main_menu);

        findViewById(R.id.new_game_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any game was stored, this intent carries ROW and COL of 0 and null theme
                // strings, the defaults of Preferences.getLastGame. Finishing removes the menu, so
                // back from the game does not land here.
                startActivity(preferences.getLastGame());
                finish();
            }
        });
        findViewById(R.id.history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WordSearchMainMenuActivity.this,
                        SplashScreenActivity.GameHistoryActivity.class));
            }
        });
    }
}
