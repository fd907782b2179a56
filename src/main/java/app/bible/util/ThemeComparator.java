package app.bible.util;

import java.text.Collator;
import java.util.Comparator;

import app.bible.model.ProgressItem;

/**
 * Orders the topics of ThemeDatabaseHelper.getThemes alphabetically by their translated label.
 */
public class ThemeComparator implements Comparator<ProgressItem> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(ProgressItem first, ProgressItem second) {
        return collator.compare(first.getLabel(), second.getLabel());
    }
}
