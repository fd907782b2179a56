/*
 * Holds only string constants. Several reader constants are aliases with the same value, so code
 * using different names still reads and writes one shared preference entry. The remaining keys
 * each have a distinct value.
 */
package app.config;

/**
 * Preference keys of the book, chapter and verse pickers and the reader, and the testament codes
 * of the Livro table. The book, chapter and verse the reader opens are "BOOK_ID",
 * "CHAPTER_NUMBER" and "VERSE_NUMBER", so every picker writes its choice under those.
 */
public final class BibleConstants {

    /**
     * These match the testamento values that AppDatabaseHelper.onCreate writes: books 1 to 39 get
     * "AT" and 40 to 66 get "NT".
     */
    public static final String OLD_TESTAMENT = "AT";
    public static final String NEW_TESTAMENT = "NT";

    // the reader's book, chapter and verse
    public static final String KEY_BOOK_ID = "BOOK_ID";
    /**
     * BOOK_ID, BOOK_ID_KEY, SELECTED_CHAPTER and SELECTED_READING_ITEM all resolve to "BOOK_ID". A
     * value stored under any one of them is read back under any other.
     */
    public static final String BOOK_ID = KEY_BOOK_ID;
    public static final String BOOK_ID_KEY = KEY_BOOK_ID;
    // the chapter grid is opened for a book
    public static final String SELECTED_CHAPTER = KEY_BOOK_ID;
    /**
     * If any alias got its own literal, pickers and the reader would keep the book in separate
     * entries, and the reader would stop seeing the choice.
     */
    public static final String SELECTED_READING_ITEM = KEY_BOOK_ID;
    public static final String KEY_CHAPTER_NUMBER = "CHAPTER_NUMBER";
    /**
     * CHAPTER_NUMBER and SELECTED_VERSE_NUMBER both resolve to "CHAPTER_NUMBER", so the chapter
     * picked in the grid is the one the reader opens.
     */
    public static final String CHAPTER_NUMBER = KEY_CHAPTER_NUMBER;
    // the chapter chosen in the chapter grid
    public static final String SELECTED_VERSE_NUMBER = KEY_CHAPTER_NUMBER;
    public static final String KEY_VERSE_NUMBER = "VERSE_NUMBER";
    /**
     * VERSE_NUMBER is the third shared entry, "VERSE_NUMBER".
     */
    public static final String VERSE_NUMBER = KEY_VERSE_NUMBER;

    /**
     * From here on, each value equals its own constant name, and none aliases the reader keys
     * above.
     */
    public static final String KEY_BOOK_COUNT = "KEY_BOOK_COUNT";
    public static final String KEY_BOOK_INDEX = "KEY_BOOK_INDEX";
    public static final String KEY_BOOK_NAME = "KEY_BOOK_NAME";
    public static final String KEY_BOOK_TITLE = "KEY_BOOK_TITLE";
    public static final String KEY_CHAPTER_COUNT = "KEY_CHAPTER_COUNT";
    public static final String KEY_CHAPTER_INDEX = "KEY_CHAPTER_INDEX";
    public static final String KEY_CHAPTER_NAME = "KEY_CHAPTER_NAME";
    public static final String KEY_FONT_COLOR = "KEY_FONT_COLOR";
    public static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    public static final String KEY_PAGE_COUNT = "KEY_PAGE_COUNT";
    public static final String KEY_SAVED_TAB = "KEY_SAVED_TAB";
    public static final String KEY_SELECTED_TEXT = "KEY_SELECTED_TEXT";
    public static final String KEY_SELECTED_VERSE = "KEY_SELECTED_VERSE";
    public static final String KEY_START_VERSE = "KEY_START_VERSE";
    public static final String KEY_TRANSLATION_NAME = "KEY_TRANSLATION_NAME";
    public static final String KEY_VERSE_COUNT = "KEY_VERSE_COUNT";
    public static final String KEY_VERSION = "KEY_VERSION";

    /**
     * These are distinct from the KEY_ forms. For example, BOOK_INDEX stores under "BOOK_INDEX"
     * and KEY_BOOK_INDEX under "KEY_BOOK_INDEX", so they never see each other's value.
     */
    public static final String BOOK_ABBREVIATION = "BOOK_ABBREVIATION";
    public static final String BOOK_INDEX = "BOOK_INDEX";
    public static final String BOOK_NAME = "BOOK_NAME";
    public static final String BOOK_POSITION = "BOOK_POSITION";
    public static final String CHAPTER_COUNT = "CHAPTER_COUNT";
    public static final String CHAPTER_TITLE = "CHAPTER_TITLE";
    public static final String SELECTED_BOOK = "SELECTED_BOOK";
    public static final String SELECTED_BOOK_NAME = "SELECTED_BOOK_NAME";
    public static final String SELECTED_READING_TEXT = "SELECTED_READING_TEXT";
    public static final String SELECTED_VERSE = "SELECTED_VERSE";
    public static final String VERSE_COUNT = "VERSE_COUNT";

    /**
     * The _KEY suffix names yet more entries; for example, BOOK_NAME_KEY, BOOK_NAME and
     * KEY_BOOK_NAME are three separate keys.
     */
    public static final String BOOK_NAME_KEY = "BOOK_NAME_KEY";
    public static final String CHAPTER_END_KEY = "CHAPTER_END_KEY";
    public static final String CHAPTER_ID_KEY = "CHAPTER_ID_KEY";
    public static final String CHAPTER_TITLE_KEY = "CHAPTER_TITLE_KEY";
    public static final String VERSE_END_KEY = "VERSE_END_KEY";
    public static final String VERSE_ID_KEY = "VERSE_ID_KEY";
    public static final String VERSE_TITLE_KEY = "VERSE_TITLE_KEY";

    private BibleConstants() {
    }
}
