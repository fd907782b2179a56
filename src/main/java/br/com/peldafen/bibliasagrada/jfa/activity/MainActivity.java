/*
 * Main Bible reading screen. On each resume it rebuilds its layout and listeners, loads one
 * chapter into a list, and offers verse selection, colouring, annotation, favourites, copy, share,
 * chapter navigation, fonts and three screen modes. Book, chapter, reading position and most
 * settings live in preference keys, so fields, the static speakingPosition and the stored keys
 * have to move together. Text-to-speech reads one verse at a time: the play button posts a
 * SpeechThread on a main-looper Handler, and a progress listener triggers the next verse after
 * each utterance. Speech stops on navigation, is torn down in onStop and onDestroy, and is rebuilt
 * by restartTts or the next resume.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.AdRotator;
import app.config.BibleConstants;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.bible.sort.BookOrderComparator;
import app.share.ActivityNavigator;
import app.share.ActivityUtils;
import app.share.AssetHelper;
import app.share.ClipboardUtils;
import app.share.ListViewUtils;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.share.ShareHelper;
import app.share.StoreUtils;
import app.share.ToastUtils;
import app.share.ViewTinter;
import app.ui.actions.MarkColorApplyListener;
import app.ui.actions.VerseColorListener;
import app.ui.adapter.VerseAdapter2;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.SchemaUtils;
import app.ui.dialog.ThemeUtils;

import br.com.peldafen.bibliasagrada.jfa.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The activity is also the init listener of the main engine tts, which initViews and restartTts
 * build with this as listener, so onInit below receives that engine's result. The permission
 * callback only handles REQUEST_CODE_AUDIO.
 */
public class MainActivity extends BaseActivity implements OnInitListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Zero-based index into verses of the verse being spoken. It is static so the nested runnables
     * and listeners share it, and each change is mirrored under the "XXX" preference key;
     * stopSpeaking, stopSpeech and the play button reset it to 0.
     */
    public static int speakingPosition = 0;
 
    /**
     * Matched in onRequestPermissionsResult, where a grant for this code reopens the share
     * chooser.
     */
    public static final int REQUEST_CODE_AUDIO = 77;
    /**
     * Static speaking flag, copied to the IS_SPEAKING preference at each place that changes it.
     */
    public static boolean isSpeaking = false;
    /**
     * Posted to the UI thread when an utterance starts. It swaps the play button to the stop icon,
     * stores the position, scrolls to the spoken verse and greys its row. It keeps its own
     * preference store, created from the context it was given, separate from the activity's prefs
     * field.
     */
    static class HighlightRunnable implements Runnable {

        /**
         * Leaves every field null, so run only works on instances made with the three-argument
         * constructor.
         */
        private HighlightRunnable() {
        }

        public Button button;
        public ListView listView;
        public Context context;

        public HighlightRunnable(Button button, ListView listView, Context context) {
            this.button = button;
            this.listView = listView;
            this.context = context;
        }

        /**
         * Takes a one-based verse number and subtracts 1 for the list index. The offset keeps the
         * current first child's top where it is: if that child's top is 30 px and the list padding
         * is 10 px, the target row is placed 20 px below the padding. Any failure is swallowed so
         * scrolling never interrupts playback.
         */
        private void scrollToVerse(int versePosition) {
            // versePosition starts at 1
            final int index = versePosition - 1;
            try {
                // Get the offset so that it stays in the original position
                int offset = 0;
                View selectedChild = listView.getChildAt(0);
                if (selectedChild != null) {
                    offset = selectedChild.getTop() - listView.getPaddingTop();
                }
                listView.setSelectionFromTop(index, offset);
            } catch (Exception ignore) {}
        }

        private PreferenceStore prefs;

        /**
         * Created lazily from the context passed to the constructor, on the first run.
         */
        private PreferenceStore getPrefs() {
            if (prefs == null) {
                prefs = new PreferenceStore(this.context);
            }
            return prefs;
        }

        /**
         * Get the Adapter view at the indicated position.
         * 
         * @param position
         * @return
         */
        public View getVerseView(int position) {
            View view = null;
            try {
                if (position >= 0 &&
                        listView != null &&
                        listView.getAdapter() != null &&
                        position < listView.getAdapter().getCount()) {
                    // getVisibleItemViews
                    int minVersePosition = listView.getFirstVisiblePosition();
                    // Visible rows are the list's children counted from the first visible
                    // position. With first visible 5 and 8 children the range is 5 to 12, and
                    // position 7 maps to child 2.
                    int maxVersePosition = listView.getChildCount() + minVersePosition - 1;
                    if (position >= minVersePosition && position <= maxVersePosition) {
                        view = listView.getChildAt(position - minVersePosition);
                    } else {
                        // Outside the visible range the view is requested from the adapter with no
                        // convertView, instead of being taken from the list's children.
                        view = listView.getAdapter().getView(position, null, listView);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                view = null;
            }
            return view;
        }

        @Override
        public void run() {
            try {
                // Saves speakingPosition under XXX, then scrolls with its one-based form, so
                // position 0 becomes verse 1, and greys the row. A null row view ends run through
                // the catch, after the icon and position are already updated.
                button.setBackgroundResource(R.drawable.stop_black);
                // save current speaking position
                getPrefs().putInt("XXX", speakingPosition);
                // scroll to this verse
                scrollToVerse(1 + speakingPosition);
                // set color
                View view = getVerseView(speakingPosition);
                view.setBackgroundColor(Color.LTGRAY);
            } catch (Exception ignore) {}
        }

    }

    /**
     * Chains speech verse by verse on the UI thread. speak queues the current verse and installs a
     * listener whose onStart posts a HighlightRunnable and whose onDone posts a fresh
     * SpeakRunnable; run then restores the row colour, advances speakingPosition and calls speak
     * again until the end of verses. It reads the activity's tts, verses and prefs fields
     * directly.
     */
    private class SpeakRunnable implements Runnable {

        private SpeakRunnable() {}

        public Button button;

        public ListView listView;

        public Activity activity;

        public SpeakRunnable(Button button, ListView listView, Activity activity) {
            this.button = button;
            this.listView = listView;
            this.activity = activity;
        }

        /**
         * Writes the activity's own prefs field, so this helper and the outer getPrefs hand out
         * the same store once either has created it.
         */
        private PreferenceStore getPrefs() {
            if (prefs == null) {
                prefs = new PreferenceStore(MainActivity.this);
            }
            return prefs;
        }

        /**
         * Get the Adapter view at the indicated position.
         * 
         * @param position
         * @return
         */
        public View getVerseView(int position) {
            View target = null;
            try {
                if (position >= 0 && listView != null && listView.getAdapter() != null
                        && position < listView.getAdapter().getCount()) {
                    // optimize processing time
                    int minVersePosition = listView.getFirstVisiblePosition();
                    // Same visible-range mapping as HighlightRunnable.getVerseView, but every
                    // exception is caught here and yields null.
                    int maxVersePosition = listView.getChildCount() + minVersePosition - 1;
                    if (position >= minVersePosition && position <= maxVersePosition) {
                        target = listView.getChildAt(position - minVersePosition);
                    } else {
                        target = listView.getAdapter().getView(position, null, listView);
                    }
                }
            } catch (Exception ignore) {}
            return target;
        }

        /**
         * Do the TTS here
         */
        public void speak() {
            // The 250 ms pause blocks the calling thread, the UI thread when this runs from
            // runOnUiThread, before anything is queued. Nothing is queued while the engine is
            // still speaking, so a call during playback does nothing.
            SystemClock.sleep(250);
            if (tts != null) {
                if (tts.isSpeaking() == false) {
                    isSpeaking = true;
                    getPrefs().putBoolean("IS_SPEAKING", isSpeaking);
                    // get speech rate
                    final float speechRate = getPrefs().getFloat(
                            "AUDIO_BIBLE_SPEECH_RATE", 1f);
                    tts.setSpeechRate(speechRate);
                    // get TTS text
                    Verse targetVerse = null;
                    // A position outside verses uses an empty Verse instead of raising an index
                    // error.
                    if (speakingPosition > -1 && verses != null
                            && speakingPosition < verses.size()) {
                        targetVerse = verses.get(speakingPosition);
                    } else {
                        targetVerse = new Verse();
                    }
                    String ttsText = targetVerse.getTranslation();
                    int verseCount = verses.size();
                    // set current language
                    String localeCode = getPrefs().getString(
                            "TRANSLATION_LOCALE_CODE", "pt");
                    // The language comes from TRANSLATION_LOCALE_CODE, default pt, and is set only
                    // when the engine reports LANG_AVAILABLE. If setLanguage throws, the device
                    // default locale is tried, and a toast reports failure when that is also
                    // unavailable or throws. Any other availability result leaves the engine on
                    // its current language.
                    Locale currentLocale = new Locale(localeCode);
                    if (tts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_AVAILABLE) {
                        try {
                            tts.setLanguage(currentLocale);
                        } catch (Exception e_) {
                            try {
                                currentLocale = Locale.getDefault();
                                if (tts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_AVAILABLE) {
                                    tts.setLanguage(currentLocale);
                                } else {
                                    ToastUtils.showError(MainActivity.this,
                                    "Sorry... Text to Speech not available for this Bible Translation Language. Try to install another Voice Engine that support this language on Google Play. :(");
                                }
                            } catch (Exception e__) {
                                ToastUtils.showError(MainActivity.this,
                                "Sorry... Text to Speech not available for this Bible Translation Language. Try to install another Voice Engine that support this language on Google Play. :(");
                            }
                        }
                    }
                    // This map carries the utterance id for the pre-21 speak overload only.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                            "UniqueID");
                    // The listener is installed before speak so the callbacks of this utterance
                    // reach it. onStart highlights the verse and onDone posts the next
                    // SpeakRunnable through runOnUiThread, which keeps the chain going; both error
                    // callbacks are empty, so an utterance error ends the chain.
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onDone(String utteranceId) {
                            activity.runOnUiThread(new SpeakRunnable(button, listView, activity));
                        }

                        @Override
                        public void onError(String utteranceId) {}

                        @Override
                        public void onError(String utteranceId, int errorCode) {}

                        @Override
                        public void onStart(String utteranceId) {
                            activity.runOnUiThread(new HighlightRunnable(button, listView, activity));
                        }
                    });
                    // skip the verse number before the first dot
                    if (ttsText != null) {
                        // Drops everything up to and including the first dot to skip the leading
                        // verse number: in "12. In the beginning" the dot is at 2, so speech
                        // starts at index 3 with " In the beginning". Text with no dot, or whose
                        // first dot is its last character, is spoken whole.
                        int idx_ = ttsText.indexOf(".");
                        if (idx_ > -1 && ++idx_ < ttsText.length()) {
                            ttsText = ttsText.substring(idx_, ttsText.length());
                        }
                    }
                    if (ttsText != null) {
                        // API 21 added the overload that takes a Bundle and an utterance id. Both
                        // paths use QUEUE_ADD, which appends after anything already queued.
                        if (Build.VERSION.SDK_INT >= 21) {
                            tts.speak(ttsText, TextToSpeech.QUEUE_ADD, null, "utteranceId");
                        } else {
                            tts.speak(ttsText, TextToSpeech.QUEUE_ADD, params);
                        }
                    }
                }
            }

        }

        /**
         * Runs after an utterance finishes: the button goes back to play, and the spoken row is
         * repainted for the mode from ThemeUtils, 0 black, 1 white, 2 the fixed hex colour, before
         * any bookmark colour is laid over it.
         */
        @Override
        public void run() {
            {
                // play button
                button.setBackgroundResource(R.drawable.play_black);
                // resume style
                View view = getVerseView(speakingPosition);
                int currentMode = ThemeUtils.getScreenMode(getPrefs());
                switch (currentMode) {
                    case 0: // night
                        view.setBackgroundColor(Color.BLACK);
                        break;
                    case 1: // day
                        view.setBackgroundColor(Color.WHITE);
                        break;
                    case 2: // sun
                        view.setBackgroundColor(Color.parseColor("#CCA17F"));
                        break;
                    default:
                        break;
                }
                // Bookmark slots 1 to 10 map to color_to_appy_1 to color_to_appy_10; any other
                // slot keeps color_to_appy_1.
                int bookmarkedColor = R.color.color_to_appy_1;
                Verse bookmarkedVerse = null;
                if (speakingPosition > -1 && verses != null
                        && speakingPosition < verses.size()) {
                    bookmarkedVerse = verses.get(speakingPosition);
                } else {
                    bookmarkedVerse = new Verse();
                }
                if (bookmarkedVerse.isBookmarked()) {
                    int bookmarkedPosition = bookmarkedVerse.getPosition();
                    switch (bookmarkedPosition) {
                        case 1:
                            bookmarkedColor = R.color.color_to_appy_1;
                            break;
                        case 2:
                            bookmarkedColor = R.color.color_to_appy_2;
                            break;
                        case 3:
                            bookmarkedColor = R.color.color_to_appy_3;
                            break;
                        case 4:
                            bookmarkedColor = R.color.color_to_appy_4;
                            break;
                        case 5:
                            bookmarkedColor = R.color.color_to_appy_5;
                            break;
                        case 6:
                            bookmarkedColor = R.color.color_to_appy_6;
                            break;
                        case 7:
                            bookmarkedColor = R.color.color_to_appy_7;
                            break;
                        case 8:
                            bookmarkedColor = R.color.color_to_appy_8;
                            break;
                        case 9:
                            bookmarkedColor = R.color.color_to_appy_9;
                            break;
                        case 10:
                            bookmarkedColor = R.color.color_to_appy_10;
                            break;
                        default:
                    }
                    view.setBackgroundResource(bookmarkedColor);
                }
                // next verse
                speakingPosition = speakingPosition + 1;
                // save current speaking position
                getPrefs().putInt("XXX", speakingPosition);
                int verseCount = verses.size();
                // The position was advanced before this check, which ends the chain after the last
                // verse: with 20 verses, finishing index 19 sets 20, which is not below 20, so
                // speak is not called again.
                if (speakingPosition < verseCount) {
                    speak();
                }
            }
        }
    }

    /**
     * Shared store behind getPrefs, created on first use by either getPrefs or
     * SpeakRunnable.getPrefs.
     */
    public PreferenceStore prefs;

	/**
	 * Click handler for the translation button. It stops speech before leaving, records
	 * MainActivity under RequestFromActivityConstants for the selection screen, and resets the
	 * button it was given, the play button in initViews, to its play icon.
	 */
	private static class TranslationButtonListener implements OnClickListener {

		private MainActivity activity;

		private Button button;

		private PreferenceStore prefs;

		protected TranslationButtonListener(MainActivity activity, 
				Button button, 
				PreferenceStore prefs) {
			this.activity = activity;
			this.button = button;
			this.prefs = prefs;
		}

		@Override
		public void onClick(View target) {
			MainActivity activity = this.activity;
			PreferenceStore prefs = this.prefs;
			Button button = this.button;
			activity.stopSpeaking();
			prefs.putString("RequestFromActivityConstants", "MainActivity");
			ActivityNavigator.start(activity, SelectBibleTranslationTabActivity.class);
			button.setBackgroundResource(R.drawable.play_black);
		}

	}

	int selectionCount = 0;
	/**
	 * Set only by the onInit of backupTts in initTts. Together with ttsLanguageStatus it decides
	 * whether the play button speaks or opens the voice data installer.
	 */
	boolean ttsReady = false;
	public boolean hasAudio = false;
	public double scrollRatio = 0;
	public int scrollOffset = 0;
	/**
	 * Main-looper handler made afresh on each play press. SpeechThread runs and the nested
	 * listener's re-posts go through it, and tearDownSpeech clears its queue and nulls it.
	 */
	private Handler handler;

	/**
	 * Engine that speaks the verses. initViews and restartTts create it with this activity as
	 * listener; stopSpeech and stopSpeaking shut it down and null it. It stays null while the
	 * audio button is removed.
	 */
	public TextToSpeech tts;

	public boolean audioEnabled = false;

	/**
	 * SpeechThread most recently posted by the play button; interrupted and cleared whenever
	 * speech stops.
	 */
	public SpeechThread speakThread;

	public int verseIndex;

	/**
	 * 0 night, 1 day, 2 sun, as the switch comments below use them. It is loaded from SCREEN_MODE
	 * and cycled by the day/night button.
	 */
	public int screenMode = 1; // day mode

	private Button dayNightButton;

    protected Button bookButton;

	public Button chapterButton;

    private Button translationButton;

	private ImageButton increaseFontButton;
    
	private ImageButton decreaseFontButton;
    
    private ImageButton dismissButton;
    
    private ImageButton copyButton;
    
    private ImageButton annotationButton;
    
    private ImageButton favoriteButton;
    
    public Button playButton;
    
    private ImageButton shareButton;

	ListView bibleList;

	Button playMp3Button;
    
	private ViewGroup footerView;
    
    /**
     * Set to 39 in initViews. Navigation and the only-OT and only-NT checks treat book ids up to
     * this value as the OT range and ids above it as NT.
     */
    private int otBookCount;
    /**
     * Time of the last accepted arrow tap, compared with the 200 ms guard in both arrow listeners.
     */
    private long lastClickTime;

    private LinearLayout audioContainer;

    private FloatingActionButton fabLeft;

    private FloatingActionButton fabRight;
	public boolean removeAudioButton;

	/**
	 * Language result recorded by onInit for the main engine; the play button only speaks when it
	 * equals LANG_AVAILABLE.
	 */
	private int ttsLanguageStatus;

	/**
	 * Second engine built in initTts. Its init result sets ttsReady; stopSpeech releases it.
	 */
	private TextToSpeech backupTts;

	/**
	 * Loaded from KEEP_SCREEN_ACTIVE, default true, in onResume.
	 */
	public boolean keepScreenOn = false;
    
	/**
	 * Verse reader started by the play button. Although it extends Thread, this class only posts
	 * it to handler and never calls start, so run executes on the main looper. run repaints the
	 * previous row, reads the position back from XXX and calls speak, which queues one verse and
	 * installs a progress listener.
	 */
	public class SpeechThread extends Thread {        

		final MainActivity mainActivity = MainActivity.this;
        
		public void speak() {
			// Same 250 ms wait as SpeakRunnable.speak, here on the main thread because the handler
			// uses the main looper.
			SystemClock.sleep(250);
			if (tts != null) {
				if (tts.isSpeaking() == false) {
					isSpeaking = true;
					getPreferences().putBoolean("IS_SPEAKING", isSpeaking);
                    // get speech rate
                    final float speechRate = getPreferences().getFloat(
                            "AUDIO_BIBLE_SPEECH_RATE", 1f);
					tts.setSpeechRate(speechRate);
                    // get TTS text
					Verse targetVerse = null;
					if (speakingPosition > -1 && verses != null
							&& speakingPosition < verses.size()) {
						targetVerse = verses.get(speakingPosition);
					} else {
						targetVerse = new Verse();
					}
					String ttsText = targetVerse.getTranslation();
					int verseCount = verses.size();
					// set current language
					Locale currentLocale = new Locale(getTranslationLocale());
					// Unlike SpeakRunnable.speak, the language is set with no availability check
					// and no fallback locale.
					tts.setLanguage(currentLocale);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
							"UniqueID");
					// The fully qualified name selects the package-level TtsProgressListener, not
					// the nested class below; it receives this thread and the chapter's verse
					// count.
					tts.setOnUtteranceProgressListener(new br.com.peldafen.bibliasagrada.jfa.activity.TtsProgressListener(this, verseCount));
					// skip the verse number before the first dot
					if (ttsText != null) {
						// Same verse-number skip as SpeakRunnable.speak: only the text after the
						// first dot is spoken.
						int idx_ = ttsText.indexOf(".");
						if (idx_ > -1 && ++idx_ < ttsText.length()) {
							ttsText = ttsText.substring(idx_, ttsText.length());
						}
					}
					if (ttsText != null) {
						if (Build.VERSION.SDK_INT >= 21) {
							tts.speak(ttsText, TextToSpeech.QUEUE_ADD, null, "utteranceId");
						} else {
							tts.speak(ttsText, TextToSpeech.QUEUE_ADD, params);
						}
					}
				}
			}

		}

		/**
		 * On each finished utterance it posts the owning SpeechThread to handler again, which
		 * reruns run. Start and error callbacks do nothing.
		 */
		private class TtsProgressListener extends UtteranceProgressListener {
			private SpeechThread speakThread;
			private int verseCount = 0;
			private TtsProgressListener(SpeechThread speakThread, int verseCount) {
				this.speakThread = speakThread;
				this.verseCount = verseCount;
			}

			@Override
			public void onDone(String utteranceId) {
				handler.post(speakThread);
			}

			@Override
			public void onError(String utteranceId) {}

			@Override
			public void onStart(String arg0) {}
		}

		/**
		 * Unlike SpeakRunnable.run this does not advance speakingPosition. It reads the position
		 * back from the XXX key, so the verse spoken next is whatever was last written under that
		 * key. A null row view skips the repaint.
		 */
		@Override
		public void run() {            
            {
                // play button
				if (playMp3Button != null) {
					playMp3Button.setBackgroundResource(R.drawable.play_black);
				}
                // resume style
				View view = getVerseView(speakingPosition);
				if (view != null) {
					switch (screenMode) {
						case 0: // night mode
							view.setBackgroundColor(Color.BLACK);
							break;
						case 1: // day mode
							view.setBackgroundColor(Color.WHITE);
							break;
						case 2: // sun mode
							view.setBackgroundColor(Color.parseColor("#CCA17F"));
							break;
						default:
							break;
					}
				}
                // restore speak position
				speakingPosition = getPreferences().getInt("XXX", 0);
				// Out-of-range positions fall back to an empty Verse, so the bookmark check below
				// never meets a null.
				Verse verse = null;
				if (speakingPosition > -1 && verses != null
						&& speakingPosition < verses.size()) {
					verse = verses.get(speakingPosition);
				} else {
					verse = new Verse();
				}
				if (verse != null && verse.isBookmarked()) {
					int bookmarkedColor = R.color.color_to_appy_1;
					int bookmarkedPosition = verse.getPosition();
					switch (bookmarkedPosition) {
						case 1:
							bookmarkedColor = R.color.color_to_appy_1;
							break;
						case 2:
							bookmarkedColor = R.color.color_to_appy_2;
							break;
						case 3:
							bookmarkedColor = R.color.color_to_appy_3;
							break;
						case 4:
							bookmarkedColor = R.color.color_to_appy_4;
							break;
						case 5:
							bookmarkedColor = R.color.color_to_appy_5;
							break;
						case 6:
							bookmarkedColor = R.color.color_to_appy_6;
							break;
						case 7:
							bookmarkedColor = R.color.color_to_appy_7;
							break;
						case 8:
							bookmarkedColor = R.color.color_to_appy_8;
							break;
						case 9:
							bookmarkedColor = R.color.color_to_appy_9;
							break;
						case 10:
							bookmarkedColor = R.color.color_to_appy_10;
							break;
						default:
					}
					if (view != null) {
						view.setBackgroundResource(bookmarkedColor);
					}
				}
                // next verse
				if (verses != null) {
					// Speech goes on only while the stored position is below the verse count; an
					// empty list or a position past the end stops after the repaint.
					int verseCount = verses.size();
					if (speakingPosition < verseCount) {
						this.speak();
					}
				}
			}
		}
	}

	private void increaseFontSize() {
		VerseAdapter2 adapter = getVerseAdapter();
		// FONT_SIZE defaults to the adapter's current size. While it is at most otBookCount + 1,
		// 40 with the value set in initViews, it grows by 2: 38 becomes 40, 40 becomes 42, and 42
		// stops further growth. The new size goes to each visible row's text view, to the adapter
		// for rows built later, and back to FONT_SIZE.
		float newTextSize = getPrefs().getFloat("FONT_SIZE", adapter.getTextSize());
        // maximum size
		if (newTextSize <= otBookCount + 1) {
			float newFontSize = 0f;
			for (int i = 0; i < bibleList.getChildCount(); i++) {
				LinearLayout scrollView = (LinearLayout) bibleList.getChildAt(i);
				TextView historicDescription = (TextView) scrollView
						.findViewById(R.id.historicDescription);
				newFontSize = newTextSize + 2f;
				if (historicDescription != null) {
					historicDescription.setTextSize(newFontSize);
				}
			}
			adapter.setTextSize(newFontSize);
            // save font size
			getPrefs().putFloat("FONT_SIZE", newFontSize);
		}
	}

	/**
	 * Creates the shared store on first use; SpeakRunnable.getPrefs fills the same field.
	 */
	private PreferenceStore getPrefs() {
		if (prefs == null) {
			prefs = new PreferenceStore(this);
		}
		return prefs;
	}

	/**
	 * After showChapter this holds the current chapter's verses, the list the speech code indexes
	 * with speakingPosition; loadVerses first stores the loadAllBooks result here.
	 */
	public List<Verse> verses;

	private BibleDatabase bibleDatabase;

	/**
	 * Loads the list from loadAllBooks, sorts it with BookOrderComparator when SORT_BOOK_ORDER is
	 * set, and stores its size as the book count. A load that throws leaves verses as it was.
	 */
	private void loadVerses() {
		try {
			verses = this.getAppHelper().loadAllBooks();
		} catch (Exception ignore) {}
		if (getPrefs().getBoolean("SORT_BOOK_ORDER", false)) {
			Collections.sort(verses, new BookOrderComparator());
		}
        // set book count
		if (this.isOnlyNT()) {
			// NT-only translations add otBookCount to the size: 27 entries give 66. The right
			// arrow compares book ids against this count, so ids above the OT range can still be
			// below it.
			setBookCount(verses.size() + otBookCount);
		} else {
			setBookCount(verses.size());
		}
	}

	/**
	 * Map from the key before '@' in each asset line to its text, filled by loadTitles and handed
	 * to every VerseAdapter2 built in showChapter.
	 */
	public HashMap<String, String> translations = new HashMap<>();

	/**
	 * Reads a per-locale asset line by line into translations. The path swaps ?locale? for
	 * TRANSLATION_LOCALE_CODE, so pt gives fonts/OpenSans-Regularpt.ttf, with the en asset as
	 * fallback. The asset manager is taken from the application context first, then the activity,
	 * then its resources.
	 */
	private void loadTitles() {
		BufferedReader br = null;
		String rawBuffer = null;
		try {
			String current = "fonts/OpenSans-Regular?locale?.ttf".replace("?locale?",
					getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt"));

			AssetManager am = null;

			if (getApplicationContext() != null && getApplicationContext().getAssets() != null) {
				am = getApplicationContext().getAssets();
			}
			if (am == null && this.getAssets() != null) {
				am = this.getAssets();
			}
			if (am == null && getResources() != null && getResources().getAssets() != null) {
				am = getResources().getAssets();
			}
			if (am != null && AssetHelper.exists(this, current)) {
				br = new BufferedReader(new InputStreamReader(am.open(current)));
			} else if (AssetHelper.exists(this, "fonts/OpenSans-Regularen.ttf")) {
				br = new BufferedReader(new InputStreamReader(am.open("fonts/OpenSans-Regularen.ttf")));
			} else {
				// With neither asset present br stays null; the first readLine then throws after
				// translations has been cleared, and the generic catch leaves the map empty.
				br = null;
			}

			// clear def content
			translations.clear();

			// each line is "key@text"; texts of the same key are joined with '#'
			while ((rawBuffer = br.readLine()) != null) {
				// Lines without '@' are skipped. For "k@a#b" the entry becomes k to "a b"; a later
				// "k@c" makes it "a b#c". So '#' inside one line's text turns into a space, and
				// '#' in the stored value only separates texts of the same key.
				int idx = rawBuffer.indexOf("@");
				if (idx > -1) {
					String translationText = rawBuffer.substring(0, idx);
					idx++;
					String initials = rawBuffer.substring(idx);
					if (translations.containsKey(translationText)) {
						String existingInitials = translations.get(translationText);
						translations.remove(translationText);
						StringBuilder sb = new StringBuilder();
						sb.append(existingInitials).append("#");
						if (initials.contains("#")) {
							initials = initials.replace("#", " ");
						}
						sb.append(initials);
						initials = sb.toString();
						translations.put(translationText, initials);
					} else {
						if (initials.contains("#")) {
							initials = initials.replace("#", " ");
						}
						translations.put(translationText, initials);
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(rawBuffer);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(rawBuffer);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignore) {}
			}
		}
	}

	/**
	 * Load the given chapter of the given book.
	 * 
	 * @param bookId
	 * @param chapterNumber
	 */

	private void showChapter(int bookId, int chapterNumber) {
		// Shows one chapter: it stores book and chapter, sets the button titles, loads the verses,
		// wires the footer's mark-as-read button, applies the read state, sets the adapter,
		// scrolls to VERSE_NUMBER and records history. The book title goes through
		// LocaleStrings.translate with the userlanguage key, which defaults to the translation
		// locale.
		this.setBookId(bookId);
		this.setChapterNumber(chapterNumber);
		String selectedText = Integer.toString(chapterNumber);
		String languageCode = getPreferences().getString("userlanguage", this.getTranslationLocale());
		setBookName(LocaleStrings.translate(this, getAppHelper().getBookTitle(bookId), languageCode));
		bookButton.setText(this.getBookName());
		chapterButton.setText(selectedText);
		try {
			verses = this.getAppHelper().loadChapterVerses(bookId, chapterNumber);
		} catch (SQLiteException e) {
			// fall back to the backup translation, or to the default one
			String backupLocaleCode = getBackupLocaleCode();
			String backupInitials = getBackupInitials();
			String backupVerseFilePath = getBackupVerseFilePath();
			String backupDictionaryPath = getBackupDictionaryPath();
			boolean backupOnlyOt = this.isBackupOnlyOT();
			boolean backupOnlyNt = this.isBackupOnlyNT();
			if (backupLocaleCode != null && backupInitials != null && backupVerseFilePath != null) {
				getPreferences().putString( "TRANSLATION_DB_VERSE_ALIAS", "versiculo");
				getPreferences().putString( "TRANSLATION_DB_DICTIONARY_ALIAS", "dicionario");
				getPreferences().putString( "TRANSLATION_LOCALE_CODE", backupLocaleCode);
				getPreferences().putString( "TRANSLATION_INITIALS", backupInitials);
				getPreferences().putString( "TRANSLATION_DB_VERSE_FILE_PATH", backupVerseFilePath);
				getPreferences().putString( "TRANSLATION_DB_DICTIONARY_PATH", backupDictionaryPath);
				getPreferences().putBoolean( "TRANSLATION_ONLY_OT", backupOnlyOt);
				getPreferences().putBoolean( "TRANSLATION_ONLY_NT", backupOnlyNt);
			} else {
				getPreferences().putString( "TRANSLATION_DB_VERSE_ALIAS", "versiculo");
				getPreferences().putString( "TRANSLATION_DB_DICTIONARY_ALIAS", "dicionario");
				getPreferences().putString( "TRANSLATION_LOCALE_CODE", "pt");
				getPreferences().putString( "TRANSLATION_INITIALS", "JFA");
				String rootAppFolderPath = this.getApplicationInfo().dataDir + "/mp3/";
				getPreferences().putString( "TRANSLATION_DB_VERSE_FILE_PATH", rootAppFolderPath + "pt_jfa.mp3");
				getPreferences().putString( "TRANSLATION_DB_DICTIONARY_PATH", rootAppFolderPath + this.getDictionaryFileName());
				getPreferences().putBoolean( "TRANSLATION_ONLY_OT", this.isOnlyOT());
				getPreferences().putBoolean( "TRANSLATION_ONLY_NT", this.isOnlyNT());
			}
			// The download flag is cleared and the dashboard is asked to list languages available
			// for download.
			getPreferences().putBoolean( "TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
			getPreferences().putBoolean("DashboardActivity.showAvailableLanguagesToDownload", true);
			ActivityNavigator.start(MainActivity.this, DashboardActivity.class);
			this.finish();
		} catch (IllegalStateException e) {
			// An IllegalStateException gets exactly one retry; a second failure leaves verses
			// unchanged.
			try {
				verses = this.getAppHelper().loadChapterVerses(bookId, chapterNumber);
			} catch (Exception ignore) {}
		}
		// The adapter is built with the verses and the translations map from loadTitles, and is
		// attached to the list further down.
		VerseAdapter2 pageAdapter = new VerseAdapter2(this, R.layout.verse_item,
				R.id.historicDescription, verses, this.translations);
		final Button markAsReadButton = (Button) footerView.findViewById(R.id.btn_mark_chapter_as_read);
		// The button's tag holds the read state. A click flips it, updates text, toast and colour
		// (theme colour for unread, grey for read), and stores the new value with setChapterRead.
		// The tag is compared by identity with Boolean.TRUE, so it must only ever be set from the
		// Boolean constants, as done here.
		markAsReadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View target) {
				if (target.getTag() == Boolean.TRUE) {
					target.setTag(Boolean.FALSE);
					String btnText = getString(R.string.chapter_not_readed);
					String msg = getString(R.string.chapter_marked_as_not_readed);
					ToastUtils.showMessage(MainActivity.this, msg);
					markAsReadButton.setText(btnText);
					markAsReadButton.setBackgroundColor(themeColor);
				} else {
					target.setTag(Boolean.TRUE);
					String btnText = getString(R.string.chapter_readed);
					markAsReadButton.setText(btnText);
					String msg = getString(R.string.chapter_marked_as_readed);
					ToastUtils.showMessage(MainActivity.this, msg);
					markAsReadButton.setBackgroundColor(Color.GRAY);
				}
				getAppHelper().setChapterRead(getBookId(),
						getChapterNumber(),
						(Boolean) target.getTag());
			}
		});
		this.verseKey();
		// check if versiculo_compl has column 'lido'
		if (SchemaUtils.hasColumn(this.getAppHelper().getWritableDatabase(),
				"versiculo_compl", "lido") == false) {
			// add column boolean lido
			SchemaUtils.addColumn(this.getAppHelper().getWritableDatabase(),
					"versiculo_compl",
					"lido", "boolean", "false");
		}
		// check for previously read chapters
		String chaptersRead = getPreferences().getString(
				"chapters-read", "");
		// chapters-read holds pending marks as "book:chapter," tokens, the shape verseKey builds.
		// "1:3,40:2," marks book 1 chapter 3 and book 40 chapter 2 as read; the key is then
		// emptied so they are applied once. Tokens that fail to parse are skipped.
		if (chaptersRead.equals("") == false) {
			StringTokenizer tokenizer = new StringTokenizer(chaptersRead, ",");
			while (tokenizer.hasMoreElements()) {
				try {
					String nextElement = tokenizer.nextToken();
					int bookIdx = nextElement.indexOf(":");
					Integer bookId_ = Integer.valueOf(nextElement.substring(0, bookIdx));
					Integer chapterId_ = Integer.valueOf(nextElement.substring(bookIdx + 1));
					// mark chapter as read
					this.getAppHelper().setChapterRead(bookId_, chapterId_, true);
				} catch (Exception e) {}
			}
			// erase
			getPreferences().putString("chapters-read", "");
		}
		// check if chapter is read
		boolean isChapterRead = this.getAppHelper().isVerseRead(getBookId(), getChapterNumber());
		// The read state for the current book and chapter sets the initial text, colour and tag,
		// which the click listener above then flips.
		if (isChapterRead) {
			markAsReadButton.setText(getString(R.string.chapter_readed));
			markAsReadButton.setTag(Boolean.TRUE);
			markAsReadButton.setBackgroundColor(Color.GRAY);
		} else {// not read
			markAsReadButton.setText(getString(R.string.chapter_not_readed));
			markAsReadButton.setTag(Boolean.FALSE);
			markAsReadButton.setBackgroundColor(themeColor);
		}
		// The adapter is attached before scrolling, because setSelectionFromTop positions rows of
		// the list's current adapter.
		bibleList.setAdapter(pageAdapter);
		// VERSE_NUMBER is one-based, with 1 when nothing is stored.
		int verseNumber = getPreferences().getInt("VERSE_NUMBER", 1);
		scrollToVerse(verseNumber);
		// Set the selected text
		this.setSelectedText(selectedText);
		// store history
		this.getAppHelper().addHistory(bookId, chapterNumber, 1);
	}

	/**
	 * Scroll the list to the verse with the given verseNumber coded number.
	 * 
	 * @param verseNumber starts at 1
	 */
	private void scrollToVerse(int verseNumber) {
		// verseNumber starts at 1
		final int index = verseNumber - 1;
		// Get the offset so that it stays in the original position
		int offset = 0;
		// Keeps the current first child's offset so the jump does not shift the top margin; with
		// no children the offset is 0.
		View selectedChild = bibleList.getChildAt(0);
		if (selectedChild != null) {
			offset = selectedChild.getTop() - bibleList.getPaddingTop();
		}
		bibleList.setSelectionFromTop(index, offset);
	}

	/**
	 * @return true to show ads
	 */
	private boolean shouldShowAds() {
		// Returns SHOW_ADS, true when the key was never stored.
		boolean showAds = true;
		showAds = getPreferences().getBoolean("SHOW_ADS", true);
		return showAds;
	}

	/**
	 * Shows ten font names in a dialog with a theme-coloured custom title. Each row is drawn in
	 * its own typeface so the list previews the fonts, and a pick applies that typeface to the
	 * visible verse rows and stores a FONT_TYPE value.
	 */
	private void showFontDialog() {
		View view = View.inflate(this, R.layout.listview, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		LinearLayout titleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		titleBackground.setBackgroundColor(this.themeColor);
		TextView title = (TextView) customTitle
				.findViewById(R.id.dialogTitle);
		title.setText(this.getString(R.string.select_font_type));
		builder.setCustomTitle(customTitle);
		final AlertDialog fontDialog = builder.create();
		fontDialog.setView(view, 0, 0, 0, 0);
		// The indices 0 to 9 of this array must match the switch cases in getView and in the click
		// listener, which map them to the built-in faces and to the asset files under fonts/.
		final String[] fonts = { "MONOSPACE", "SAN-SERIF", "SERIF", "NORMAL",
				"Book Antiqua", "Bookman Old Style", "Century Schoolbook",
				"Georgia", "Goudy Old Style", "Palatino Linotype" };

		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_dropdown_item, fonts) {

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View item = super.getDropDownView(position, convertView, parent);
				((TextView) item).setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				return item;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Positions 0 to 3 use built-in faces, 4 to 9 load asset fonts; every row gets 22
				// sp text centred both ways.
				convertView = super.getView(position, convertView, parent);
				switch (position) {
					case 0:
						((TextView) convertView).setTypeface(Typeface.MONOSPACE);
						break;
					case 1:
						((TextView) convertView).setTypeface(Typeface.SANS_SERIF);
						break;
					case 2:
						((TextView) convertView).setTypeface(Typeface.SERIF);
						break;
					case 3:
						((TextView) convertView).setTypeface(Typeface.DEFAULT);
						break;
					case 4:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
								AssetHelper.getAssets(MainActivity.this), "fonts/BookAntiqua.ttf"));
						break;
					case 5:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
								AssetHelper.getAssets(MainActivity.this), "fonts/BookmanOldStyle.ttf"));
						break;
					case 6:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
								AssetHelper.getAssets(MainActivity.this),
								"fonts/CenturySchoolbook.ttf"));
						break;
					case 7:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
																	  AssetHelper.getAssets(MainActivity.this),
																	  "fonts/Georgia.ttf"));
						break;
					case 8:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
								AssetHelper.getAssets(MainActivity.this),
								"fonts/GoudyOldStyle.ttf"));
						break;
					case 9:
						((TextView) convertView).setTypeface(Typeface.createFromAsset(
								AssetHelper.getAssets(MainActivity.this),
								"fonts/PalatinoLinotype.ttf"));
						break;
					default:
						break;
				}
				((TextView) convertView).setTextSize(22f);
				((TextView) convertView).setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (fontDialog != null && fontDialog.isShowing()) {
					fontDialog.dismiss();
				}
				// Only rows currently attached to the list are restyled. FONT_TYPE is written
				// inside the loop, so it is stored only when at least one row has the text view;
				// built-ins are stored as "Typeface.X" names and asset fonts by their display
				// name.
				for (int i = 0; i < bibleList.getChildCount(); i++) {
					LinearLayout scrollView = (LinearLayout) bibleList.getChildAt(i);
					TextView historicDescription = (TextView) scrollView
							.findViewById(R.id.historicDescription);
					if (historicDescription != null) {
						switch (position) {
							case 0:
								historicDescription.setTypeface(Typeface.MONOSPACE);
								getPrefs().putString("FONT_TYPE", "Typeface.MONOSPACE");
								break;
							case 1:
								historicDescription
										.setTypeface(Typeface.SANS_SERIF);
								getPrefs().putString("FONT_TYPE",
										"Typeface.SANS_SERIF");
								break;
							case 2:
								historicDescription.setTypeface(Typeface.SERIF);
								getPrefs().putString("FONT_TYPE",
										"Typeface.SERIF");
								break;
							case 3:
								historicDescription.setTypeface(Typeface.DEFAULT);
								getPrefs().putString("FONT_TYPE",
										"Typeface.DEFAULT");
								break;
							case 4:
								historicDescription.setTypeface(Typeface
										.createFromAsset(AssetHelper.getAssets(MainActivity.this), "fonts/BookAntiqua.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Book Antiqua");
								break;
							case 5:
								historicDescription.setTypeface(Typeface
										.createFromAsset(AssetHelper.getAssets(MainActivity.this), "fonts/BookmanOldStyle.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Bookman Old Style");
								break;
							case 6:
								historicDescription
										.setTypeface(Typeface
												.createFromAsset(AssetHelper.getAssets(MainActivity.this), "fonts/CenturySchoolbook.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Century Schoolbook");
								break;
							case 7:
								historicDescription.setTypeface(Typeface
										.createFromAsset(AssetHelper.getAssets(MainActivity.this), "fonts/Georgia.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Georgia");
								break;
							case 8:
								historicDescription
										.setTypeface(Typeface
												.createFromAsset(AssetHelper.getAssets(MainActivity.this), "fonts/GoudyOldStyle.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Goudy Old Style");
								break;
							case 9:
								historicDescription
										.setTypeface(Typeface
												.createFromAsset(AssetHelper.getAssets(MainActivity.this),
														"fonts/PalatinoLinotype.ttf"));
								getPrefs().putString("FONT_TYPE",
										"Palatino Linotype");
								break;
							default:
								historicDescription.setTypeface(Typeface.DEFAULT);
								getPrefs().putString("FONT_TYPE",
										"Typeface.DEFAULT");
								break;
						}
					}
				}
			}
		});
        // A dialog is not shown while the activity is finishing, since its window is going away.
        if (!this.isFinishing()) {
            fontDialog.show();
        }
	}

	/**
	 * The static selectedTab is set before launching so the selector opens on tab 0, books; the
	 * chapter variant uses tab 1 and ActivityNavigator.start instead of open.
	 */
	private void openBookSelector() {
		SelectBookChapterVerseTabActivity.selectedTab = 0;
		ActivityNavigator.open(MainActivity.this,
								 SelectBookChapterVerseTabActivity.class);
	}


    private void openChapterSelector() {
        SelectBookChapterVerseTabActivity.selectedTab = 1;
        ActivityNavigator.start(MainActivity.this,
                                SelectBookChapterVerseTabActivity.class);
    }

    /**
     * Loads the theme settings and applies them to the page.
     */
    private void applyTheme() {
        // apply theme
        final int themeColor = getPrefs().getInt(
                "THEME_COLOR", 0);
        final LinearLayout mainTitleLayout = (LinearLayout) this.findViewById(R.id.mainTitle);
        // A stored THEME_COLOR of 0 means none was chosen and falls back to R.color.theme.
        if (themeColor == 0) {
            mainTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme));
        } else {
            mainTitleLayout.setBackgroundColor(themeColor);
        }
        // Each action button is tinted with -1; the share button then also gets a white SRC_ATOP
        // filter, through BlendModeColorFilter from API 29 and the PorterDuff overload below it.
        ViewTinter.tint(this, dismissButton, -1);
        ViewTinter.tint(this, copyButton, -1);
        ViewTinter.tint(this, annotationButton, -1);
        ViewTinter.tint(this, favoriteButton, -1);
        ViewTinter.tint(this, shareButton, -1);
        if (Build.VERSION.SDK_INT >= 29) {
          shareButton.setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
          shareButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The palette takes the footer's place; hideColorPalette reverses this but keeps the footer
     * hidden in full-screen mode.
     */
    private void showColorPalette() {
        final LinearLayout footer = (LinearLayout) this
                .findViewById(R.id.footer);
        final LinearLayout colorPalette = (LinearLayout) this
                .findViewById(R.id.color_palete);
        footer.setVisibility(View.GONE);
        colorPalette.setVisibility(View.VISIBLE);
    }

	private void decreaseFontSize() {
		VerseAdapter2 adapter = getVerseAdapter();
		float newTextSize = getPrefs().getFloat("FONT_SIZE", adapter.getTextSize());
		// Mirror of increaseFontSize with a floor: sizes above 16 shrink by 2, so 20 goes to 18
		// and then 16, where shrinking stops; an odd 17 reaches 15.
		if (newTextSize > 16f) {
			float newFontSize = 0f;
			for (int i = 0; i < bibleList.getChildCount(); i++) {
				LinearLayout scrollView = (LinearLayout) bibleList.getChildAt(i);
				TextView historicDescription = (TextView) scrollView
						.findViewById(R.id.historicDescription);
				newFontSize = newTextSize - 2f;
				if (historicDescription != null) {
					historicDescription.setTextSize(newFontSize);
				}
			}
			adapter.setTextSize(newFontSize);
			getPrefs().putFloat("FONT_SIZE", newFontSize);
		}
	}

	/**
	 * Hide the color palette and show the footer.
	 */
	private void hideColorPalette() {
		final LinearLayout footer = (LinearLayout) this.findViewById(R.id.footer);
		final LinearLayout colorPalette = (LinearLayout) this.findViewById(R.id.color_palete);
		colorPalette.setVisibility(View.GONE);
		// In full-screen mode the footer stays hidden after the palette closes.
		if (getPrefs().getBoolean("IS_FULL_SCREEN_MODE", false) == false) {
			footer.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Clear selected verses and restore original state.
     *
     */
    private void clearSelection() {
        VerseAdapter2 adapter = this.getVerseAdapter();
        // Each selected row is unselected and repainted: a bookmarked verse gets its slot colour,
        // any other the screen-mode colour, which also repaints the list footer. Rows whose view
        // is not found only lose the flag, and the id list is emptied at the end.
        List<Integer> selectedIds = adapter.getSelectedIds();
        for (Integer verseId : selectedIds) {
            // The ids are list positions, added by the item click listener through
            // addSelected(pos), so they index the adapter directly.
            Verse targetVerse = adapter.getItem(verseId);
            targetVerse.setSelected(false);
            View parent = ListViewUtils.getItemView(verseId, bibleList);
            if (targetVerse.isBookmarked()) {
                int bookmarkedColor = R.color.color_to_appy_1;
                int bookmarkedPosition = targetVerse.getPosition();
                switch (bookmarkedPosition) {
                    case 1:
                        bookmarkedColor = R.color.color_to_appy_1;
                        break;
                    case 2:
                        bookmarkedColor = R.color.color_to_appy_2;
                        break;
                    case 3:
                        bookmarkedColor = R.color.color_to_appy_3;
                        break;
                    case 4:
                        bookmarkedColor = R.color.color_to_appy_4;
                        break;
                    case 5:
                        bookmarkedColor = R.color.color_to_appy_5;
                        break;
                    case 6:
                        bookmarkedColor = R.color.color_to_appy_6;
                        break;
                    case 7:
                        bookmarkedColor = R.color.color_to_appy_7;
                        break;
                    case 8:
                        bookmarkedColor = R.color.color_to_appy_8;
                        break;
                    case 9:
                        bookmarkedColor = R.color.color_to_appy_9;
                        break;
                    case 10:
                        bookmarkedColor = R.color.color_to_appy_10;
                        break;
                    default:
                }
                if (parent != null) {
                    parent.setBackgroundResource(bookmarkedColor);
                }
            } else {
				// Mode 0 repaints black, 2 the fixed hex colour, 1 white; any other mode leaves
				// row and footer as they are.
				switch (screenMode) {
					case 0:
						if (parent != null) {
                            parent.setBackgroundColor(Color.BLACK);
							if (this.footerView != null) {
								this.footerView.setBackgroundColor(Color.BLACK);
							}
                        }
						break;
					case 2:
						if (parent != null) {
                            parent.setBackgroundColor(Color.parseColor("#CCA17F"));
							if (this.footerView != null) {
								this.footerView.setBackgroundColor(Color.parseColor("#CCA17F"));
							}
                        }
						break;
					case 1:
						if (parent != null) {
                            parent.setBackgroundColor(Color.WHITE);
							if (this.footerView != null) {
								this.footerView.setBackgroundColor(Color.WHITE);
							}
                        }
						break;
				}
			}
		}
        selectedIds.clear();
	}
	
    /**
     * Restore button actions to initial state; remove
     * selection; return to normal button actions.
     *
     */
	private void showMenuActions() {
		final LinearLayout menuActions = (LinearLayout) this
				.findViewById(R.id.menu_actions);
		final LinearLayout menuFilter = (LinearLayout) this
				.findViewById(R.id.filter);
		menuActions.setVisibility(View.GONE);
		menuFilter.setVisibility(View.VISIBLE);
		// The footer returns only outside full-screen mode, and clearSelection then empties the
		// selection.
		if (getPrefs().getBoolean("IS_FULL_SCREEN_MODE",
											   false) == false) {
			final LinearLayout footer = (LinearLayout) this
					.findViewById(R.id.footer);
			footer.setVisibility(View.VISIBLE);
		}
		// clear selection
		clearSelection();
	}

	@Override
	public void onInit(int status) {
		// Handles the main engine's init. It tries the translation locale; if that throws, the
		// device default; if that throws too, English. ttsLanguageStatus gets setLanguage's result
		// when the first locale was LANG_AVAILABLE and otherwise the last availability result, and
		// the play button accepts only LANG_AVAILABLE. Audio controls appear on success; a failed
		// init changes nothing.
		if (status == TextToSpeech.SUCCESS && tts != null) {
			int result = TextToSpeech.ERROR;
			try {
				Locale currentLocale = new Locale(getTranslationLocale());
				result = tts.isLanguageAvailable(currentLocale);
				if (result == TextToSpeech.LANG_AVAILABLE) {
					result = tts.setLanguage(currentLocale);
				}
			} catch (Exception e) {
				try {
					Locale currentLocale = Locale.getDefault();
					result = tts.isLanguageAvailable(currentLocale);
					if (result == TextToSpeech.LANG_AVAILABLE) {
						tts.setLanguage(currentLocale);
					}
				} catch (Exception ignore) {
					Locale currentLocale = Locale.ENGLISH;
					result = tts.isLanguageAvailable(currentLocale);
					if (result == TextToSpeech.LANG_AVAILABLE) {
						tts.setLanguage(currentLocale);
					}
				}
			}
			this.ttsLanguageStatus = result;
			if (this.audioContainer == null) {
				this.audioContainer = (LinearLayout) this
						.findViewById(R.id.plaMp3Container);
			}
			this.audioContainer.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Refreshed from getThemeColor in onResume and before sharing; used for unread chapter
     * buttons, the font dialog title and the share chooser.
     */
    private int themeColor;
    
    /**
     * Text built by the last share click, reused when the audio permission is granted later.
     */
    private String shareText;
    /**
     * Get the verse view.
     * 
     * @param speakPosition_ zero based verse position
     * @return view or null.
     */
    public View getVerseView(int speakPosition_) {
    	View target = null;
    	try {
    		if (speakPosition_ >= 0 && 
    				bibleList != null && 
    				bibleList.getAdapter() != null &&
    				speakPosition_ < bibleList.getAdapter().getCount()) {
    			// optimize processing time
    			int minVersePosition = bibleList.getFirstVisiblePosition();
    			// Same visible-range mapping as the nested helpers, but only
    			// IndexOutOfBoundsException is caught here, so other failures reach the caller.
    			int maxVersePosition = bibleList.getChildCount() + minVersePosition - 1;
    			if (speakPosition_ >= minVersePosition && 
    					speakPosition_ <= maxVersePosition) {
    				target = bibleList.getChildAt(speakPosition_ - minVersePosition);
    			} else {
    				target = bibleList.getAdapter().getView(speakPosition_, null, bibleList);
    			}
    		}
		} catch (IndexOutOfBoundsException e) {
			target = null;
		}
    	return target;
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[],
			int[] grantResults) {
		// For REQUEST_CODE_AUDIO a grant opens the same chooser as the share button, reusing
		// shareText and sending the selected positions joined as "3,5,". Denials and other request
		// codes do nothing.
		switch (requestCode) {
			case REQUEST_CODE_AUDIO: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults != null &&
						grantResults.length > 0 &&
						grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted
					String shareVia = getString(R.string.share_via);
					final float speechRate = getPreferences().getFloat(
							"AUDIO_BIBLE_SPEECH_RATE", 1f);
					List<Integer> selectedIds = this.getVerseAdapter().getSelectedIds();
					StringBuilder sb = new StringBuilder();
					for (Integer selectedId : selectedIds) {
						sb.append(selectedId.intValue()).append(",");
					}
					String selectedIdsString = sb.toString();
					ShareHelper.showShareChooser(this,
							shareText,
							R.drawable.icon_splash,
							buildAppInfo(),
							shareVia,
							this.getTranslationLocale(),
							speechRate,
							themeColor,
							PictureGalleryActivity.class,
							selectedIdsString);
				}
			}
		}
	}

    /**
     * Set the selected verse id.
     *
     * @param selectedVerse
     */
    public void setSelectedVerse(String selectedVerse) {
        getPreferences().putString(BibleConstants.KEY_SELECTED_VERSE, selectedVerse);
    }

    public String getSelectedVerseText() {
        return getPreferences().getString(BibleConstants.KEY_SELECTED_VERSE, "");
    }

	/**
	 * For locale pt this gives dicionario_pt.mp3, the name showChapter joins to the mp3 folder for
	 * its default dictionary path.
	 */
	public String getDictionaryFileName() {
		return "dicionario_" + this.getTranslationLocale() + ".mp3";
	}
	
    @androidx.annotation.NonNull
	private String verseKey() {
		// Book 40, chapter 2 gives "40:2,", the token shape that showChapter parses out of
		// chapters-read.
		return getBookId() + ":" + getChapterNumber() + ",";
	}

	/**
	 * Get the verse adapter, unwrapping the header/footer adapter of the list.
	 */
	private VerseAdapter2 getVerseAdapter() {
		// addFooterView makes the list wrap its adapter in a HeaderViewListAdapter, so the
		// VerseAdapter2 is unwrapped here; a list with no adapter yields null.
		Adapter adapter_ = bibleList.getAdapter();
		VerseAdapter2 adapter;
		if (adapter_ instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter headerAdapter_ = (HeaderViewListAdapter) adapter_;
			adapter = (VerseAdapter2) headerAdapter_.getWrappedAdapter();
		} else {
			adapter = (VerseAdapter2) adapter_;
		}
		return adapter;
	}

	/**
	 * init screen resources, ui.
	 */
	private void initViews() {
		// Runs on every resume: it sets the content view, looks up all views, resets the speaking
		// state and XXX to 0, builds the main engine unless the audio button is removed, and
		// attaches every listener. Anything that looks views up or uses these fields has to run
		// after it.
		setContentView(R.layout.main);
		this.playMp3Button = (Button) this.findViewById(R.id.playMp3);
		this.shareButton = (ImageButton) this.findViewById(R.id.shareVerseBtn);
		this.translationButton = (Button) this.findViewById(R.id.abbreviation_translation);
		this.bookButton = (Button) this.findViewById(R.id.book);
		this.chapterButton = (Button) this.findViewById(R.id.chapter);
		this.playButton = (Button) this.findViewById(R.id.playButton);
		this.bibleList = (ListView) this.findViewById(R.id.bibleContent);
		this.audioContainer = (LinearLayout) this.findViewById(R.id.plaMp3Container);
		final ImageButton changeFontTypeBtn = (ImageButton) this.findViewById(R.id.changeFontTypeBtn);
        this.dismissButton = (ImageButton) this.findViewById(R.id.dismissBtn);
		final ImageButton arrowLeftButton = (FloatingActionButton) this.findViewById(R.id.arrow_left);
		final ImageButton arrowRightButton = (FloatingActionButton) this.findViewById(R.id.arrow_right);
		this.favoriteButton = (ImageButton) this.findViewById(R.id.favoriteBtn);
		this.annotationButton = (ImageButton) this.findViewById(R.id.edit_annotationsBtn);
        this.copyButton = (ImageButton) this.findViewById(R.id.copy_to_clipboardBtn);
		// Starting the clock here means an arrow tap within 200 ms of a resume is ignored.
		this.lastClickTime = System.currentTimeMillis();
		getPreferences().putBoolean("IS_SPEAKING", false);
		otBookCount = 39;
		getPreferences().putInt("XXX", 0);
		// get the removeAudioButton flag
		this.removeAudioButton = getPrefs().getBoolean("REMOVE_AUDIO_BIBLE_BUTTON", false);
		if (removeAudioButton == false) {
			// Only one main engine exists at a time: the one onRestart made, or the one of an
			// earlier resume, is released first. When the audio button is disabled no engine is
			// made, and tts stays null, which every speech path checks.
			if (tts != null) {
				tts.shutdown();
			}
			tts = new TextToSpeech(this, this);
		}
		TranslationButtonListener chooseTranslationListener = new TranslationButtonListener(
				this, playMp3Button, getPreferences());
		translationButton.setOnClickListener(chooseTranslationListener);
		// Show the translations showcase only the first time
		boolean showGingerbreadShowcase = getPreferences().getBoolean("SHOW_DOWNLOAD_TRANSLATIONS", true);
		// SHOW_DOWNLOAD_TRANSLATIONS starts true and is cleared right after the prompt is shown,
		// so the prompt over the translation button appears once.
		if (showGingerbreadShowcase) {
			new MaterialTapTargetPrompt.Builder(this).setTarget(translationButton)
					.setBackgroundColour(this.getThemeColor())
					.setPrimaryText(getString(R.string.translations))
					.setSecondaryText(getString(R.string.tap_translations_description))
					.setFocalRadius(65.0F)
					.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
						@Override
						public void onPromptStateChanged(MaterialTapTargetPrompt showcase, int itemLevel) {}
					}).show();
			getPreferences()
					.putBoolean("SHOW_DOWNLOAD_TRANSLATIONS", false);
		}
		bookButton.setMaxLines(2);
		// Speech is stopped before the selector opens, and the play icon is reset.
		bookButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MainActivity.this.stopSpeaking();
					openBookSelector();
					playMp3Button.setBackgroundResource(R.drawable.play_black);
			}
		});

		chapterButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MainActivity.this.stopSpeaking();
				playMp3Button.setBackgroundResource(R.drawable.play_black);
				openChapterSelector();
			}
		});
		playButton.setOnClickListener(new OnClickListener() {@Override
			public void onClick(View v) {}});
		// Show it if there is no need to remove the button
		if (removeAudioButton == false) {
			// The audio container follows REMOVE_AUDIO_BIBLE_BUTTON; onInit and initTts can make
			// it visible again later.
			audioContainer.setVisibility(View.VISIBLE);
		} else {
			audioContainer.setVisibility(View.GONE);
		}
		changeFontTypeBtn.setOnClickListener(new OnClickListener() {@Override
			public void onClick(View v) {
				showFontDialog();
			}});
        // Both arrows are drawn at 40% opacity so they sit lightly over the text.
        arrowLeftButton.setAlpha(0.4f);
        arrowLeftButton.setOnClickListener(new OnClickListener() {@Override
				public void onClick(View v) {
					// prevent fast tap
					if (System.currentTimeMillis() - lastClickTime > 200) {
						// Steps back one chapter, or to the last chapter of the previous book,
						// within the translation's range. Taps within 200 ms of the last accepted
						// one are ignored, but the menu and palette are reset either way.
						String selectedText = getSelectedText();
						int chapterNumber = getChapterNumber();
						playMp3Button.setBackgroundResource(R.drawable.play_black);
						int bookId = getBookId();
						int verseCount = getAppHelper().getLastChapter(bookId);
						// In an NT-only translation the chapter only decreases past the OT range,
						// so for book ids up to 39 the same chapter is reloaded.
						if (chapterNumber > 1) {
							if (isOnlyNT() == false || bookId > otBookCount) {
								chapterNumber = chapterNumber - 1;
							}
							selectedText = Integer.toString(chapterNumber);
							chapterButton.setText(selectedText);
							setVerseNumber(1);
							// set prefs
							getPrefs()
									.putInt("VERSE_NUMBER", getVerseNumber());
							showChapter(bookId, chapterNumber);
						} else if (bookId > 1) {
							// support only_ot / only_nt translations
							if (isOnlyOT()) {
								// At chapter 1 the previous book's last chapter is shown. OT-only
								// and full translations step back from any book above 1; NT-only
								// steps back only from book 41 up, so book 40 chapter 1 stays put.
								// verseCount becomes the new chapter number.
								bookId = bookId - 1;
								chapterNumber = getAppHelper().getLastChapter(bookId);
								setBookName(getAppHelper().getBookTitle(bookId));
								selectedText = Integer.toString(chapterNumber);
								chapterButton.setText(selectedText);
								setVerseNumber(1);
								// set prefs
								getPrefs()
										.putInt("VERSE_NUMBER", getVerseNumber());
								showChapter(bookId, chapterNumber);
								verseCount = chapterNumber;
							}
							if (isOnlyNT()) {
								if (bookId > otBookCount + 1) {
									bookId = bookId - 1;
									chapterNumber = getAppHelper().getLastChapter(bookId);
									setBookName(getAppHelper().getBookTitle(bookId));
									selectedText = Integer.toString(chapterNumber);
									chapterButton.setText(selectedText);
									setVerseNumber(1);
									// set prefs
									getPrefs()
											.putInt("VERSE_NUMBER", getVerseNumber());
									showChapter(bookId, chapterNumber);
									verseCount = chapterNumber;
								}
							}
							if (isOnlyOT() == false && isOnlyNT() == false) {
								bookId = bookId - 1;
								chapterNumber = getAppHelper().getLastChapter(bookId);
								setBookName(getAppHelper().getBookTitle(bookId));
								selectedText = Integer.toString(chapterNumber);
								chapterButton.setText(selectedText);
								setVerseNumber(1);
								// set prefs
								getPrefs()
										.putInt("VERSE_NUMBER", getVerseNumber());
								showChapter(bookId, chapterNumber);
								verseCount = chapterNumber;
							}
						}
						
						// BOOK_ID and CHAPTER_NUMBER are what onResume reads back, so the position
						// survives leaving the screen. Speech is stopped after the new chapter is
						// shown, and stopSpeaking also rebuilds the engine through restartTts.
						getPrefs().putInt("BOOK_ID", bookId);
						getPrefs().putInt("CHAPTER_NUMBER",chapterNumber);
						
						// TTS
						stopSpeaking();
						// prevent fast tap
						lastClickTime = System.currentTimeMillis();
						// info
						setBookId(bookId);
						// setVerseCount stores verseCount, which holds getLastChapter of the
						// starting book unless a book change above replaced it.
						setChapterNumber(chapterNumber);
						setVerseCount(verseCount);
						// Set the selected text
						setSelectedText(selectedText);
					}
					showMenuActions();
					hideColorPalette();
				}
			});
        arrowRightButton.setAlpha(0.4f);
        arrowRightButton.setOnClickListener(new OnClickListener() {@Override
				public void onClick(View v) {
					// prevent fast tap
					if (System.currentTimeMillis() - lastClickTime > 200) {
						// Advances one chapter, or to chapter 1 of the next book. verseCount here
						// is the last chapter number of the current book, taken from
						// getLastChapter.
						String selectedText = null;
						int chapterNumber = getChapterNumber();
						playMp3Button.setBackgroundResource(R.drawable.play_black);
						int bookId = getBookId();
						int verseCount = getAppHelper().getLastChapter(bookId);
						if (chapterNumber < verseCount) {
							chapterNumber = chapterNumber + 1;
							selectedText = Integer.toString(chapterNumber);
							chapterButton.setText(selectedText);
							setVerseNumber(1);
							// set prefs
							getPrefs()
									.putInt("VERSE_NUMBER", getVerseNumber());
							showChapter(bookId, chapterNumber);
						} else {
							// The book changes only while bookId is below getBookCount. OT-only
							// advances only below 39, NT-only only from 40 up, full translations
							// always; when no branch advances, chapter 1 of the same book is
							// reloaded, as for OT-only at the last chapter of book 39.
							if (bookId < getBookCount()) {
								// support only_ot / only_nt translations
								if (isOnlyOT()) {
									if (bookId < otBookCount) {
										bookId = bookId + 1;
									}
								}
								if (isOnlyNT()) {
									if (bookId > otBookCount) {
										bookId = bookId + 1;
									}
								}
								if (isOnlyOT() == false && isOnlyNT() == false) {
									bookId = bookId + 1;
								}
								chapterNumber = 1;
								try {
									// If the new book's count cannot be read, verseCount keeps the
									// old book's value.
									verseCount = getAppHelper().getLastChapter(bookId);
								} catch (Exception ignore) {}
								setBookName(getAppHelper().getBookTitle(bookId));
								bookButton.setText(getBookName());
								selectedText = Integer.toString(chapterNumber);
								chapterButton.setText(selectedText);
								setVerseNumber(1);
								// set prefs
								getPrefs()
										.putInt("VERSE_NUMBER", getVerseNumber());
								showChapter(bookId, chapterNumber);
							}
						}
						getPrefs().putInt("BOOK_ID", bookId);
						getPrefs().putInt("CHAPTER_NUMBER",chapterNumber);
						// TTS
						stopSpeaking();
						// prevent fast tap
						lastClickTime = System.currentTimeMillis();
						// The new position is stored in the shared keys that the properties below
						// read.
						setBookId(bookId);
						setChapterNumber(chapterNumber);
						setVerseCount(verseCount);
						// Set the selected text
						setSelectedText(selectedText);
					}
					showMenuActions();
					hideColorPalette();
				}
			});
        this.dismissButton.setOnClickListener(new OnClickListener() {@Override
				public void onClick(View v) {
					showMenuActions();
					hideColorPalette();
				}
			});
        this.dismissButton.setOnLongClickListener(new OnLongClickListener() {@Override
				public boolean onLongClick(View v) {
					ToastUtils.showHint(MainActivity.this, getString(R.string.dismiss));
					return true;
				}
			});
		changeFontTypeBtn.setOnLongClickListener(new OnLongClickListener() {@Override
			public boolean onLongClick(View v) {
				ToastUtils.showMessage(MainActivity.this, getString(R.string.change_font));
				return true;
			}
		});
        this.shareButton.setOnLongClickListener(new OnLongClickListener() {@Override
				public boolean onLongClick(View v) {
					ToastUtils.showHint(MainActivity.this, getString(R.string.share_selected));
					return true;
				}
			});
        // Marks each selected verse as favourite with its chapter, verse and number fields, then
        // resets menu and palette and shows a hint.
        this.favoriteButton.setOnClickListener(new OnClickListener() {@Override
				public void onClick(View v) {
					VerseAdapter2 adapter = getVerseAdapter();
					List<Integer> selectedIds = adapter.getSelectedIds();
					for (Integer verseId : selectedIds) {
						Verse targetVerse = adapter.getItem(verseId);
						getAppHelper().setFavorite(targetVerse.getChapter(),
								targetVerse.getVerse(), targetVerse.getVerseNumber(), true);
					}
					showMenuActions();
					hideColorPalette();
					String txt = getString(R.string.added_to_favorites);
					ToastUtils.showHint(MainActivity.this, txt);
				}
			});

		this.favoriteButton.setOnLongClickListener(new OnLongClickListener() {@Override
			public boolean onLongClick(View v) {
				ToastUtils.showHint(MainActivity.this, getString(R.string.add_to_favorites));
				return true;
			}
		});
        this.annotationButton.setOnClickListener(new OnClickListener() {@Override
				public void onClick(View v) {
					// Acts on the last id in the selection list; with nothing selected the click
					// does nothing. The row view found by ListViewUtils supplies the annotation
					// button and text that the dialog updates.
					VerseAdapter2 verseAdapter_ = getVerseAdapter();
					// last selected index
					List<Integer> lastSelectedIndexList = verseAdapter_
							.getSelectedIds();
					int lastSelectedIndex = lastSelectedIndexList.size() -1;
					if (lastSelectedIndex >= 0) {
						Integer verseIdInt = lastSelectedIndexList
								.get(lastSelectedIndex);
						Verse targetVerse = verseAdapter_
								.getItem(verseIdInt);
						View targetVerseParent = ListViewUtils.getItemView(
								verseIdInt,
								bibleList);
						Button seeAnnotationsBtn = (Button) targetVerseParent
								.findViewById(R.id.btnSeeAnnotation);
						seeAnnotationsBtn.setText(getString(R.string.see_annotations));
						TextView annotationText = (TextView) targetVerseParent
								.findViewById(R.id.annotation);
						DialogHelper.showEditAnnotationDialog(MainActivity.this, targetVerse,
								seeAnnotationsBtn, annotationText);
						showMenuActions();
						hideColorPalette();
					}
				}
			});
        this.annotationButton.setOnLongClickListener(new OnLongClickListener() {@Override
			public boolean onLongClick(View v) {
				ToastUtils.showHint(MainActivity.this, getString(R.string.add_annotations));
				return true;
			}
		});
        copyButton.setOnClickListener(new OnClickListener() {@Override
            public void onClick(View v) {
                // The copied text starts with the first list item's book name and verse, a blank
                // line, then each selected verse's translation on its own line, in the order of
                // getSelectedIds.
                VerseAdapter2 adapter = getVerseAdapter();
                List<Integer> lastSelectedIndexList = adapter
                        .getSelectedIds();
                StringBuilder sb = new StringBuilder();
                Verse v_ = (Verse) bibleList.getItemAtPosition(0);
                sb.append(v_.getBookName()).append(" ").
                        append(v_.getVerse()).
                        append("\n\n");
                for (Integer verseIndex : lastSelectedIndexList) {
                    Verse targetVerse = adapter.getItem(verseIndex);
                    sb.append(targetVerse.getTranslation()).append("\n");
                }
                String shareText = sb.toString();
                final String title = getString(R.string.copied_to_clipboard);
                ClipboardUtils.copy(MainActivity.this, shareText, title);
                showMenuActions();
                hideColorPalette();
            }
        });
        copyButton.setOnLongClickListener(new OnLongClickListener() {@Override
            public boolean onLongClick(View v) {
                ToastUtils.showHint(MainActivity.this, getString(R.string.copy_text));
                return true;
            }
        });
        // init color buttons
        {
		{
			final ImageButton color1Btn = (ImageButton) this
					.findViewById(R.id.color1Btn);
                    // Slot 1 uses MarkColorApplyListener, which removes the mark, and slots 2 to
                    // 10 use VerseColorListener. The number passed matches the bookmark slot that
                    // the colour switches map to color_to_appy_N.
                    color1Btn.setOnClickListener(new MarkColorApplyListener(this,
                                                    bibleList,
							1));
		}
		{
			final Button color2Btn = (Button) this
					.findViewById(R.id.color2Btn);
                    color2Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							2));
		}
		{
			final Button color3Btn = (Button) this
					.findViewById(R.id.color3Btn);
                    color3Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							3));
		}
		{
			final Button color4Btn = (Button) this
					.findViewById(R.id.color4Btn);
                    color4Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							4));
		}
		{
			final Button color5Btn = (Button) this
					.findViewById(R.id.color5Btn);
                    color5Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							5));
		}
		{
			final Button color6Btn = (Button) this
					.findViewById(R.id.color6Btn);
                    color6Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							6));
		}
		{
			final Button color7Btn = (Button) this
					.findViewById(R.id.color7Btn);
                    color7Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							7));
		}
		{
			final Button color8Btn = (Button) this
					.findViewById(R.id.color8Btn);
                    color8Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							8));
		}
		{
			final Button color9Btn = (Button) this
					.findViewById(R.id.color9Btn);
                    color9Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							9));
		}
		{
			final Button color10Btn = (Button) this
					.findViewById(R.id.color10Btn);
                    color10Btn.setOnClickListener(new VerseColorListener(this,
                                                    bibleList,
							10));
		}
        }
        // Must run before the listeners below, because it fills the day/night and font button
        // fields they use.
        initTopButtons();
        // day/ night
        this.dayNightButton
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cycles 0 to 1 to 2 and back to 0. The footer colour follows,
                        // applyScreenMode redraws the rows, and SCREEN_MODE keeps the choice.
                        switch (screenMode) {
                            case 0:
                                screenMode = 1;
                                break;
                            case 1:
                                screenMode = 2;
                                break;
                            case 2:
                                screenMode = 0;
                                break;
                            default:
                                break;
                        }
						if (footerView != null) {
							switch (screenMode) {
							case 0:
								footerView.setBackgroundColor(Color.DKGRAY);
								break;
							case 2:
								footerView.setBackgroundColor(Color.parseColor("#CCA17F"));
								break;
							case 1:
								footerView.setBackgroundColor(Color.WHITE);
								break;
							}
						}
                        applyScreenMode(screenMode);
                        getPrefs().putInt("SCREEN_MODE",screenMode);
                    }
                });
        this.dayNightButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showMessage(MainActivity.this, getString(R.string.day_night_mode));
                return true;
            }
        });
        this.increaseFontButton
                .setOnClickListener(new OnClickListener() {@Override
                    public void onClick(View v) {
                        increaseFontSize();
                    }
                });
        this.increaseFontButton
                .setOnLongClickListener(new OnLongClickListener() {@Override
                    public boolean onLongClick(View v) {
                        ToastUtils.showMessage(MainActivity.this,
                                getString(R.string.increase_font));
                        return true;
                    }
                });
        this.decreaseFontButton
                .setOnClickListener(new OnClickListener() {@Override
                    public void onClick(View v) {
                        decreaseFontSize();
                    }
                });
        this.decreaseFontButton
                .setOnLongClickListener(new OnLongClickListener() {@Override
                    public boolean onLongClick(View v) {
                            ToastUtils.showMessage(MainActivity.this,
                                    getString(R.string.decrease_font));
                        return true;
                    }
                });
        this.playMp3Button.setOnLongClickListener(new OnLongClickListener() {@Override
            public boolean onLongClick(View v) {
                    ToastUtils.showMessage(MainActivity.this,
                            getString(R.string.play_audio));
                return true;
            }
        });
        // general
        {
            // day/night mode
			int currentMode = ThemeUtils.getScreenMode(getPreferences());
			// The ad view is set up with the ThemeUtils mode, but screenMode is overwritten
			// further down with the stored SCREEN_MODE.
			screenMode = currentMode;
            // ads
			ThemeUtils.setupAdView(currentMode,
					(LinearLayout) findViewById(R.id.adView));
        }

		// Toggles the tapped verse's selection. A selected verse joins the adapter's ids and opens
		// the action menu; deselecting the last one restores the normal menu. The row then turns
		// grey, or back to its bookmark or screen-mode colour, with text colour and the selected
		// label updated.
		this.bibleList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent_, View view, int pos, long id) {
				// The palette opens on every tap; deselecting the last selected verse closes it
				// again through hideColorPalette.
				showColorPalette();
				// Verse that is selected (String)
				Verse selectedVerse = null;
				if (parent_ != null) {
					selectedVerse = (Verse) parent_.getItemAtPosition(pos);
				}
				if (selectedVerse != null) {
					selectedVerse.setSelected(!selectedVerse.isSelected());
				}
				View scrollView = view;
				TextView tvText = (TextView) scrollView
						.findViewById(R.id.historicDescription);
				LinearLayout menuActions = (LinearLayout) MainActivity.this
						.findViewById(R.id.menu_actions);
				VerseAdapter2 verseAdapter_ = getVerseAdapter();
				if (selectedVerse != null && selectedVerse.isSelected()) {
					// menu bar
					menuActions.setVisibility(View.VISIBLE);
					LinearLayout menuFilter = (LinearLayout) MainActivity.this
							.findViewById(R.id.filter);
					menuFilter.setVisibility(View.GONE);
					verseAdapter_.addSelected(pos);
				} else {
					verseAdapter_.removeSelected(pos);
					// restore to normal state
					if (verseAdapter_.getSelectedCount() == 0) {
						showMenuActions();
						hideColorPalette();
					}
				}
				// set color (Show color)
				if (selectedVerse != null && selectedVerse.isSelected()) {
					view.setBackgroundColor(Color.GRAY);
				} else {
					int bookmarkedColor = R.color.color_to_appy_1;
						if (selectedVerse != null && selectedVerse.isBookmarked()) {
							int bookmarkedPosition = selectedVerse != null ? selectedVerse
									.getPosition() : 0;
							switch (bookmarkedPosition) {
							case 1:
								bookmarkedColor = R.color.color_to_appy_1;
								break;
							case 2:
								bookmarkedColor = R.color.color_to_appy_2;
								break;
							case 3:
								bookmarkedColor = R.color.color_to_appy_3;
								break;
							case 4:
								bookmarkedColor = R.color.color_to_appy_4;
								break;
							case 5:
								bookmarkedColor = R.color.color_to_appy_5;
								break;
							case 6:
								bookmarkedColor = R.color.color_to_appy_6;
								break;
							case 7:
								bookmarkedColor = R.color.color_to_appy_7;
								break;
							case 8:
								bookmarkedColor = R.color.color_to_appy_8;
								break;
							case 9:
								bookmarkedColor = R.color.color_to_appy_9;
								break;
							case 10:
								bookmarkedColor = R.color.color_to_appy_10;
								break;
							default:
							}
							view.setBackgroundResource(bookmarkedColor);
						} else {
							switch (screenMode) {
							case 0:
								view.setBackgroundColor(Color.DKGRAY);
								break;
							case 2:
								view.setBackgroundColor(Color.parseColor("#CCA17F"));
								break;
							case 1:
								view.setBackgroundColor(Color.WHITE);
								break;
							}
						}
						switch (screenMode) {
						case 0:
							tvText.setTextColor(Color.parseColor("#FFFFFF"));
							break;
						case 2:
							tvText.setTextColor(Color.parseColor("#000000"));
							break;
						case 1:
							tvText.setTextColor(Color.parseColor("#000000"));
							break;
						}
						// selected
						TextView tvSelected = (TextView) scrollView
								.findViewById(R.id.selected);
						tvSelected
								.setText(Boolean.toString(selectedVerse
										.isSelected()));
					// end Set color
					}
				}
		});
		{
			// These messages appear on each resume, because initViews runs in onResume.
			if (isOnlyNT()) {
				DialogHelper.showStyledMessageDialog(this,
						getString(R.string.only_nt_msg));
			}
			if (isOnlyOT()) {
				DialogHelper.showStyledMessageDialog(this, getString(R.string.only_ot_msg));
			}
		}
		// footer
		LayoutInflater inflater = this.getLayoutInflater();
		// Inflated with the list as parent but not attached, then added as a non-selectable
		// footer. This wraps the list's adapter, which getVerseAdapter unwraps, and showChapter
		// finds the mark-as-read button here.
		footerView = (ViewGroup) inflater.inflate(R.layout.listview_footer, bibleList, false);
		bibleList.addFooterView(footerView, null, false);
		try {
			// Banner loading and footer colouring share one try, so a failure in either is dropped
			// and screenMode is then read again below.
			new AdRotator(this).showBanner();
			int currentMode = getPrefs().getInt("SCREEN_MODE",
												1);
			this.screenMode = currentMode;
			switch (currentMode) {
			case 0:
				footerView.setBackgroundColor(Color.DKGRAY);
				break;
			case 2:
				footerView.setBackgroundColor(Color.parseColor("#CCA17F"));
				break;
			case 1:
				footerView.setBackgroundColor(Color.WHITE);
				break;
			}
		} catch (Exception e) {
			e.getMessage();
		}
		screenMode = getPrefs().getInt("SCREEN_MODE", 1);
		playMp3Button.setOnClickListener(new OnClickListener() {@Override
            public void onClick(View v) {
            	// Playing requires both ttsReady from backupTts and LANG_AVAILABLE from the main
            	// engine. Otherwise the voice data install screen is opened, with the store page
            	// from StoreUtils.playStoreUrl as fallback.
            	if (ttsReady && ttsLanguageStatus == TextToSpeech.LANG_AVAILABLE) {
            		// A press while speaking stops: the spoken row is repainted, the list scrolls
            		// to verse 1, and stopSpeaking resets the position and rebuilds the engine.
            		if (tts != null && tts.isSpeaking()) {
                        View speakingPositionView = getVerseView(speakingPosition);
                        if (speakingPositionView != null) {
    						switch (screenMode) {
    							case 0: // night mode
    								speakingPositionView.setBackgroundColor(Color.WHITE);
    								break;
    							case 1: // day mode
    								speakingPositionView.setBackgroundColor(Color.BLACK);
    								break;
    							case 2: // sun mode
    								speakingPositionView.setBackgroundColor(Color.parseColor("#CCA17F"));
    								break;
    						}
    					}
    					// restore position
    					scrollToVerse(1);
    					// update status
    					MainActivity.isSpeaking = true;
    					getPreferences().putBoolean("IS_SPEAKING", MainActivity.isSpeaking);
    					// stop tts & prepare for another tts text
    					stopSpeaking();
    				} else {
    					{
    						MainActivity.isSpeaking = false;
    	                    getPreferences().putBoolean("IS_SPEAKING", MainActivity.isSpeaking);
    					}
    					// Otherwise a new main-looper handler is made, the position reset to 0 and
    					// a new SpeechThread posted, which starts with the first verse.
    					handler = new Handler(Looper.getMainLooper());
    					speakingPosition = 0;
    					getPreferences().putInt("XXX", speakingPosition);
    					speakThread = new SpeechThread();
    					handler.post(speakThread);
    				}
            	} else {
	                try {    
	                    Intent i = new Intent();
	                    i.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
	                    startActivity(i);
	                 }
	                 catch (Exception e){
	                	 try {
                       String uri = StoreUtils.playStoreUrl("com.google.android.tts");
	                	 ActivityNavigator.openUrl(MainActivity.this,
												   uri);
	                	 }catch (Exception e2){}
	                 }
                }
            }
        });
		// Stops speech, builds the share text the same way as the copy button, keeps it in
		// shareText for the permission callback, and opens the chooser with the speech rate, theme
		// colour and the selected positions joined as "3,5,".
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MainActivity.this.stopSpeaking();
				final VerseAdapter2 adapter = getVerseAdapter();
				List<Integer> selectedIds = adapter.getSelectedIds();
				Verse firstVerse = (Verse) bibleList.getItemAtPosition(0);
				StringBuilder sb = new StringBuilder();
				sb.append(firstVerse.getBookName()).
						append(" ").
						append(firstVerse.getVerse()).
						append("\n\n");
				for (Integer strNum : selectedIds) {
					Verse targetVerse = adapter.getItem(strNum);
					if (targetVerse != null) {
						sb.append(targetVerse.getTranslation()).append("\n");
					}
				}
				shareText = sb.toString();
				if (shareText == null) {
					shareText = "";
				}
				String shareVia = getString(R.string.share_via);
				final float speechRate = getPreferences().getFloat(
						"AUDIO_BIBLE_SPEECH_RATE", 1f);
				themeColor = getThemeColor();
				List<Integer> selectedIds_ = getVerseAdapter().getSelectedIds();
				StringBuilder idList = new StringBuilder();
				for (Integer id : selectedIds_) {
					idList.append(id.intValue()).append(",");
				}
				String selectedIdsString = idList.toString();
				// share button
				if (Build.VERSION.SDK_INT >= 23) {
					ShareHelper.showShareChooser(MainActivity.this,
									   shareText,
									   R.drawable.icon_splash,
									   buildAppInfo(),
									   shareVia,
									   getTranslationLocale(),
									   speechRate, themeColor, PictureGalleryActivity.class, selectedIdsString);
				} else {
					ShareHelper.showShareChooser(MainActivity.this,
									   shareText,
									   R.drawable.icon_splash,
									   buildAppInfo(),
									   shareVia,
									   getTranslationLocale(),
									   speechRate, themeColor, PictureGalleryActivity.class, selectedIdsString);
				}
				showMenuActions();
				hideColorPalette();
				showMenuActions();
				hideColorPalette();
			}
		});
	}

    /**
     * Bind the day/night and font size buttons.
     */
    private void initTopButtons() {
        // Fills the fields that the day/night and font-size listeners in initViews attach to.
        this.dayNightButton = (Button) this.findViewById(R.id.day_night_mode);
        this.increaseFontButton = (ImageButton) this.findViewById(R.id.increase_font);
        this.decreaseFontButton = (ImageButton) this.findViewById(R.id.decrease_font);
    }

	/**
	 * Hard stop used when leaving the screen. The main engine is stopped, shut down and nulled
	 * without a rebuild, the position returns to 0, and then backupTts is released. With tts
	 * already null it returns at once and backupTts stays as it is; a RuntimeException also ends
	 * it before the backup step.
	 */
	private void stopSpeech() {
		try {
			// stop tts
			if (tts == null) {
				return;
			}
			MainActivity.isSpeaking = false;
			getPreferences().putBoolean("IS_SPEAKING", MainActivity.isSpeaking);
			tts.stop();
			tts.shutdown();
			tts = null;
			speakingPosition = 0;
			getPreferences().putInt("XXX", speakingPosition);
		} catch (RuntimeException ignore) {
			return;
		}
		try {
			if (backupTts != null) {
				// stop tts
				backupTts.stop();
				backupTts.shutdown();
				backupTts = null;
			}
		} catch (Exception ignore) {}
	}

	/**
	 * Speech stops for good before the dashboard opens; the close animation replaces the default
	 * transition.
	 */
	@Override
	public void onBackPressed() {
		// stop tts
		stopSpeech();
		ActivityNavigator.start(MainActivity.this, DashboardActivity.class);
		this.finish();
		overridePendingTransition(0, R.anim.play_panel_close_background);
	}

	/**
	 * Layout and listeners are built in onResume through initViews, not here.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	/**
	 * Runs the same teardown as onStop, after the framework's own destruction step.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tearDownSpeech();
	}

	/**
	 * Stops and shuts down the speech engines, interrupts the speech thread and clears the handler
	 * queue; used by onDestroy and onStop.
	 */
	private void tearDownSpeech() {
		try {
			stopSpeech();
		} catch (Exception ignore) {}
		try {
			if (this.speakThread != null) {
				this.speakThread.interrupt();
				this.speakThread = null;
			}
		} catch (Exception ignore) {}
		try {
			if (this.handler != null) {
				// removeCallbacksAndMessages(null) drops every pending post, including queued
				// SpeechThread runs, so no verse starts after teardown.
				this.handler.removeCallbacksAndMessages(null);
				this.handler = null;
			}
		} catch (Exception ignore) {}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityUtils.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restartTts();
	}

	/**
	 * Full rebuild on each resume, in this order: views and listeners, titles unless
	 * REMOVE_TITLES, screen mode, backup engine, translation initials, book list, theme,
	 * full-screen footer, keep-screen-on, and finally the stored chapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
		boolean removeTitles = getPrefs().getBoolean("REMOVE_TITLES", false);
		if (removeTitles == false) {
			loadTitles();
		}
		applyScreenMode(screenMode);
		if (removeAudioButton == false) {
			initTts(this.getTranslationLocale());
		}
		translationButton.setText(this.getTranslationInitials());
		loadVerses();
		applyTheme();
		// apply theme
		this.themeColor = getThemeColor();
		bookButton.setTextColor(this.themeColor);
		bookButton.setBackgroundColor(Color.WHITE);
		chapterButton.setTextColor(this.themeColor);
		chapterButton.setBackgroundColor(Color.WHITE);
		translationButton.setTextColor(this.themeColor);
		translationButton.setBackgroundColor(Color.WHITE);
        // set full screen mode
		boolean isFullScreenMode = getPrefs().getBoolean("IS_FULL_SCREEN_MODE", false);
		LinearLayout footerLayout = (LinearLayout) this.findViewById(R.id.footer);
		if (isFullScreenMode) {
			footerLayout.setVisibility(View.GONE);
		}
        // day,mode, sun mode
		screenMode = getPrefs().getInt("SCREEN_MODE", 1);
        // screen must be on
		keepScreenOn = getPrefs().getBoolean("KEEP_SCREEN_ACTIVE", true);
		// get the removeAudioButton flag
		this.removeAudioButton = getPrefs().getBoolean("REMOVE_AUDIO_BIBLE_BUTTON", false);
		if (this.keepScreenOn) {
			// keep screen active
			ActivityUtils.keepScreenOn(this);
		}
		boolean showAd = getPreferences().getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
		boolean isTranslationOnlyOT = getPreferences().getBoolean("TRANSLATION_ONLY_OT", false);
		boolean isTranslationOnlyNT = getPreferences().getBoolean("TRANSLATION_ONLY_NT", false);
		final int storedBookId = getPreferences().getInt("BOOK_ID", 1);
		final int storedChapter = getPreferences().getInt("CHAPTER_NUMBER", 1);
		int bookId = 1;
		int chapter = 1;
		// The stored position is moved into the translation's range: OT-only with a stored book
		// above 39 opens 1:1, and NT-only with a book below 40 opens 40:1. So a stored 45:3 under
		// OT-only opens 1:1, and a stored 10:5 under NT-only opens 40:1.
		if (isTranslationOnlyOT && storedBookId > this.otBookCount) {
			bookId = 1;
			chapter = 1;
		} else {
			bookId = storedBookId;
			chapter = storedChapter;
		}
		if (isTranslationOnlyNT && bookId < (this.otBookCount + 1)) {
			bookId = this.otBookCount + 1;
			chapter = 1;
		}
		// Ids of 0 or below fall back to book 1, chapter 1.
		if (bookId > 0 && chapter > 0) {
			showChapter(bookId, chapter);
		} else {
			// default to the first chapter of the first book
			bookId = 1;
			setBookName(getAppHelper().getBookTitle(bookId));
			setSelectedText(Integer.toString(bookId));
			chapter = 1;
			showChapter(bookId, chapter);
		}
		setBookId(bookId);
		setChapterNumber(chapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The activity tears down speech here too, as onDestroy does, without the framework's own
		// destruction. Leaving the screen therefore ends playback, and onRestart builds a new
		// engine through restartTts.
		tearDownSpeech();
	}

	/**
	 * getBookCount reads this back, and the right arrow uses it as its upper bound.
	 */
	public void setBookCount(int bookCount) {
		getPreferences().putInt(BibleConstants.KEY_BOOK_COUNT,bookCount);
	}

	/**
	 * Stores the value that both arrow listeners compute from getLastChapter.
	 */
	public void setVerseCount(int verseCount) {
		getPreferences().putInt(BibleConstants.KEY_VERSE_COUNT,verseCount);
	}

	/**
	 * Update the day/night button and redraw the verses.
	 * 
	 * @param screenMode
	 */
	public void applyScreenMode(int screenMode) {
		switch (screenMode) {
			case 0: // night mode
				dayNightButton.setBackgroundResource(R.drawable.moon);
				break;
			case 1: // day mode
				dayNightButton.setBackgroundResource(R.drawable.sun);
				break;
			case 2: // sun mode
				dayNightButton.setBackgroundResource(R.drawable.sepia);
				break;
		}
		ViewTinter.tintWithResource(this,
				dayNightButton, R.color.button_color);
		// Setting the same adapter again makes the list rebuild its rows in the new mode; it is
		// unwrapped first, and setAdapter wraps it again because the list has a footer.
		VerseAdapter2 adapter = this.getVerseAdapter();
		bibleList.setAdapter(adapter);
	}

	/**
	 * Builds backupTts, whose init result sets ttsReady for the play button; the translation
	 * language is applied to it when the engine reports it available.
	 */
	public void initTts(String localeCode) {
		// wait for onInit; the engine of an earlier resume is released first
		if (backupTts != null) {
			backupTts.shutdown();
		}
		backupTts = new TextToSpeech(MainActivity.this, new OnInitListener() {
			@Override
			public void onInit(int status) {
				// On failure the controls are still shown, and with ttsReady false a play press
				// opens the install screen.
				if (status == TextToSpeech.SUCCESS) {
					ttsReady = true;
					if (backupTts != null) {
						Locale currentLocale = new Locale(MainActivity.this.getTranslationLocale());
						if (backupTts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_AVAILABLE) {
							try {
								backupTts.setLanguage(currentLocale);
								if (audioContainer != null) {
									audioContainer.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {}
						}
					}
				} else {
					ttsReady = false;
					if (audioContainer != null) {
						audioContainer.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Stop any current speaking thread.
	 * 
	 */
	public void stopSpeaking() {
		// Soft stop used by navigation and the play button. If an engine exists it is stopped and
		// shut down, the spoken row repainted, the position reset, and restartTts builds a new
		// engine that calls onInit again. The position and speakThread are cleared in every case,
		// including when tts is null.
		if (tts != null) {
			isSpeaking = false;
			getPreferences().putBoolean("IS_SPEAKING", isSpeaking);
			if (tts.isSpeaking()) {
				tts.stop();
			}
			tts.shutdown();
			// resume style
			View speakView = getVerseView(speakingPosition);
			switch (screenMode) {
				case 0: // night mode
					if (speakView != null) {
						speakView.setBackgroundColor(Color.BLACK);
					}
					break;
				case 1: // day mode
					if (speakView != null) {
						speakView.setBackgroundColor(Color.WHITE);
					}
					break;
				case 2: // sun mode
					if (speakView != null) {
						speakView.setBackgroundColor(Color.parseColor("#CCA17F"));
					}
					break;
			}
			// restore position
			speakingPosition = 0;
			getPreferences().putInt("XXX", speakingPosition);
			int bookmarkedColor = R.color.color_to_appy_1;
			Verse verse = null;
			if (speakingPosition > -1 && verses != null
					&& speakingPosition < verses.size()) {
				verse = verses.get(speakingPosition);
			} else {
				verse = new Verse();
			}
			if (verse.isBookmarked()) {
				int bookmarkedPosition = verse.getPosition();
				switch (bookmarkedPosition) {
					case 1:
						bookmarkedColor = R.color.color_to_appy_1;
						break;
					case 2:
						bookmarkedColor = R.color.color_to_appy_2;
						break;
					case 3:
						bookmarkedColor = R.color.color_to_appy_3;
						break;
					case 4:
						bookmarkedColor = R.color.color_to_appy_4;
						break;
					case 5:
						bookmarkedColor = R.color.color_to_appy_5;
						break;
					case 6:
						bookmarkedColor = R.color.color_to_appy_6;
						break;
					case 7:
						bookmarkedColor = R.color.color_to_appy_7;
						break;
					case 8:
						bookmarkedColor = R.color.color_to_appy_8;
						break;
					case 9:
						bookmarkedColor = R.color.color_to_appy_9;
						break;
					case 10:
						bookmarkedColor = R.color.color_to_appy_10;
						break;
					default:
				}
				if (speakView != null) {
					speakView.setBackgroundResource(bookmarkedColor);
				}
			}
			// play button
			playMp3Button.setBackgroundResource(R.drawable.play_black);
			tts = null;// null for init
			speakingPosition = 0;
			getPreferences().putInt("XXX", speakingPosition);
			this.restartTts();
		}
		speakingPosition = 0;
		getPreferences().putInt("XXX", speakingPosition);
		try {
			if (speakThread != null) {
				speakThread.interrupt();
			}
			speakThread = null;
		} catch (Exception ignore) {}
	}

    // Public properties
    public String getBookName() {
        // These properties all read and write BibleConstants keys; getters return 0 or empty text
        // when nothing is stored yet.
        return getPreferences().getString(BibleConstants.KEY_BOOK_NAME, "");
    }

    /**
     * Set the name of the current book.
     *
     * @param bookName
     */
    public void setBookName(String bookName) {
        getPreferences().putString(BibleConstants.KEY_BOOK_NAME, bookName);
    }

    /**
     * Get the id of the current book.
     */
    public int getBookId() {
        return getPreferences().getInt(BibleConstants.KEY_BOOK_ID, 0);
    }

    /**
     * Set the id of the current book.
     *
     * @param bookId
     */
    public void setBookId(int bookId) {
        getPreferences().putInt(BibleConstants.KEY_BOOK_ID, bookId);
    }

    /**
     * Backup translation keys default to null, except the locale code, which defaults to the
     * current translation locale.
     */
    public String getBackupDictionaryPath() {
		return getPreferences().getString("BACKUP_TRANSLATION_DB_DICTIONARY_PATH", null);
	}

	public String getBackupVerseFilePath() {
		return getPreferences().getString("BACKUP_TRANSLATION_DB_VERSE_FILE_PATH", null);
	}

	public String getBackupLocaleCode() {
		return getPreferences().getString("BACKUP_TRANSLATION_LOCALE_CODE", this.getTranslationLocale());
	}

	public String getBackupInitials() {
		return getPreferences().getString("BACKUP_TRANSLATION_INITIALS", null);
	}

    public String getSelectedText() {
        return getPreferences().getString(BibleConstants.KEY_SELECTED_TEXT, "");
    }

    /**
     * Set the selected text.
     *
     * @param selectedText
     */
    public void setSelectedText(String selectedText) {
        getPreferences().putString(BibleConstants.KEY_SELECTED_TEXT, selectedText);
    }

    /**
     * Get current chapter number.
     */
    public int getChapterNumber() {
        return getPreferences().getInt(BibleConstants.KEY_CHAPTER_NUMBER, 0);
    }

    /**
     * Set current chapter number.
     *
     * @param chapterNumber
     */
    public void setChapterNumber(int chapterNumber) {
        getPreferences().putInt(BibleConstants.KEY_CHAPTER_NUMBER,
                chapterNumber);
    }

	public int getVerseNumber() {
		return getPreferences().getInt(BibleConstants.KEY_VERSE_NUMBER, 0);
	}
    
	public void setVerseNumber(int verseNumber) {
		getPreferences().putInt(BibleConstants.KEY_VERSE_NUMBER, verseNumber);
	}
    public String getDictionaryPath() {
		return getPreferences().getString("TRANSLATION_DB_DICTIONARY_PATH", null);
	}
	
	public int getBookCount() {
		return getPreferences().getInt(BibleConstants.KEY_BOOK_COUNT, 0);
	}
	public int getVerseCount() {
		return getPreferences().getInt(BibleConstants.KEY_VERSE_COUNT, 0);
	}
    // end Public properties

	public String getImageFileName() {
		// Locale pt with initials JFA gives pt_jfa.jpg, and a null locale gives jfa.jpg.
		// TRANSLATION_INITIALS has to be stored, as its default is null.
		String localeCode = this.getTranslationLocale();
		StringBuilder sb = new StringBuilder();
		if (localeCode != null) {
			sb.append(localeCode.toLowerCase()).append("_");
		}
		sb.append(this.getTranslationInitials().toLowerCase()).append(".jpg");
		return sb.toString();
	}

	public String getTranslationInitials() {
		return getPreferences().getString("TRANSLATION_INITIALS",
				null);
	}

	public void setBackupLocaleCode(String translationLocaleCode) {
		getPreferences().putString("BACKUP_TRANSLATION_LOCALE_CODE", translationLocaleCode);
	}
	
	/**
	 * Stored flags of the current translation; both default to false, and the navigation and
	 * resume code branch on them.
	 */
	public boolean isOnlyOT() {
		boolean isOnlyOT = false;
		isOnlyOT = getPreferences().getBoolean("TRANSLATION_ONLY_OT", false);
		return isOnlyOT;
	}
	public boolean isOnlyNT() {
		boolean isOnlyNT = false;
		isOnlyNT = getPreferences().getBoolean("TRANSLATION_ONLY_NT", false);
		return isOnlyNT;
	}
	/**
	 * Shares the TRANSLATION_IS_PROCESSING_DOWNLOAD key that showChapter clears on a database
	 * failure.
	 */
	public boolean isDownloading() {
		boolean proc = getPreferences().getBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
		return proc;
	}

	public boolean isBackupOnlyOT() {
		boolean isOnlyOT = false;
		isOnlyOT = getPreferences().getBoolean("BACKUP_TRANSLATION_ONLY_OT", false);
		return isOnlyOT;
	}
	public boolean isBackupOnlyNT() {
		boolean isOnlyNT = false;
		isOnlyNT = getPreferences().getBoolean("BACKUP_TRANSLATION_ONLY_NT", false);
		return isOnlyNT;
	}
    public String getVerseFilePath() {
		return getPreferences().getString("TRANSLATION_DB_VERSE_FILE_PATH", null);
	}
	
	public String getLocaleCode(Activity activity) {
		// Returns the stored translation locale code, pt when nothing is stored.
		return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
	}
	public void setDownloading(boolean isDownloading) {
		getPreferences().putBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", isDownloading);
	}
	/**
	 * Restart tts.
	 */
	public TextToSpeech restartTts() {
		// Stops an engine that is still speaking but keeps it; only a null tts is replaced, as
		// left by stopSpeaking, stopSpeech or onStop. The new engine reports to onInit, which
		// updates ttsLanguageStatus.
		try {
			if (tts != null) {
				if (tts.isSpeaking()) {
					tts.stop();
				}
			}
		} catch (Exception ignore) {}
		if (tts == null) {
			tts = new TextToSpeech(this, this);
		}
		return tts;
	}
	
}
