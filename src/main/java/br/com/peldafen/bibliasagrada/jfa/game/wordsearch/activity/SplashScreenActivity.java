/*
 * Groups the word-search history screen as a nested activity inside a holder class that cannot be
 * instantiated. GameHistoryActivity injects its dependencies, reads the stored games once in
 * onCreate and turns each one into a text row. The same list stays captured for the click handler,
 * so a tapped position leads to that game's id. The id is handed to WordSearchGameOverActivity as
 * an extra.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.wordsearch.domain.GameData;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the word-search history screen. The games open from the games gallery, so no splash
 * screen is shown here.
 */
public class SplashScreenActivity {

    private SplashScreenActivity() {
    }

    /**
     * Lists the games played, the latest first; a tap shows that game's result.
     */
    public static class GameHistoryActivity extends FullscreenActivity {

        @Inject
        WordSearchManager wordSearchManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Injection must come before wordSearchManager is read below. The content view is set
            // after super.onCreate because the base class requests window features there, and
            // those must be requested before any content is set.
            getAppComponent().injectGameHistoryActivity(this);
            ListView listView = new ListView(this);
            setContentView(listView);

            final List<GameData> games = wordSearchManager.getGames();
            List<String> rows = new ArrayList<>();
            for (GameData game : games) {
                // Row i is built from game i, so adapter positions match indexes in games. The
                // duration goes through formatDuration, e.g. 125 seconds becomes 02:05.
                rows.add(getString(R.string.word_search_history_row, game.getName(),
                        game.getAnsweredCount(), game.getWords().size(), formatDuration(game.getDuration())));
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(GameHistoryActivity.this, WordSearchGameOverActivity.class);
                    // With no games stored the list is empty and this handler never runs.
                    intent.putExtra(WordSearchGameOverActivity.EXTRA_GAME_ID, games.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }
}
