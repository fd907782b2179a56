package br.com.peldafen.bibliasagrada.jfa.game.coloringbook;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.share.PreferenceStore;

import br.com.peldafen.bibliasagrada.jfa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

import testutil.LocalServer;

/** The coloring book as the gallery opens it: a tap fills the tapped region, undo takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaintMainActivityTest.CopyingBitmap.class)
public class PaintMainActivityTest {

    /**
     * On a device, scaling a mutable bitmap to its own size gives a copy (the undo snapshot);
     * Robolectric's legacy bitmap hands back the same bitmap.
     */
    @Implements(value = Bitmap.class, isInAndroidSdk = false)
    public static class CopyingBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createScaledBitmap(Bitmap src, int width, int height, boolean filter) {
            return src.copy(src.getConfig(), true);
        }
    }

    private LocalServer server;
    private PaintMainActivity activity;
    private ColoringBookView view;

    @Before
    public void setUp() throws Exception {
        // The remote list is not served, so the bundled pictures are asked for; none loads here,
        // and the blank placeholder page is shown.
        server = new LocalServer();
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("server_base_url", server.url(""));
        activity = Robolectric.buildActivity(PaintMainActivity.class).setup().get();
        view = activity.findViewById(R.id.coloring_book_view);
        LocalServer.idleUntil(() -> view.getDrawable() != null, 10000);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void tapFillsWithTheChosenColourAndUndoRestores() throws Exception {
        Bitmap page = view.toBitmap(view.getDrawable());
        assertEquals(Color.WHITE, page.getPixel(150, 150));

        tap(view.getWidth() / 2f, view.getHeight() / 2f);
        LocalServer.idleUntil(() -> page.getPixel(150, 150) == Color.RED, 5000);
        assertEquals(Color.RED, page.getPixel(150, 150));
        assertEquals(Color.RED, page.getPixel(290, 20));

        // Another colour from the palette.
        ((android.view.ViewGroup) activity.findViewById(R.id.paint_palette)).getChildAt(4).performClick();
        tap(view.getWidth() / 2f, view.getHeight() / 2f);
        LocalServer.idleUntil(() -> page.getPixel(150, 150) != Color.RED, 5000);
        assertEquals(0xFF03A9F4, page.getPixel(150, 150));

        activity.findViewById(R.id.paint_undo).performClick();
        assertEquals(Color.RED, page.getPixel(150, 150));
        activity.findViewById(R.id.paint_undo).performClick();
        assertEquals(Color.WHITE, page.getPixel(150, 150));
    }

    @Test
    public void fillStopsAtTheOutlineAndATapBesideThePictureFillsNothing() throws Exception {
        // A page split by a black line: only the tapped side is filled.
        Bitmap page = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int y = 0; y < 100; y++)
            page.setPixel(50, y, Color.BLACK);
        view.setImageBitmap(page);
        // The page is fitted into the view, centred: its width fills the view.
        float scale = view.getWidth() / 100f;
        float top = (view.getHeight() - 100 * scale) / 2;

        tap(25 * scale, top + 50 * scale);
        LocalServer.idleUntil(() -> page.getPixel(25, 50) == Color.RED, 5000);
        assertEquals(Color.RED, page.getPixel(25, 50));
        assertEquals(Color.BLACK, page.getPixel(50, 50));
        assertEquals(Color.WHITE, page.getPixel(75, 50));
        assertEquals(Color.RED, page.getPixel(0, 0)); // the fill reaches the page's corner

        tap(view.getWidth() / 2f, top / 2);
        activity.findViewById(R.id.paint_undo).performClick();
        assertEquals(Color.WHITE, page.getPixel(25, 50));
        assertEquals(0, view.getStack().size());
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
