/*
 * Robolectric tests of sharing verses as a picture. setUp opens the reader at Acts 13 with an app
 * icon and a LocalServer address. shareAsImage() selects rows there, takes the share button's
 * custom-image choice and starts PictureGalleryActivity from the intent the reader fired. The
 * gallery lists the chapter with the selection kept as positions, and redraws the preview bitmap,
 * app icon included, when the selection or background changes. Tests drive the swatch strip, save
 * and share, the photo picker and the server's image list, and read the drawn text through
 * reflection.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static br.com.peldafen.bibliasagrada.jfa.activity.ListOfListActivityTest.click;
import static br.com.peldafen.bibliasagrada.jfa.activity.ListOfListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import androidx.core.content.ContextCompat;

import app.share.PreferenceStore;
import app.ui.adapter.AnnotatedVerseAdapter;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.LocalServer;
import testutil.Sandbox;

/** Share as image: the reader's share -> "custom image" -> the verse drawn on a background, saved or shared. */
@RunWith(RobolectricTestRunner.class)
public class PictureGalleryActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, closed in
     * stopServer.
     */
    private final LocalServer server;
    private MainActivity reader;

    public PictureGalleryActivityTest() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Before
    public void openActs13() throws Exception {
        Sandbox.forgetFileProviderRoots();
        PrivacyPolicyActivity start = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // as on a device, the installed app's icon is its manifest PNG (Robolectric leaves it unset)
        shadowOf(start.getPackageManager()).setApplicationIcon(start.getPackageName(),
                ContextCompat.getDrawable(start, R.drawable.icon));
        // Book, chapter, verse and the server address are stored before the reader starts; the
        // address points later fetches at the LocalServer.
        PreferenceStore prefs = new PreferenceStore(start);
        prefs.putInt("BOOK_ID", 44);
        prefs.putInt("CHAPTER_NUMBER", 13);
        prefs.putInt("VERSE_NUMBER", 1);
        prefs.putString("server_base_url", server.url(""));
        reader = start(new Intent(start, MainActivity.class).putExtra("BOOK_ID", "44")
                .putExtra("CHAPTER_NUMBER", "13").putExtra("VERSE_NUMBER", "1"), MainActivity.class);
    }

    /**
     * Rows are chapter positions, with 0 for verse 1. Choice 2 of the share list is the custom
     * image, and the gallery starts from the intent the reader fired.
     */
    private PictureGalleryActivity shareAsImage(int... rows) {
        ListView chapter = reader.findViewById(R.id.bibleContent);
        for (int row : rows) click(chapter, row);
        reader.findViewById(R.id.shareVerseBtn).performClick();
        click((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2);
        return start(shadowOf(reader).getNextStartedActivity(), PictureGalleryActivity.class);
    }

    @Test
    public void selectedVersesAreDrawnAndTheImageIsSharedThroughTheProvider() throws Exception {
        PictureGalleryActivity gallery = shareAsImage(0, 2);
        ListView verses = gallery.findViewById(R.id.bibleContent);
        AnnotatedVerseAdapter adapter = (AnnotatedVerseAdapter) verses.getAdapter();
        // The gallery lists all 52 verses and keeps the rows chosen in the reader, 0 and 2, as its
        // positions.
        assertEquals(52, adapter.getCount());
        assertEquals(Arrays.asList(0, 2), adapter.getPositions());
        ImageView preview = gallery.findViewById(R.id.imageToShare);
        Bitmap twoVerses = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The drawn text is the "Acts 13" heading and a blank line, then each selected verse as
        // "number. text" followed by a space.
        assertEquals("Acts 13\n\n1. Texto de exemplo de Atos 13:1. 3. Texto de exemplo de Atos 13:3. ", drawnText(gallery));
        // The shadow bitmap's description records what was drawn on it; "drawable/icon scaled"
        // shows the app icon is part of the image.
        assertTrue(shadowOf(twoVerses).getDescription().contains("drawable/icon scaled"));
        LinearLayout strip = gallery.findViewById(R.id.gallery);
        // The swatch strip already has more than 68 children before anything from the server
        // arrives.
        assertTrue(strip.getChildCount() > 68);

        // Tapping row 5 in the gallery adds verse 6, and the preview is a new bitmap rather than
        // the same object.
        click(verses, 5);
        assertEquals(Arrays.asList(0, 2, 5), adapter.getPositions());
        Bitmap threeVerses = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertFalse(threeVerses == twoVerses);
        assertTrue(drawnText(gallery).endsWith("13:3. 6. Texto de exemplo de Atos 13:6. "));

        // Share writes shared.jpg to the cache dir and sends it as image/jpeg through the
        // authority package + ".provider". The send intent grants read permission and puts the
        // rate-app link in its text.
        gallery.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(gallery.getString(R.string.url_rate_app)));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(gallery.getPackageName() + ".provider", stream.getAuthority());
        // Querying the stream URI returns the display name shared.jpg, so the URI resolves to that
        // file.
        try (Cursor file = gallery.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("shared.jpg", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // The saved JPEG decodes to the width of the last preview, so the shared file is that
        // preview.
        byte[] jpeg = Files.readAllBytes(new File(gallery.getCacheDir(), "shared.jpg").toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(threeVerses.getWidth(), shared.getWidth());
    }

    @Test
    public void withoutPreselectedVersesTheGalleryStillDrawsItsImage() {
        click((ListView) reader.findViewById(R.id.bibleContent), 0);
        reader.findViewById(R.id.shareVerseBtn).performClick();
        click((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2);
        Intent open = shadowOf(reader).getNextStartedActivity();
        // Removing the selected-indexes extra opens the gallery with no preselection, and it still
        // sets a BitmapDrawable preview.
        open.removeExtra("selected-indexes");
        PictureGalleryActivity gallery = start(open, PictureGalleryActivity.class);
        assertTrue(((ImageView) gallery.findViewById(R.id.imageToShare)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aSwatchRedrawsTheTextAndSaveAddsTheImageToTheGallery() throws Exception {
        PictureGalleryActivity gallery = shareAsImage(0);
        ImageView preview = gallery.findViewById(R.id.imageToShare);
        Bitmap first = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        LinearLayout strip = gallery.findViewById(R.id.gallery);
        // Each swatch's tag holds its bitmap. Tapping child 8 copies it into the preview's tag as
        // the background and redraws a new image, icon included.
        strip.getChildAt(8).performClick();
        assertEquals(strip.getChildAt(8).getTag(), ((BitmapDrawable) preview.getTag()).getBitmap());
        Bitmap blueRed = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertFalse(blueRed == first);
        assertTrue(shadowOf(blueRed).getDescription().contains("drawable/icon scaled"));

        // Save shows a toast and inserts a row into the MediaStore external images table.
        gallery.findViewById(R.id.saveToImageGallery).performClick();
        assertEquals(gallery.getString(R.string.image_saved_to_picture_gallery), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(gallery.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).findFirst().orElse(null));
    }

    @Test
    public void selectionStopsAtTheCharacterLimit() {
        // All 52 rows are tapped in the reader, and the gallery keeps only as many as its
        // character limit allows, between 30 and 52 here.
        int[] all = new int[52];
        for (int i = 0; i < all.length; i++) all[i] = i;
        PictureGalleryActivity gallery = shareAsImage(all);
        ListView verses = gallery.findViewById(R.id.bibleContent);
        AnnotatedVerseAdapter adapter = (AnnotatedVerseAdapter) verses.getAdapter();
        int preselected = adapter.getPositions().size();
        assertTrue(preselected > 30 && preselected < 52);

        // Tapping row 51 leaves the count unchanged and shows the limit toast.
        click(verses, 51);
        assertEquals(preselected, adapter.getPositions().size());
        assertEquals(gallery.getString(R.string.select_verses_limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersImageListServesTheNextVisitAndAnImageBecomesTheBackground() throws Exception {
        // The server holds a 300x200 PNG and, at share_images_url, a JSON list naming it.
        server.put("/green.png", png(300, 200));
        String list = "[{\"url\": \"" + server.url("/green.png") + "\"}]";
        server.put(reader.getString(R.string.share_images_url), list.getBytes(StandardCharsets.UTF_8));
        PreferenceStore prefs = new PreferenceStore(reader);

        PictureGalleryActivity gallery = shareAsImage(0);
        // The fetched list ends up in SHARED_PICTURE_URL, and the test waits up to 10 s for it to
        // name green.png.
        LocalServer.idleUntil(() -> prefs.getString("SHARED_PICTURE_URL", "").contains("green.png"), 10000);
        assertTrue(prefs.getString("SHARED_PICTURE_URL", "").contains("green.png"));
        assertEquals(1 + 68 + 3, ((LinearLayout) gallery.findViewById(R.id.gallery)).getChildCount());

        // A second gallery started from the same intent builds its strip from the stored list.
        // Child 69 is the one after the first 1 + 68 children, the server image.
        PictureGalleryActivity again = start(gallery.getIntent(), PictureGalleryActivity.class);
        LinearLayout strip = again.findViewById(R.id.gallery);
        assertEquals(1 + 68 + 1, strip.getChildCount());
        strip.getChildAt(69).performClick();
        ImageView preview = again.findViewById(R.id.imageToShare);
        // The image loads asynchronously. Once the tag holds it, its width is 300, and the drawn
        // preview takes its 200 px height.
        LocalServer.idleUntil(() -> preview.getTag() instanceof BitmapDrawable, 10000);
        assertEquals(300, ((BitmapDrawable) preview.getTag()).getBitmap().getWidth());
        Bitmap drawn = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(200, drawn.getHeight());
        assertTrue(shadowOf(drawn).getDescription().contains("drawable/icon scaled"));
    }

    @Test
    public void aPickedPhotoIsCroppedSquareAndBecomesTheBackground() throws Exception {
        PictureGalleryActivity gallery = shareAsImage(0);
        // Item 1 of the add-photo dialog asks for storage permission with request code 123.
        // Granting it through onRequestPermissionsResult leads to an ACTION_PICK request.
        gallery.findViewById(R.id.add_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(123, shadowOf(gallery).getLastRequestedPermission().requestCode);
        gallery.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked photo is a MediaStore row whose stream is a 300x200 PNG, handed back as the
        // pick's result.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "7.png");
        Uri photo = gallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(gallery.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(300, 200)));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView preview = gallery.findViewById(R.id.imageToShare);
        // The photo is cropped square on its shorter side, so 300x200 becomes 200x200, and the
        // drawn image keeps that size.
        assertEquals(200, ((Bitmap) preview.getTag()).getWidth());
        Bitmap drawn = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(200, drawn.getWidth());
        assertEquals(200, drawn.getHeight());
        assertTrue(shadowOf(drawn).getDescription().contains("drawable/icon scaled"));
    }

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG bytes for the server and the
     * content resolver.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private static String drawnText(PictureGalleryActivity gallery) throws Exception {
        // selectedText is private, so reflection reads the exact text the gallery drew.
        Field text = PictureGalleryActivity.class.getDeclaredField("selectedText");
        text.setAccessible(true);
        return (String) text.get(gallery);
    }
}
