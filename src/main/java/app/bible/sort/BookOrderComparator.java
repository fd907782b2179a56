package app.bible.sort;

import java.text.Collator;
import java.util.Comparator;

import app.bible.model.Verse;

/**
 * Orders the book list of BibleDatabase.loadAllBooks alphabetically by the translated book name
 * (pref SORT_BOOK_ORDER), with accents ordered as the device language orders them.
 */
public class BookOrderComparator implements Comparator<Verse> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(Verse first, Verse second) {
        return collator.compare(first.getBookName(), second.getBookName());
    }
}
