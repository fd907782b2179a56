package app.prefs;

/**
 * Preference keys of the topic lists: the title and the theme id of the topic opened.
 */
public final class PrefKeys {

    public static final String TITLE_KEY = "LIST_OF_LIST_TITLE";
    public static final String POSITION_KEY = "LIST_OF_LIST_POSITION";

    private PrefKeys() {
    }
}
