/*
 * Defines the string keys for one journey stop's title, subtitle, book, chapter, note and verse.
 * Each key's value is spelled exactly like its constant's name.
 */
package app.bible.config;

/**
 * Preference keys of the missionary journeys; the dashboard stores MISSION_TITLE directly.
 */
public final class PreferenceKeys {

    public static final String MISSION_TITLE = "MISSION_TITLE";
    public static final String MISSION_SUBTITLE = "MISSION_SUBTITLE";
    public static final String MISSION_BOOK = "MISSION_BOOK";
    public static final String MISSION_CHAPTER = "MISSION_CHAPTER";
    /**
     * These two keys are separate from MISSION_BOOK and MISSION_CHAPTER. A value written under one
     * pair is not found under the other.
     */
    public static final String MISSION_BOOK_ID = "MISSION_BOOK_ID";
    public static final String MISSION_CHAPTER_ID = "MISSION_CHAPTER_ID";
    public static final String MISSION_NOTE = "MISSION_NOTE";
    public static final String MISSION_VERSE_NUMBER = "MISSION_VERSE_NUMBER";

    private PreferenceKeys() {
    }
}
