package app.ui.dialog;

import java.util.List;

/**
 * List helpers of the reorderable grids.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Moves the item at from to the index to; an index outside the list moves nothing. */
    public static <T> void move(List<T> list, int from, int to) {
        if (from < 0 || from >= list.size() || to < 0 || to >= list.size()) {
            return;
        }
        list.add(to, list.remove(from));
    }
}
