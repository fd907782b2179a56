package app.share;

/**
 * An action-bar title in the title colour, as HTML for HtmlCompat.fromHtml. The colour comes as
 * the "#AARRGGBB" text of R.color.action_bar_title_color; a font tag reads only "#RRGGBB", so the
 * alpha digits are dropped.
 */
public class TitleFormatter {

    private TitleFormatter() {
    }

    public static String format(String color, String title) {
        String rgb = color.length() == 9 ? "#" + color.substring(3) : color;
        return "<font color='" + rgb + "'>" + title + "</font>";
    }

    public static String colorize(String color, String title) {
        return format(color, title);
    }

    public static String formatTitle(String color, String title) {
        return format(color, title);
    }
}
