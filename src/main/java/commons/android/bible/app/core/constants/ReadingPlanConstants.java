package commons.android.bible.app.core.constants;

/**
 * Preference keys of the reading-plan lists: the row last tapped in the list of all plans and in
 * the list of the user's active plans, each kept apart.
 */
public final class ReadingPlanConstants {

    public static final String POSITION_KEY = "READING_PLAN_POSITION";
    public static final String POSITION_KEY_ALT = "ACTIVE_READING_PLAN_POSITION";

    private ReadingPlanConstants() {
    }
}
