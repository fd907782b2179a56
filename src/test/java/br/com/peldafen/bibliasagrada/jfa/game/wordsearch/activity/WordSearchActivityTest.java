/*
 * Starts a 10 x 10 word search with the gallery's extras, waits for loading to end, and reads the
 * saved game through LocalRepository to get its grid and words. locate finds each word in the grid
 * and drag traces it on the LetterBoard, alternating direction, while the found counter must rise
 * by one each time. After the last word the finished text shows, and one second later the game
 * over screen starts. That screen's statistics, the main menu's new-game extras and the history
 * entry are then checked; the history entry reopens the game over screen by game id. The clock
 * only moves when the main looper is advanced, which fixes the recorded time at 00:03.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.wordsearch.data.local.LocalRepository;
import app.wordsearch.data.local.LocalStorage;
import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom.LetterBoard;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.LocalServer;

/**
 * A word search started as the games gallery starts it: the words are found by dragging on the
 * board, the game over screen shows the result, and its menu starts a new game or lists the games.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {

    @Test
    public void findingEveryWordEndsTheGameAndTheMenuGoesOn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WordSearchActivity.class)
                .putExtra("ROW", 10).putExtra("COL", 10)
                .putExtra("THEME_NAME", "Word search").putExtra("THEME_DATA_WORDS", "words/en_biblia.xml");
        WordSearchActivity activity = Robolectric.buildActivity(WordSearchActivity.class, start).setup().get();
        View loading = activity.findViewById(R.id.loading);
        // Loading runs in the background; the test waits up to 10 s for the loading view to become
        // GONE before the board is used.
        LocalServer.idleUntil(() -> loading.getVisibility() == View.GONE, 10000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());

        // The storage holds only the game just built, so entry 0 is that game; its grid and word
        // list drive every drag below.
        GameData game = new LocalRepository(new LocalStorage(activity)).getGames().get(0);
        assertEquals("Word search", game.getName());
        assertEquals(8, game.getWords().size());
        assertEquals("Words: 8", text(activity, R.id.words_count));

        LetterBoard board = activity.findViewById(R.id.letter_board);
        // Advancing the main looper by 3 s moves the game clock, and every later time check
        // expects 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(activity, R.id.text_duration));

        // A drag that spells no word marks nothing.
        int[] first = locate(game.getGrid(), game.getWords().get(0).getString());
        // The drag starts and ends on the same cell, the first letter of the first word.
        drag(board, first[0], first[1], first[0], first[1]);
        assertEquals("Found: 0", text(activity, R.id.answered_text_count));

        int found = 0;
        for (WordItem word : game.getWords()) {
            int[] at = locate(game.getGrid(), word.getString());
            // Every other word is dragged from its last letter back to its first.
            if (found % 2 == 0)
                drag(board, at[0], at[1], at[2], at[3]);
            else
                drag(board, at[2], at[3], at[0], at[1]);
            // found serves both as the parity that picks the drag direction and as the expected
            // counter value.
            found++;
            assertEquals("Found: " + found, text(activity, R.id.answered_text_count));
        }
        // The finished text must show as soon as the eighth word is found, before the screen
        // changes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_finished_text).getVisibility());

        // The game over screen starts only after a delay; one more second of looper time lets it
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent over = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordSearchGameOverActivity.class.getName(), over.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        WordSearchGameOverActivity gameOver = Robolectric.buildActivity(WordSearchGameOverActivity.class, over).setup().get();
        // The name, the eight words found out of eight, and the three seconds advanced earlier.
        assertEquals("Word search\nWords found: 8 of 8\nTime: 00:03", text(gameOver, R.id.game_stat_text));
        gameOver.findViewById(R.id.main_menu_btn).performClick();
        Intent menuIntent = shadowOf(gameOver).getNextStartedActivity();
        assertEquals(WordSearchMainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        // The menu's new game is one like the last, its history lists the game played.
        WordSearchMainMenuActivity menu = Robolectric.buildActivity(WordSearchMainMenuActivity.class, menuIntent).setup().get();
        menu.findViewById(R.id.new_game_btn).performClick();
        Intent again = shadowOf(menu).getNextStartedActivity();
        assertEquals(WordSearchActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(10, again.getIntExtra("ROW", 0));
        assertEquals(10, again.getIntExtra("COL", 0));
        assertEquals("Word search", again.getStringExtra("THEME_NAME"));
        assertEquals("words/en_biblia.xml", again.getStringExtra("THEME_DATA_WORDS"));

        menu.findViewById(R.id.history_btn).performClick();
        SplashScreenActivity.GameHistoryActivity history = Robolectric.buildActivity(
                SplashScreenActivity.GameHistoryActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // A history row reads as name, words found out of total, and time.
        assertEquals("Word search: 8 of 8 words, 00:03", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // Clicking the row opens the game over screen for the id of the game played.
        assertEquals(game.getId(), shadowOf(history).getNextStartedActivity()
                .getLongExtra(WordSearchGameOverActivity.EXTRA_GAME_ID, 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void drag(LetterBoard board, int fromRow, int fromCol, int toRow, int toCol) {
        // The cell size is width / 10 and is used for both axes, which matches a square 10 x 10
        // board.
        float cell = (float) board.getWidth() / 10;
        long now = SystemClock.uptimeMillis();
        // Touches land on cell centres; with 40 px cells, row 2 and column 3 give x = 3.5 × 40 =
        // 140 and y = 2.5 × 40 = 100.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                (fromCol + 0.5f) * cell, (fromRow + 0.5f) * cell, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                (toCol + 0.5f) * cell, (toRow + 0.5f) * cell, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                (toCol + 0.5f) * cell, (toRow + 0.5f) * cell, 0));
    }

    /** Start row, start column, end row and end column of the word in the grid. */
    public static int[] locate(char[][] grid, String word) {
        // n is the number of steps from the first letter to the last; a 5-letter word read
        // down-right from (1, 1) ends at (1 + 4, 1 + 4) = (5, 5).
        int n = word.length() - 1;
        for (int r = 0; r < grid.length; r++)
            for (int c = 0; c < grid[r].length; c++)
                for (int dr = -1; dr <= 1; dr++)
                    for (int dc = -1; dc <= 1; dc++) {
                        // The eight directions are tried from each cell, with (0, 0) skipped; the
                        // first match in row, column and direction order is returned.
                        if ((dr != 0 || dc != 0) && reads(grid, word, r, c, dr, dc))
                            return new int[]{r, c, r + dr * n, c + dc * n};
                    }
        // A word that is not in the grid fails the test at once.
        throw new AssertionError(word + " is not in the grid");
    }

    private static boolean reads(char[][] grid, String word, int r, int c, int dr, int dc) {
        for (int i = 0; i < word.length(); i++) {
            int row = r + dr * i, col = c + dc * i;
            // Bounds are checked before indexing, so a word that would run off an edge is rejected
            // instead of throwing.
            if (row < 0 || row >= grid.length || col < 0 || col >= grid[row].length || grid[row][col] != word.charAt(i))
                return false;
        }
        return true;
    }
}
