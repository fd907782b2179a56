/*
 * Re-exposes the app's generated R ids under the nested holders Layout, Id and Str, so the rating
 * code reads them by these short names. A resource renamed or removed in the app breaks
 * compilation here rather than at run time.
 */
package app.rating;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The resources RatingDialog uses, under the names it reads them by; each points at the app's R.
 */
final class ResourceIds {

    /**
     * Private constructor, since only the static constants are meant to be used.
     */
    private ResourceIds() {
    }

    static final class Layout {
        static final int stars = R.layout.stars;
        static final int custom_dialog_title = R.layout.custom_dialog_title;
    }

    static final class Id {
        static final int fiveStar_text_content = R.id.fiveStar_text_content;
        static final int ratingComment = R.id.ratingComment;
        static final int appIcon = R.id.appIcon;
        static final int ratingBar = R.id.ratingBar;
        static final int fiveStar_text_additional_comment = R.id.fiveStar_text_additional_comment;
        static final int dialogTitleBackground = R.id.dialogTitleBackground;
        static final int dialogTitle = R.id.dialogTitle;
    }

    /**
     * The labels for one to five stars, in ascending order.
     */
    static final class Str {
        static final int one_star = R.string.one_star;
        static final int two_stars = R.string.two_stars;
        static final int three_stars = R.string.three_stars;
        static final int four_stars = R.string.four_stars;
        static final int five_stars = R.string.five_stars;
    }
}
