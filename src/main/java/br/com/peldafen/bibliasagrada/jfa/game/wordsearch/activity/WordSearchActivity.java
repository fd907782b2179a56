/*
 * Runs one word-search round: onCreate stores the starting intent as the last game and builds the
 * game on a background job. showGame then fills the letter board and the word list and starts a
 * one-second ticker on the main-thread handler. Drags on the board come back through the selection
 * listener into checkAnswer, which marks matching words and calls finishGame when the game reports
 * itself finished. The handler and the game are shared by every step: the ticker is stopped on
 * pause, finish and destroy and restarted on resume, while the game is saved on pause and on
 * finish.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.common.CommonFeature;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom.FlowLayout;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom.LetterBoard;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import butterknife.Unbinder;

import javax.inject.Inject;

import lib.async.job.AsyncJob;
import lib.async.job.JobRunner;
import lib.async.job.TaskExecutor;
import lib.async.job.TaskPriority;

/**
 * The word-search game. The extras ROW and COL give the grid size, THEME_NAME the game's name and
 * THEME_DATA_WORDS the asset word list. Once every word is found the game-over screen opens.
 */
public class WordSearchActivity extends FullscreenActivity {

    @Inject
    CommonFeature commonFeature;
    @Inject
    WordSearchManager wordSearchManager;

    TextView mTextDuration;
    LetterBoard mLetterBoard;
    FlowLayout mFlowLayout;
    View mTextSelLayout;
    TextView mTextSelection;
    TextView mAnsweredTextCount;
    TextView mWordsCount;
    TextView mFinishedText;
    View mLoading;
    TextView mLoadingText;
    View mContentLayout;
    int mGrayColor;

    private Unbinder unbinder;
    private GameData game;
    /**
     * Bound to the main looper, so the ticker and the delayed game-over step run on the UI thread
     * and may touch views. onDestroy clears every pending message of this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Counts the seconds played while the game is on screen.
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Each run adds one second and posts itself again, so the clock keeps running as long
            // as one copy stays queued.
            game.setDuration(game.getDuration() + 1);
            mTextDuration.setText(formatDuration(game.getDuration()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectWordSearchActivity(this);
        setContentView(R.layout.word_search_activity);
        // The view fields are used only from this point on, after the layout has been set.
        unbinder = new WordSearchActivity_ViewBinding(this);

        final Intent intent = getIntent();
        // Stored before the game is made, so the menu's new-game button repeats this grid size and
        // word list even if this round is left early.
        preferences.setLastGame(intent);
        final String themeName = intent.getStringExtra("THEME_NAME");

        // The board stays hidden behind the loading text until showGame swaps the two.
        mContentLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoadingText.setText(getString(R.string.word_search_loading, themeName));

        JobRunner.execute(new AsyncJob<Void, Void, GameData>(TaskPriority.HIGH, TaskExecutor.HIGH) {
            @Override
            public GameData doInBackground(Void... params) {
                // Missing ROW or COL extras read as 0. The game is built and saved here, off the
                // main thread.
                return wordSearchManager.createGame(themeName,
                        intent.getStringExtra("THEME_DATA_WORDS"),
                        intent.getIntExtra("ROW", 0), intent.getIntExtra("COL", 0));
            }

            @Override
            public void onPostExecute(GameData result) {
                // A round left while its grid was still being built is not shown; by then
                // onDestroy has already unbound the views.
                if (!isDestroyed())
                    showGame(result);
            }
        });
    }

    private void showGame(GameData result) {
        game = result;
        mLoading.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mTextSelLayout.setVisibility(View.GONE);
        mFinishedText.setVisibility(View.GONE);
        mTextDuration.setText(formatDuration(game.getDuration()));

        // Words go into the flow layout in the order of game.getWords(), so child i there is word
        // i. checkAnswer relies on this to strike out the right view.
        mLetterBoard.setGrid(game.getGrid());
        for (WordItem word : game.getWords()) {
            TextView wordView = new TextView(this);
            wordView.setText(word.getString());
            wordView.setPadding(12, 6, 12, 6);
            mFlowLayout.addView(wordView);
        }
        updateCounts();

        mLetterBoard.setOnSelectionListener(new LetterBoard.OnSelectionListener() {
            @Override
            public void onSelectionDrag(String selection) {
                mTextSelLayout.setVisibility(View.VISIBLE);
                mTextSelection.setText(selection);
            }

            @Override
            public void onSelectionEnd(String selection, int startRow, int startCol, int endRow, int endCol) {
                mTextSelLayout.setVisibility(View.GONE);
                checkAnswer(selection, startRow, startCol, endRow, endCol);
            }
        });

        // A game that is already finished skips the clock and goes straight to the game-over step.
        if (game.isFinished())
            finishGame();
        else
            handler.postDelayed(ticker, 1000);
    }

    /**
     * A selection read either way that spells a word not found yet marks that word.
     */
    private void checkAnswer(String selection, int startRow, int startCol, int endRow, int endCol) {
        // The reversed text lets a word count when it is dragged from its last letter to its
        // first, e.g. a drag giving LEBA matches ABEL.
        String reversed = new StringBuilder(selection).reverse().toString();
        for (int i = 0; i < game.getWords().size(); i++) {
            WordItem word = game.getWords().get(i);
            // Only the first unanswered match is marked, and the method then returns. So one drag
            // marks at most one word, even when the same word appears twice in the list.
            if (!word.isAnswered()
                    && (word.getString().equals(selection) || word.getString().equals(reversed))) {
                word.setAnswered(true);
                mLetterBoard.addFoundLine(startRow, startCol, endRow, endCol);
                TextView wordView = (TextView) mFlowLayout.getChildAt(i);
                wordView.setTextColor(mGrayColor);
                wordView.setPaintFlags(wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                updateCounts();
                if (game.isFinished())
                    finishGame();
                return;
            }
        }
    }

    private void updateCounts() {
        mAnsweredTextCount.setText(getString(R.string.word_search_answered_count, game.getAnsweredCount()));
        mWordsCount.setText(getString(R.string.word_search_words_count, game.getWords().size()));
    }

    /**
     * Stops the clock, stores the game and opens the game-over screen a moment later.
     */
    private void finishGame() {
        // The ticker is removed first, so the duration saved next is frozen.
        handler.removeCallbacks(ticker);
        mFinishedText.setVisibility(View.VISIBLE);
        wordSearchManager.saveGame(game);
        // After one second the game-over screen opens with this game's id, and this activity
        // finishes so back does not return to a finished board. If the activity is destroyed
        // within that second, onDestroy drops this step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WordSearchActivity.this, WordSearchGameOverActivity.class);
                intent.putExtra(WordSearchGameOverActivity.EXTRA_GAME_ID, game.getId());
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (game != null && !game.isFinished()) {
            // Removing before posting keeps at most one ticker queued, so the clock never advances
            // twice a second. The null check covers a resume that comes before the background job
            // has delivered the game.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the clock here keeps time spent off screen out of the count. Saving keeps the
        // duration and the answered words for the history.
        handler.removeCallbacks(ticker);
        if (game != null)
            wordSearchManager.saveGame(game);
    }

    @Override
    protected void onDestroy() {
        // Drops the ticker and any pending game-over step before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
