/*
 * Shows one button per verse of the chapter saved in preferences and, on a tap, records that verse
 * and opens MainActivity. Book, chapter, verse and translation state lives in PreferenceStore, not
 * in fields, so each getter and setter goes through a stored key and the values outlive the
 * fragment. The database and preference store are built lazily from the host activity, so they
 * work only once the fragment is attached.
 */
package app.ui.translation;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.bible.db.BibleDatabase;
import app.config.BibleConstants;
import app.share.ActivityNavigator;
import app.share.ColorUtils;
import app.share.DisplayUtils;
import app.share.PreferenceStore;
import app.ui.dialog.ThemeUtils;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import java.util.Hashtable;

public class VerseGridFragment extends Fragment {

	private BibleDatabase bookStore;
	int startVerse, lastBookId;
	private PreferenceStore preferences;
	private int tintColor = 0;

	/**
	 * Built on first use from getActivity(), which is null before the fragment is attached.
	 */
	private BibleDatabase getBookStore() {
		if (bookStore == null)
			bookStore = new BibleDatabase(this.getActivity());

		return bookStore;
	}

	private PreferenceStore getPreferences() {
		if (preferences == null)
			preferences = new PreferenceStore(this.getActivity());

		return preferences;
	}

	public String getSavedBookName() {
		return getPreferences().getString(BibleConstants.KEY_BOOK_NAME, "");
	}

	public int getBookId() {
		return getPreferences().getInt(BibleConstants.KEY_BOOK_ID, 0);
	}

	public String getChapterName() {
		return getPreferences().getString(BibleConstants.KEY_CHAPTER_NAME, "");
	}

	public int getChapterNumber() {
		return getPreferences().getInt(BibleConstants.KEY_CHAPTER_NUMBER, 0);
	}

	/**
	 * A stored 0 counts as unset and falls back to R.color.theme; each call also runs
	 * ThemeUtils.applyTheme as a side effect.
	 */
	public final int getThemeColor() {
		int currentThemeColor = getPreferences().getInt("THEME_COLOR", 0);

		if (currentThemeColor == 0)
			currentThemeColor = ContextCompat.getColor(getActivity(), R.color.theme);

		ThemeUtils.applyTheme(getPreferences());
		return currentThemeColor;
	}

	public int getStartVerse() {
		return getPreferences().getInt(BibleConstants.KEY_START_VERSE, 0);
	}

	public int getVerseCount() {
		return getPreferences().getInt(BibleConstants.KEY_VERSE_COUNT, 0);
	}

	public String getTranslationName() {
		return getPreferences().getString(BibleConstants.KEY_TRANSLATION_NAME, "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getPreferences().putString("RequestFromActivityConstants", "MainActivity");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.linearlayout, container, false);
		this.getPreferences().putString("RequestFromActivityConstants", "MainActivity");
		// The button count is the size of the verse list for the saved book id and chapter number,
		// so both must be set first; an empty list gives no buttons.
		int chapterCount = getBookStore().loadChapterVerses(getBookId(), getChapterNumber()).size();
		LinearLayout tagsLayout = (LinearLayout) view.findViewById(R.id.linear_layout_tags);
		// 1 is LinearLayout.VERTICAL, so rows stack top to bottom.
		tagsLayout.setOrientation(0x00000001);
		LinearLayout layout = new LinearLayout(getActivity());
		// 0x11 is Gravity.CENTER, and -1, -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans
		// the width and centers its buttons.
		layout.setGravity(0x00000011);
		layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		// The loop starts a fresh row at i == 0, so this first row holds no buttons.
		tagsLayout.addView(layout);
		Display display = DisplayUtils.getDisplay(getActivity());

		Point point = new Point();
		display.getSize(point);
		// Buttons are squares one sixth of the screen wide: on a 1080-pixel screen each is 180
		// pixels, and five take 900.
		int width = point.x / 6;
		tintColor = getThemeColor();
		tintColor = ColorUtils.shade(tintColor, 0.6f);

		// Five buttons per row, numbered from 1
		for (int i = 0; i < chapterCount; i++) {
			if (i % 5 == 0) {
				layout = new LinearLayout(getActivity());
				layout.setGravity(0x00000011);
				layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				tagsLayout.addView(layout);
			}

			final Button button = new Button(getActivity());
			button.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			int number = i + 1;
			button.setText(Integer.toString(number));
			button.setTextSize(15.0f);
			button.setTextColor(0xffffffff);

			// BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
			// overload with the same MULTIPLY mode.
			if (Build.VERSION.SDK_INT >= 29) {
				button.getBackground().setColorFilter(new BlendModeColorFilter(tintColor, BlendMode.MULTIPLY));
			} else {
				button.getBackground().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
			}

			button.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			// The id carries the 1-based verse number that onClick reads back through v.getId().
			button.setId(number);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setVerseNumber(v.getId());
					Hashtable<String, String> ht2 = new Hashtable<String, String>();
					ht2.put("BOOK_ID", Integer.toString(getBookId()));
					ht2.put("CHAPTER_NUMBER", Integer.toString(getChapterNumber()));
					ht2.put("VERSE_NUMBER", Integer.toString(getVerseNumber()));

					getPreferences().putInt("BOOK_ID", getBookId());
                    getPreferences().putInt("CHAPTER_NUMBER", getChapterNumber());
					getPreferences().putInt("VERSE_NUMBER", getVerseNumber());
					// The field is non-null here because onCreateView already called getBookStore.
					bookStore.addHistory(getBookId(), getChapterNumber(), getVerseNumber());

					int verseNumber = getVerseNumber();

					// A stored value of 0 or less is looked up as verse 1.
					if (verseNumber <= 0) {
						verseNumber = 1;
					}

					verseNumber = getBookStore().findVerseId(getBookId(), getChapterNumber(), verseNumber);

					// Open activity
					if (verseNumber > 0) {
						ActivityNavigator.startActivity(getActivity(), MainActivity.class);
					}
				}
			}


			);
			layout.addView(button);

			// Pad the last row with invisible buttons
			if (number == chapterCount) {
				// For 23 verses, 23 % 5 = 3, so 5 - 3 = 2 fillers are added; INVISIBLE (4) keeps
				// their space, so the last row's buttons line up with the columns above instead of
				// being centered.
				if (chapterCount % 5 != 0) {
					for (int i1 = 0, max = 5 - chapterCount % 5; i1 < max; i1++) {
						Button dummyButton = new Button(getActivity());
						dummyButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
						int dummyId = number + 1;
						dummyButton.setText(Integer.toString(dummyId));
						dummyButton.setTextSize(15.0f);
						dummyButton.setVisibility(0x00000004);
						dummyButton.setBackgroundColor(tintColor);
						dummyButton.setTextColor(0xffffffff);
						dummyButton.setLayoutParams(new LinearLayout.LayoutParams(width, width));
						dummyButton.setId(dummyId);
						layout.addView(dummyButton);
					}
				}
			}
		}

		return view;
	}

	public int getVerseNumber() {
		return getPreferences().getInt(BibleConstants.KEY_VERSE_NUMBER, 0);
	}

	public void setBookName(String bookName) {
		this.getPreferences().putString(BibleConstants.KEY_BOOK_NAME, bookName);
	}

	public void setBookId(int bookId) {
		this.getPreferences().putInt(BibleConstants.KEY_BOOK_ID, bookId);
	}

	public void setChapterName(String chapter) {
		this.getPreferences().putString(BibleConstants.KEY_CHAPTER_NAME, chapter);
	}

	public void setChapterNumber(int chapter) {
		this.getPreferences().putInt(BibleConstants.KEY_CHAPTER_NUMBER, chapter);
	}

	public void setStartVerse(int verseNumber) {
		this.getPreferences().putInt(BibleConstants.KEY_START_VERSE, verseNumber);
	}

	public void setVerseCount(int verseNumber) {
		this.getPreferences().putInt(BibleConstants.KEY_VERSE_COUNT, verseNumber);
	}

	public void setTranslationName(String translationName) {
		this.getPreferences().putString(BibleConstants.KEY_TRANSLATION_NAME, translationName);
	}

	public void setVerseNumber(int verseNumber) {
		this.getPreferences().putInt(BibleConstants.KEY_VERSE_NUMBER, verseNumber);
	}
}
