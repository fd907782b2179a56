package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.db.BibleDatabase;
import app.config.BibleConstants;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * AlertDialog that displays the verse numbers of the selected chapter, allowing the user to pick one.
 * 
 * 
 */
public class SelectVerseNumberAlertDialogActivity extends BaseActivity {
	private PreferenceStore preferences;
	private BibleDatabase repository;

	// //////////////////////////////////////
	// Preference accessors
	// //////////////////////////////////////

	/**
	 * @return a string containing the abbreviation of the currently requested book.
	 */
	public String getBookAbbreviation() {
		return getPreferences().getString(BibleConstants.BOOK_ABBREVIATION, "");
	}

	/**
	 * @param bookAbbr the abbreviation of a book (ex: "gn")
	 */
	public void setBookAbbreviation(String bookAbbr) {
		getPreferences().putString(BibleConstants.BOOK_ABBREVIATION, bookAbbr);
	}

	/**
	 * @return a string containing the name of the currently requested book.
	 */
	public String getBookName() {
		return getPreferences().getString(BibleConstants.BOOK_NAME, "");
	}

	/**
	 * @param bookname the name of a book (ex: "Juan").
	 */
	public void setBookName(String bookname) {
		getPreferences().putString(BibleConstants.BOOK_NAME, bookname);
	}

	// book_id

	/**
	 * @return the id of the book
	 */
	public int getBookId() {
		return getPreferences().getInt(BibleConstants.BOOK_ID, 0);
	}

	/**
	 * @param book_id the id of the book
	 */
	public void setBookId(int book_id) {
		getPreferences().putInt(BibleConstants.BOOK_ID, book_id);
	}

	// chapter_nr

	public String getChapterTitle() {
		return getPreferences().getString(BibleConstants.CHAPTER_TITLE, "");
	}

	public void setChapterTitle(String ch_title) {
		getPreferences().putString(BibleConstants.CHAPTER_TITLE, ch_title);
	}

	// chapter_number

	/**
	 * @param chapter_number the chapter_number of the request
	 */
	public void setChapterNumber(int chapter_number) {
		getPreferences().putInt(BibleConstants.CHAPTER_NUMBER, chapter_number);
	}

	/**
	 * @return the chapter number of the request
	 */
	public int getChapterNumber() {
		return getPreferences().getInt(BibleConstants.CHAPTER_NUMBER, 0);
	}

	// nr

	/**
	 * @param nr The position of this book in the ListView;
	 */
	public void setBookPosition(int nr) {
		getPreferences().putInt(BibleConstants.BOOK_POSITION, nr);
	}

	/**
	 * @return The index of this book in the ListView.
	 */
	public int getBookPosition() {
		return getPreferences().getInt(BibleConstants.BOOK_POSITION, 0);
	}

	// chapter count

	/**
	 * @return the number of chapters in current book.
	 */
	public int getChapterCount() {
		return getPreferences().getInt(BibleConstants.CHAPTER_COUNT, 0);
	}

	/**
	 * @param chapterCount the number of chapters in current book.
	 */
	public void setChapterCount(int chapterCount) {
		getPreferences().putInt(BibleConstants.CHAPTER_COUNT, chapterCount);
	}

	// verse
	/**
	 * @return the number of the verse
	 */
	public int getVerseNumber() {
		return getPreferences().getInt(BibleConstants.VERSE_NUMBER, 0);
	}

	/**
	 * @param verseid the number of the verse
	 */
	public void setVerseNumber(int verseid) {
		getPreferences().putInt(BibleConstants.VERSE_NUMBER, verseid);
	}

	// //////////////////////////////////////
	// Setup stuff
	// //////////////////////////////////////

	/**
	 * Sets the layout and marks MainActivity as the requesting activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		// Written on every creation, so this key holds "MainActivity" whenever this screen has
		// been opened.
		getPreferences().putString("RequestFromActivityConstants", "MainActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, so the list follows the book and chapter currently in
		// preferences.
		populateVerseList();
	}

	/**
	 * Fills {@link R.id#listView} with the verse numbers of the current chapter.
	 */
	private void populateVerseList() {
		// Only the size of the returned list is used. n verses give labels "1" to "n", and an
		// empty list gives an empty dialog.
		List<?> verses = this.getAppHelper().loadChapterVerses(getBookId(), getChapterNumber());

		// load list items
		ListView lv = (ListView) findViewById(R.id.listView);
		List<String> verseArray = new ArrayList<String>();
		for (int x = 1; x <= verses.size(); x++) {
			String verseNumber = Integer.toString(x);
			verseArray.add(verseNumber);
		}
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, verseArray));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

				int bookId = getBookId();
				int chapterId = getChapterNumber();
				// Book and chapter are copied to the literal keys "BOOK_ID" and "CHAPTER_NUMBER"
				// before MainActivity is opened.
				SelectVerseNumberAlertDialogActivity.this.getPreferences().putInt("BOOK_ID", bookId);

				SelectVerseNumberAlertDialogActivity.this.getPreferences().putInt("CHAPTER_NUMBER", chapterId);
				setVerseNumber(position + 1);

				// MainActivity opens only when verse 1 of this chapter resolves to a positive id.
				// Otherwise the click does nothing.
				int fid = getAppHelper().findVerseId(bookId, chapterId, 1);
				if (fid > 0) {
					// open chapter verses
					ActivityNavigator.open(SelectVerseNumberAlertDialogActivity.this, MainActivity.class);
				}
			}
		});
	}
}
