package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import commons.android.bible.app.core.adapter.BookListAdapter;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.config.BibleConstants;

import java.util.List;

/**
 * Book list; tapping a book stores its id and name in preferences, then opens chapter selection.
 */
public class SelectBookAlertDialogActivity extends BaseActivity {

    private PreferenceStore preferences;

    private BibleDatabase bookStore;

    /**
     * Reload the list of books.
     */
    private void loadBooks() {

        // Rebuilt on every resume so the list follows the current translation.
        ListView bookListView = (ListView) findViewById(R.id.listView);

        List<Verse> verses = getAppHelper().loadAllBooks();
        bookListView.setAdapter(new BookListAdapter(this, R.id.bookId, R.layout.item_book_row, verses));
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView bookIdView = (TextView) view.findViewById(R.id.bookId);
                // The id is read back from the row's text, so the adapter must fill bookId with
                // digits or parseInt throws.
                setBookId(Integer.parseInt(bookIdView.getText().toString()));

                TextView bookNameView = (TextView) view.findViewById(R.id.bookName);
                setBookName(bookNameView.getText().toString());

                // The book id and name are saved before navigating so the chapter screen can read
                // them.
                ActivityNavigator.navigateTo(SelectBookAlertDialogActivity.this, SelectChapterAlertDialogActivity.class);
            }
        });

    }

    /**
     * Return the name of a book.
     */
    public String getBookName() {
        return getPreferences().getString(BibleConstants.BOOK_NAME, "");
    }

    /**
     * Return the id of a book.
     */
    public int getBookId() {

        // Stored values default to 0 for numbers and an empty string for text when nothing has
        // been saved.
        return getPreferences().getInt(BibleConstants.BOOK_ID, 0);
    }

    public String getBookAbbreviation() {
        return getPreferences().getString(BibleConstants.BOOK_ABBREVIATION, "");
    }

    /**
     * Return the number of chapters in a book.
     */
    public int getChapterCount() {
        return getPreferences().getInt(BibleConstants.CHAPTER_COUNT, 0);
    }

    /**
     * Return the index of a book.
     */
    public int getBookIndex() {
        return getPreferences().getInt(BibleConstants.BOOK_INDEX, 0);
    }

    /**
     * Return the number of a chapter.
     */
    public int getChapterNumber() {
        return getPreferences().getInt(BibleConstants.CHAPTER_NUMBER, 0);
    }

    /**
     * Return the title of a chapter.
     */
    public String getChapterTitle() {
        return getPreferences().getString(BibleConstants.CHAPTER_TITLE, "");
    }

    /**
     * Return the number of a verse.
     */
    public int getVerseNumber() {
        return getPreferences().getInt(BibleConstants.VERSE_NUMBER, 0);
    }

    /**
     * Set the name of a book.
     */
    public void setBookName(String bookName) {
        getPreferences().putString(BibleConstants.BOOK_NAME, bookName);
    }

    /**
     * Set the id of a book.
     */
    public void setBookId(int bookId) {
        getPreferences().putInt(BibleConstants.BOOK_ID, bookId);
    }

    /**
     * Set the abbreviation of a book.
     */
    public void setBookAbbreviation(String bookAbbreviation) {
        getPreferences().putString(BibleConstants.BOOK_ABBREVIATION, bookAbbreviation);
    }

    /**
     * Set the number of chapters in a book.
     */
    public void setChapterCount(int chapterCount) {
        getPreferences().putInt(BibleConstants.CHAPTER_COUNT, chapterCount);
    }

    /**
     * Set the index of a book.
     */
    public void setBookIndex(int bookIndex) {
        getPreferences().putInt(BibleConstants.BOOK_INDEX, bookIndex);
    }

    /**
     * Set the number of a chapter.
     */
    public void setChapterNumber(int chapterNumber) {
        getPreferences().putInt(BibleConstants.CHAPTER_NUMBER, chapterNumber);
    }

    /**
     * Set the title of a chapter.
     */
    public void setChapterTitle(String title) {
        getPreferences().putString(BibleConstants.CHAPTER_TITLE, title);
    }

    /**
     * Set the verse number.
     */
    public void setVerseNumber(int verse) {
        getPreferences().putInt(BibleConstants.VERSE_NUMBER, verse);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBooks();
    }
}
