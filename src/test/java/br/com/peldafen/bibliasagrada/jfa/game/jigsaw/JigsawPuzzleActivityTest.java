/*
 * Opens the jigsaw menu, checks that it lists three pictures and that tapping the second starts
 * JigsawPuzzleActivity with that picture's URL, then plays that puzzle. The board must reach 13
 * children, 12 of them pieces. A piece dropped far away stays loose. Each piece dropped a few
 * pixels from its correctX/correctY must lock there, and the completion toast may appear only
 * after the last one. Each test points the app at a new local server through preferences and
 * closes it afterwards.
 */
package br.com.peldafen.bibliasagrada.jfa.game.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.share.PreferenceStore;

import br.com.peldafen.bibliasagrada.jfa.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testutil.LocalServer;

/** The jigsaw as the gallery opens it: a picture of the list, then its pieces dragged into place. */
@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The stored base URL sends the app's remote requests to the local server.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("server_base_url", server.url(""));
        // The snap sound: Robolectric's player needs to be told about its media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void piecesSnapIntoPlaceAndTheLastCompletesThePuzzle() throws Exception {
        JigsawPuzzleMainGameActivity menu = Robolectric.buildActivity(JigsawPuzzleMainGameActivity.class).setup().get();
        ViewGroup pictures = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // The content root's first child is unwrapped twice to reach the row of pictures; this
        // follows the menu's view nesting and breaks if that nesting changes.
        pictures = (ViewGroup) pictures.getChildAt(0);
        assertEquals(3, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(JigsawPuzzleActivity.class.getName(), start.getComponent().getClassName());
        // Position 1 is the second picture, hence 2.jpg in the expected address.
        assertEquals("http://localhost/images/jigsaw/2.jpg", start.getStringExtra(JigsawPuzzleActivity.EXTRA_URL));

        // The picture does not load here, so the placeholder is cut.
        JigsawPuzzleActivity puzzle = Robolectric.buildActivity(JigsawPuzzleActivity.class, start).setup().get();
        RelativeLayout board = puzzle.findViewById(R.id.jigsaw_board);
        List<JigsawPuzzlePiece> pieces = new ArrayList<>();
        // Pieces are added asynchronously, so the looper is idled for up to 10 s until the board
        // holds 13 children: the 12 pieces plus one other view.
        LocalServer.idleUntil(() -> board.getChildCount() == 13, 10000);
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof JigsawPuzzlePiece)
                pieces.add((JigsawPuzzlePiece) board.getChildAt(i));
        }
        assertEquals(12, pieces.size());

        // Dropped far from its place, a piece stays loose.
        JigsawPuzzlePiece first = pieces.get(0);
        // Offset by a full piece width and height, the drop stays loose: movable stays true and
        // the margin keeps the dropped position.
        drag(first, first.correctX + first.getWidth(), first.correctY + first.getHeight());
        assertTrue(first.movable);
        assertEquals(first.correctX + first.getWidth(), margins(first).leftMargin);

        for (JigsawPuzzlePiece piece : pieces) {
            // Checked before each drop, so a toast shown before the final piece fails the test.
            assertNull(ShadowToast.getTextOfLatestToast());
            // A 3 px offset on each axis must still snap: the piece ends exactly on
            // correctX/correctY and is no longer movable.
            drag(piece, piece.correctX + 3, piece.correctY - 3);
            assertFalse(piece.movable);
            assertEquals(piece.correctX, margins(piece).leftMargin);
            assertEquals(piece.correctY, margins(piece).topMargin);
        }
        assertEquals(puzzle.getString(R.string.jigsaw_completed), ShadowToast.getTextOfLatestToast());

        // A placed piece no longer moves.
        drag(first, 0, 0);
        // The drag to (0, 0) has no effect on a locked piece, so its margin stays at correctX.
        assertEquals(first.correctX, margins(first).leftMargin);
    }

    /**
     * Pieces are placed with RelativeLayout margins, so leftMargin and topMargin are their board
     * coordinates.
     */
    private static RelativeLayout.LayoutParams margins(View piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    /** Takes the piece by its corner and drops its corner at (x, y). */
    private static void drag(JigsawPuzzlePiece piece, int x, int y) {
        // The down event is at the piece's current margins and the move and up events at the
        // target, so the finger moves by exactly the distance from the corner to (x, y).
        RelativeLayout.LayoutParams params = margins(piece);
        long now = SystemClock.uptimeMillis();
        piece.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, params.leftMargin, params.topMargin, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
