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
 * AlertDialog that displays chapters by book selected as allowing the user to pick one from a long list.
 * 
 * 
 */
public class SelectChapterAlertDialogActivity extends BaseActivity {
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
	 * Just sets the layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Built in onResume rather than onCreate, so returning to this screen rebuilds the list
		// for the book now in preferences.
		populateChapterList();
	}

	/**
	 * Fills {@link R.id#listView} with the chapter numbers of the current book.
	 */
	private void populateChapterList() {
		// Recomputed on every resume, so a book picked elsewhere since the last visit is
		// reflected. The count is stored so the loop below and other screens read the same value.
		int maxChapterCount = getAppHelper().getLastChapter(getBookId());
		setChapterCount(maxChapterCount);

		// load list items
		ListView lv = (ListView) findViewById(R.id.listView);
		List<String> chaptersArray = new ArrayList<String>();
		// Labels run from 1 to the count, so 50 chapters give "1" to "50". A count of 0 or less
		// gives an empty list.
		for (int x = 1; x <= this.getChapterCount(); x++) {
			String chap_nr = Integer.toString(x);
			chaptersArray.add(chap_nr);
		}
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chaptersArray));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
				int ch_index = position;
				// List positions start at 0 and chapters at 1, so position 0 stores chapter 1.
				ch_index += 1;
				setChapterNumber(ch_index);
				// Reads the stored value back, so the title always matches the saved chapter
				// number, e.g. "3".
				int ch_number = getChapterNumber();
				String chap_nr = Integer.toString(ch_number);
				// The verse screen reads book id and chapter number from these same preferences,
				// so both must be stored before it opens.
				setChapterTitle(chap_nr);
				// open chapter verses
				ActivityNavigator.open(SelectChapterAlertDialogActivity.this, SelectVerseNumberAlertDialogActivity.class);
			}
		});
	}
}
