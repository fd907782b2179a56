/*
 * Shows the Bible's books in a list and saves the tapped book as the shared selection. Books are
 * read from the Bible database and are sorted in place by BookOrderComparator when the
 * SORT_BOOK_ORDER preference is set. The getters and setters read and write book, chapter and
 * verse values in PreferenceStore under BibleConstants keys, so any screen using the same keys
 * sees the same selection. On a tap, the fragment stores the book id and name. If the host's
 * ViewPager already has an adapter, it rebuilds it with new book, chapter and verse tabs titled in
 * the user's language, then moves to the chapter page.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import br.com.peldafen.bibliasagrada.jfa.R;

import commons.android.bible.app.core.adapter.BookListAdapter;
import app.bible.db.BibleDatabase;
import app.bible.sort.BookOrderComparator;
import app.config.BibleConstants;
import app.ui.translation.VerseGridFragment;
import app.share.LocaleStrings;
import app.share.PreferenceStore;

import java.util.Collections;
import java.util.List;

public class SelectBookFragment extends Fragment
{

    private BibleDatabase bookRepository;
    private PreferenceStore preferences;

    /**
     * Creates the database helper on first use from the host activity, so it must only be called
     * while the fragment is attached.
     */
    private BibleDatabase getBookRepository()
    {
        if (bookRepository == null)
        {
            bookRepository = new BibleDatabase(getActivity());
        }
        return bookRepository;
    }

    /**
     * Lazily builds the shared preference store from the host activity; onCreate is the first
     * caller, so the store exists before any view work.
     */
    private PreferenceStore getPreferences()
    {
        if (preferences == null)
        {
            preferences = new PreferenceStore(getActivity());
        }
        return preferences;
    }

    /**
     * Returns an empty string when no book name has been stored yet.
     */
    public String getBookName()
    {
        String key = BibleConstants.BOOK_NAME_KEY;
        String defaultValue = "";
        String bookName = getPreferences().getString(key, defaultValue);
        return bookName;
    }

    /**
     * Returns 0 when no book has been chosen, so callers must treat 0 as "no selection".
     */
    public int getBookId()
    {
        int defaultValue = 0;
        String key = BibleConstants.BOOK_ID_KEY;
        int bookId = getPreferences().getInt(key, defaultValue);
        return bookId;
    }

    public String getChapterTitle()
    {
        String key = BibleConstants.CHAPTER_TITLE_KEY;
        String defaultValue = "";
        String chapterTitle = getPreferences().getString(key, defaultValue);
        return chapterTitle;
    }

    public int getChapterId()
    {
        int defaultValue = 0;
        String key = BibleConstants.CHAPTER_ID_KEY;
        int chapterId = getPreferences().getInt(key, defaultValue);
        return chapterId;
    }

    /**
     * Uses a literal key rather than a BibleConstants key and falls back to "pt"; the tap handler
     * uses it only when "userlanguage" is absent.
     */
    public String getTranslationLocale()
    {
        String key = "TRANSLATION_LOCALE_CODE";
        String defaultValue = "pt";
        String translationLocale = getPreferences().getString(key, defaultValue);
        return translationLocale;
    }

    public int getVerseId()
    {
        String key = BibleConstants.VERSE_ID_KEY;
        int defaultValue = 0;
        int verseId = getPreferences().getInt(key, defaultValue);
        return verseId;

    }

    public int getChapterEnd()
    {
        int defaultValue = 0;
        String key = BibleConstants.CHAPTER_END_KEY;
        int chapterEnd = getPreferences().getInt(key, defaultValue);
        return chapterEnd;
    }

    public String getVerseTitle()
    {
        String key = BibleConstants.VERSE_TITLE_KEY;
        String defaultValue = "";
        String verseTitle = getPreferences().getString(key, defaultValue);
        return verseTitle;
    }

    public int getVerseEnd()
    {
        String key = BibleConstants.VERSE_END_KEY;
        int defaultValue = 0;
        int verseEnd = getPreferences().getInt(key, defaultValue);
        return verseEnd;
    }

    public void setBookName(String bookName)
    {
        String key = BibleConstants.BOOK_NAME_KEY;
        getPreferences().putString(key, bookName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Records this fragment's host as the requester on every creation, overwriting whatever
        // value was stored before.
        getPreferences().putString("RequestFromActivityConstants", "MainActivity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int layout = R.layout.listview;
        boolean attachToRoot = false;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(layout, container, attachToRoot);
        int id = R.id.listView;
        ListView lv = (ListView) view.findViewById(id);
        // A null divider removes the separator line between book rows.
        lv.setDivider(null);
        List books = getBookRepository().loadAllBooks();
        String orderByKey = "SORT_BOOK_ORDER";
        boolean defaultValue = false;
        boolean sortBookOrder = getPreferences().getBoolean(orderByKey, defaultValue);
        // The sort reorders the list returned by loadAllBooks in place; with the preference absent
        // the default false keeps database order.
        if (sortBookOrder)
        {
            Collections.sort(books, new BookOrderComparator());
        }
        id = R.id.bookId;
        layout = R.layout.item_book_row;
        Activity activity = getActivity();
        // The adapter receives the row's id view first and the row layout second; the tap handler
        // later reads the same bookId and bookName views back out of each row.
        BookListAdapter bookListAdapter = new BookListAdapter(
            activity,
            id,
            layout,
            books
        );

        lv.setAdapter(bookListAdapter);

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                int bookId;
                String bookName;
                String verseTitle;

                int resource = R.id.bookId;
                TextView textView = view.findViewById(resource);
                String stringValue = textView.getText().toString();
                // The book id comes from the row's displayed text, so "12" becomes 12; text that
                // is not a plain integer makes parseInt throw NumberFormatException.
                bookId = Integer.parseInt(stringValue);

                setBookId(bookId);

                resource = R.id.bookName;
                TextView bookNameView = view.findViewById(resource);
                bookName = bookNameView.getText().toString();

                // The name is stored and then read straight back, so verseTitle starts as the
                // stored book name.
                setBookName(bookName);
                verseTitle = getBookName();

                int divisionIndex = -1;
                String bookNameDivider = " - ";
                // Keeps only the text after the first " - ": for "1 - Genesis" the index is 1, the
                // start is 4 and the result is "Genesis". A name with no divider, or one ending in
                // " - " (start equals length), is left unchanged.
                boolean isBookNameAvailable = verseTitle.contains(bookNameDivider);

                if (isBookNameAvailable) {
                    divisionIndex = verseTitle.indexOf(bookNameDivider);
                    int textSplitLength = 3;
                    isBookNameAvailable = (divisionIndex > -1);
                    if (isBookNameAvailable) {
                        int startIndex = divisionIndex + textSplitLength;
                        boolean isVerseTitleAvailable = (startIndex < verseTitle.length());
                        if (isVerseTitleAvailable) {
                            verseTitle = verseTitle.substring(startIndex);
                        }
                    }
                }

                // Requires the host activity's layout to contain R.id.viewpager.
                ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
                if (viewPager.getAdapter() != null) {
                    // Clearing the adapter first makes the pager drop its current pages before the
                    // new adapter is set.
                    viewPager.setAdapter(null);
                    // A stored "userlanguage" wins; otherwise the translation locale is used,
                    // which itself defaults to "pt".
                    String userLanguage = getPreferences().getString("userlanguage", getTranslationLocale());
                    FragmentManager parentFragmentManager = getParentFragmentManager();
                    // Prefers the parent fragment manager and falls back to getFragmentManager
                    // only if that returns null.
                    FragmentManager manager = parentFragmentManager == null ? getFragmentManager() : parentFragmentManager;
                    SelectBookChapterVerseTabActivity.TabPagerAdapter adapter =
                        new SelectBookChapterVerseTabActivity.TabPagerAdapter(manager);

                    String hintText;
                    int stringId;
                    Activity activity = getActivity();
                    // Tabs are added in the order book, chapter and verse, giving page indexes 0,
                    // 1 and 2; each gets a fresh fragment.
                    stringId = R.string.book;
                    hintText = LocaleStrings.getLocalizedString(activity, stringId, userLanguage);
                    Fragment fragment = new SelectBookFragment();
                    adapter.addFragment(fragment, hintText);

                    activity = getActivity();
                    stringId = R.string.chapter_upper_case;
                    hintText = LocaleStrings.getLocalizedString(activity, stringId, userLanguage);
                    fragment = new ChapterGridFragment();
                    adapter.addFragment(fragment, hintText);

                    activity = getActivity();
                    stringId = R.string.verse;
                    hintText = LocaleStrings.getLocalizedString(activity, stringId, userLanguage);
                    fragment = new VerseGridFragment();
                    adapter.addFragment(fragment, hintText);
                    viewPager.setAdapter(adapter);
                }
                // Index 1 is the chapter tab, so each tap moves the user on to chapter selection,
                // whether or not the pager was rebuilt.
                int pageIndex = 1;
                viewPager.setCurrentItem(pageIndex);
            }
        };
        lv.setOnItemClickListener(listener);
        return view;
    }

    /**
     * Setters write the same keys the getters above read, so a value set here is what those
     * getters return next.
     */
    public void setBookId(int id)
    {
        String key = BibleConstants.BOOK_ID_KEY;
        getPreferences().putInt(key, id);
    }

    public void setChapterTitle(String chapterTitle)
    {
        String key = BibleConstants.CHAPTER_TITLE_KEY;
        getPreferences().putString(key, chapterTitle);
    }

    public void setChapterId(int chapterId)
    {
        String key = BibleConstants.CHAPTER_ID_KEY;
        getPreferences().putInt(key, chapterId);
    }

    public void setVerseId(int verseId)
    {
        String key = BibleConstants.VERSE_ID_KEY;
        getPreferences().putInt(key, verseId);
    }

    public void setChapterEnd(int number)
    {
        String key = BibleConstants.CHAPTER_END_KEY;
        getPreferences().putInt(key, number);
    }

    public void setVerseTitle(String title)
    {
        String key = BibleConstants.VERSE_TITLE_KEY;
        getPreferences().putString(key, title);
    }

    public void setVerseEnd(int number)
    {
        String key = BibleConstants.VERSE_END_KEY;
        getPreferences().putInt(key, number);
    }
}
