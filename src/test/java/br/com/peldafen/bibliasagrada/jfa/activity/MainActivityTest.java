/*
 * Robolectric tests of the Bible reader screen, driven mostly through open(), which stores the
 * book and chapter both as preferences and as string extras, starts the activity, drains the main
 * looper and waits past the arrows' start-up delay. Interaction goes through tap() and
 * selectRow(), which click views or list rows and then let posted work run. Results are read back
 * from views, from the PreferenceStore and from the BibleDatabase, which share the application
 * context with the reader. Selection state carries across actions within one reader, so the order
 * of taps inside a test matters, and reopening the reader checks what was persisted.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.bible.model.VerseSelection;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;

import testutil.Sandbox;
import testutil.Screens;

/** The Bible reader: the chapter the dashboard opens, chapter arrows, verse actions, audio, font size. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both stores are opened on the same application context the reader uses, so tests can seed
     * preferences before opening it and read back what it stored.
     */
    private PreferenceStore prefs;
    private BibleDatabase db;

    @Before
    public void firstRun() {
        Screens.firstRun();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        db = new BibleDatabase(RuntimeEnvironment.getApplication());
    }

    /** Opens the reader with the intent and preferences the dashboard's read tile sets. */
    private MainActivity open(int book, int chapter) throws InterruptedException {
        // The preferences and the extras both get the book and chapter, as the dashboard's tile
        // does; extras carry them as strings, so book 44 becomes "44".
        prefs.putInt("BOOK_ID", book);
        prefs.putInt("CHAPTER_NUMBER", chapter);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("BOOK_ID", "" + book).putExtra("CHAPTER_NUMBER", "" + chapter);
        // setup() runs create, start and resume; idling the main looper then runs whatever the
        // reader posted during start-up before any view is inspected.
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(250); // the arrows ignore taps within 200 ms of the screen's start
        return reader;
    }

    /**
     * Returns a TextView's current text by id; it is used for the book, chapter and translation
     * labels.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The looper is drained after the click so that handlers the click posted have run before the
     * caller asserts.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getChildAt counts only on-screen rows, so the adapter position is shifted by the first
     * visible one; with position 2 and first visible 0 it takes child 2. An off-screen row would
     * give a null child.
     */
    private static void selectRow(MainActivity a, int position) {
        ListView list = a.findViewById(R.id.bibleContent);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void dashboardReadTileOpensTheStoredChapter() throws Exception {
        // Acts 13 is stored as the current chapter before the dashboard is built, so the read tile
        // has something to open.
        prefs.putInt("BOOK_ID", 44);
        prefs.putInt("CHAPTER_NUMBER", 13);
        prefs.putBoolean("IS_FIRST_RUN", false);
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.dynamic_grid);
        // Grid items are VerseSelection values, and the read tile is the one whose chapter number
        // holds the bible drawable id; every match is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == R.drawable.bible) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent intent;
        // getNextStartedActivity pops one intent per call, so intents from other screens the
        // dashboard started are discarded until the reader's comes up.
        do {
            intent = shadowOf(dashboard).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals("44", intent.getStringExtra("BOOK_ID"));
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ListView list = reader.findViewById(R.id.bibleContent);
        assertEquals(52 + 1, list.getAdapter().getCount()); // verses and the read-mark footer
        assertEquals("Acts", text(reader, R.id.book));
        assertEquals("13", text(reader, R.id.chapter));
        assertEquals("JFA", text(reader, R.id.abbreviation_translation));
        // Each row shows its verse number before the text, so the first verse begins with "1. ".
        assertEquals("1. Texto de exemplo de Atos 13:1.",
                ((TextView) list.getChildAt(0).findViewById(R.id.historicDescription)).getText().toString());
        // Opening the chapter adds a history entry whose getChapter holds the book id, 44.
        assertEquals(44, db.loadHistory().get(0).getChapter());
    }

    @Test
    public void arrowsWalkChaptersAndCrossIntoTheNeighbourBooks() throws Exception {
        // One right tap moves Acts 27 to 28, and a second crosses to Romans 1 (book 45). Left from
        // Romans 1 returns to Acts 28, whose 31 verses plus the footer give 32 rows.
        MainActivity reader = open(44, 27);
        tap(reader, R.id.arrow_right);
        assertEquals("28", text(reader, R.id.chapter));
        // Each further arrow tap is also spaced by 250 ms, past the 200 ms window the arrows keep.
        Thread.sleep(250);
        tap(reader, R.id.arrow_right);
        assertEquals(45, prefs.getInt("BOOK_ID", 0));
        assertEquals(1, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals("Romans", text(reader, R.id.book));
        Thread.sleep(250);
        tap(reader, R.id.arrow_left);
        assertEquals(44, prefs.getInt("BOOK_ID", 0));
        assertEquals(28, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(31 + 1, ((ListView) reader.findViewById(R.id.bibleContent)).getAdapter().getCount());
    }

    @Test
    public void newTestamentOnlyTranslationStartsAtMatthewAndStaysThere() throws Exception {
        // With the flag set, opening book 19 moves the reader to book 40 and shows the only-NT
        // dialog. At 40:1 the left arrow has no earlier chapter to go to, so both preferences stay
        // put.
        prefs.putBoolean("TRANSLATION_ONLY_NT", true);
        MainActivity reader = open(19, 23);
        assertEquals(40, prefs.getInt("BOOK_ID", 0));
        assertEquals(reader.getString(R.string.only_nt_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(reader, R.id.arrow_left);
        assertEquals(40, prefs.getInt("BOOK_ID", 0));
        assertEquals(1, prefs.getInt("CHAPTER_NUMBER", 0));
    }

    @Test
    public void selectedVersesAreMarkedInAColourAndTheFirstSlotErasesTheMark() throws Exception {
        MainActivity reader = open(44, 13);
        // Row 2 is verse 3. Selecting it shows the action bar and the colour palette, and choosing
        // slot 4 hides the palette and stores the mark.
        selectRow(reader, 2);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.menu_actions).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.color_palete).getVisibility());
        tap(reader, R.id.color4Btn);
        assertEquals(View.GONE, reader.findViewById(R.id.color_palete).getVisibility());
        // loadMarkedVerses takes the colour slot first. In the stored Verse, getChapter holds the
        // book (44), getVerse the chapter (13) and getVerseNumber the verse (3).
        List<Verse> marked = db.loadMarkedVerses(4, 0, 0);
        assertEquals(1, marked.size());
        assertEquals(44, marked.get(0).getChapter());
        assertEquals(13, marked.get(0).getVerse());
        assertEquals(3, marked.get(0).getVerseNumber());

        // A fresh reader reads the mark back: the row's Verse is bookmarked and getPosition holds
        // slot 4. Choosing slot 1 for that verse then leaves nothing stored under slot 1.
        reader = open(44, 13);
        Verse verse = (Verse) ((ListView) reader.findViewById(R.id.bibleContent)).getItemAtPosition(2);
        assertTrue(verse.isBookmarked());
        assertEquals(4, verse.getPosition());
        selectRow(reader, 2);
        tap(reader, R.id.color1Btn);
        assertEquals(0, db.loadMarkedVerses(1, 0, 0).size());
    }

    @Test
    public void favouritesAnnotationCopyAndShareActOnTheSelectedVerses() throws Exception {
        MainActivity reader = open(44, 13);
        // The two selected rows become two favourites, and the selection is cleared afterwards,
        // since the next annotation stores only verse 3.
        selectRow(reader, 0);
        selectRow(reader, 1);
        tap(reader, R.id.favoriteBtn);
        assertEquals(reader.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.loadFavoriteVerses(0, 0).size());

        selectRow(reader, 2);
        tap(reader, R.id.edit_annotationsBtn);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_textView)).setText("Paulo e Barnabé");
        // The positive button saves the typed note for the selected verse, and the note comes back
        // as the stored Verse's text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<Verse> noted = db.loadNotedVerses(0, 0);
        assertEquals(1, noted.size());
        assertEquals(3, noted.get(0).getVerseNumber());
        assertEquals("Paulo e Barnabé", noted.get(0).getText());

        // Rows are tapped as 3 and then 0, yet the clipboard lists verse 1 before verse 4 under
        // the "Atos 13" heading, so copy orders by verse and not by tap.
        selectRow(reader, 3);
        selectRow(reader, 0);
        tap(reader, R.id.copy_to_clipboardBtn);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Atos 13\n\n1. Texto de exemplo de Atos 13:1.\n4. Texto de exemplo de Atos 13:4.\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Choice 2 of the share list starts the picture gallery with the message text and the
        // selected row indexes, each followed by a comma, so row 4 gives "4,".
        selectRow(reader, 4);
        tap(reader, R.id.shareVerseBtn);
        ListView choices = ShadowAlertDialog.getLatestDialog().findViewById(R.id.listView);
        choices.performItemClick(null, 2, 2); // custom image
        Intent image = shadowOf(reader).getNextStartedActivity();
        assertEquals(PictureGalleryActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("Atos 13\n\n5. Texto de exemplo de Atos 13:5.\n", image.getStringExtra("message"));
        assertEquals("4,", image.getStringExtra("selected-indexes"));

        // A reopened chapter shows the see-annotation button on row 2, the verse noted above.
        reader = open(44, 13);
        View row = ((ListView) reader.findViewById(R.id.bibleContent)).getChildAt(2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnSeeAnnotation).getVisibility());
    }

    @Test
    public void audioShareOffersTheSpokenVersesOnceTheyAreWritten() throws Exception {
        Sandbox.forgetFileProviderRoots();
        MainActivity reader = open(44, 13);
        selectRow(reader, 0);
        tap(reader, R.id.shareVerseBtn);
        ((ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 3, 3); // audio
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The synthesis result is set before onInit fires, so a file written from inside the init
        // callback reports success; the reader then offers it through a chooser typed audio/wav.
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("audio/wav", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void playReadsTheChapterAloudVerseByVerse() throws Exception {
        MainActivity reader = open(44, 13);
        // With no engine ready, the first play tap sends the user to install speech data.
        tap(reader, R.id.playMp3);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(reader).getNextStartedActivity().getAction());

        ShadowTextToSpeech.addLanguageAvailability(new Locale("pt", "BR")); // "pt" alone is then LANG_AVAILABLE
        // Besides reader.tts a second engine exists, taken here as the last created instance; both
        // report a successful init before play is tried again.
        TextToSpeech backup = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(reader.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(backup).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Play then speaks one utterance per verse, 52 for Acts 13, each being the verse text with
        // a leading space and no number. The count 52 is also left under the "XXX" preference.
        tap(reader, R.id.playMp3);
        List<String> spoken = shadowOf(reader.tts).getSpokenTextList();
        assertEquals(52, spoken.size());
        assertEquals(" Texto de exemplo de Atos 13:1.", spoken.get(0));
        assertEquals(" Texto de exemplo de Atos 13:52.", spoken.get(51));
        assertEquals(52, prefs.getInt("XXX", 0));
    }

    @Test
    public void comingBackToTheReaderReleasesTheSpeechEnginesItReplacesAndLeavingItDestroysNothing() throws Exception {
        // Every destroyed activity is recorded so the test can show that stopping the reader
        // destroys none.
        List<Activity> destroyed = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) { destroyed.add(a); }
        });
        ActivityController<MainActivity> reader = Robolectric.buildActivity(MainActivity.class).setup();
        TextToSpeech engine = reader.get().tts;
        // The engine and the last created instance are captured before the pause, because the
        // resume that follows replaces them.
        TextToSpeech backup = ShadowTextToSpeech.getLastTextToSpeechInstance();
        reader.pause().resume(); // under a dialog-style screen
        // Both engines in use before the pause are shut down by the resume, so replaced engines do
        // not outlive it.
        assertTrue(shadowOf(engine).isShutdown());
        assertTrue(shadowOf(backup).isShutdown());

        // A stop is not a destroy: after pause and stop the list stays empty.
        reader.pause().stop();
        assertTrue(destroyed.isEmpty());
        // Restart keeps the same activity, so its current engine is captured before start and
        // resume. Afterwards that engine is shut down and the reader holds a new one that is still
        // live.
        reader.restart();
        engine = reader.get().tts;
        reader.start().resume();
        assertTrue(shadowOf(engine).isShutdown());
        assertFalse(shadowOf(reader.get().tts).isShutdown());
    }

    @Test
    public void fontButtonsStepTheStoredSizeBetweenTheLimits() throws Exception {
        // Sizes move in steps of 2 within 16..42: 30 becomes 32 on increase and then 28 after two
        // decreases, 16 cannot go lower and 42 cannot go higher.
        prefs.putFloat("FONT_SIZE", 30f);
        MainActivity reader = open(44, 13);
        TextView verse = ((ListView) reader.findViewById(R.id.bibleContent)).getChildAt(0)
                .findViewById(R.id.historicDescription);
        tap(reader, R.id.increase_font);
        assertEquals(32f, prefs.getFloat("FONT_SIZE", 0), 0);
        // getTextSize is in pixels, and dividing by scaledDensity gives back 32 sp, so the row
        // already on screen is resized at once.
        assertEquals(32f, verse.getTextSize() / reader.getResources().getDisplayMetrics().scaledDensity, 0.01);
        tap(reader, R.id.decrease_font);
        tap(reader, R.id.decrease_font);
        assertEquals(28f, prefs.getFloat("FONT_SIZE", 0), 0);

        // The buttons read the stored value, so writing it directly puts the reader at each limit.
        prefs.putFloat("FONT_SIZE", 16f);
        tap(reader, R.id.decrease_font);
        assertEquals(16f, prefs.getFloat("FONT_SIZE", 0), 0);
        prefs.putFloat("FONT_SIZE", 42f);
        tap(reader, R.id.increase_font);
        assertEquals(42f, prefs.getFloat("FONT_SIZE", 0), 0);
    }

    @Test
    public void fontTypeDialogListsTheFontsAndThePickedOneStaysOnTheVerses() throws Exception {
        MainActivity reader = open(44, 13);
        tap(reader, R.id.changeFontTypeBtn);
        ListView fonts = ShadowAlertDialog.getLatestDialog().findViewById(R.id.listView);
        // Ten fonts are listed, and building each row once checks that every entry binds.
        assertEquals(10, fonts.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            fonts.getAdapter().getView(i, null, fonts);
        }
        // Entry 7 is Georgia. Its name goes into FONT_TYPE, the open chapter switches to
        // fonts/Georgia.ttf at once, and a newly opened reader applies it again.
        fonts.performItemClick(null, 7, 7);
        assertEquals("Georgia", prefs.getString("FONT_TYPE", null));
        assertEquals("fonts/Georgia.ttf", firstVerseFont(reader));
        assertEquals("fonts/Georgia.ttf", firstVerseFont(open(44, 13)));
    }

    /**
     * Robolectric's typeface shadow keeps the asset path as the family name; this reads it from
     * the first row's verse text.
     */
    private static String firstVerseFont(MainActivity reader) {
        TextView verse = ((ListView) reader.findViewById(R.id.bibleContent)).getChildAt(0).findViewById(R.id.historicDescription);
        return shadowOf(verse.getTypeface()).getFontDescription().getFamilyName();
    }
}
