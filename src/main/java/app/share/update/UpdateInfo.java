package app.share.update;

import java.util.Date;

/**
 * A published update as AppDialogs.showUpdate shows it: its date (shown once, when newer than
 * the last one shown), its title, a message with %s for the title, an icon and the page to open.
 */
public class UpdateInfo {

    private final Date date;
    private final String title;
    private final String messageFormat;
    private final int iconRes;
    private final String url;

    public UpdateInfo(Date date, String title, String messageFormat, int iconRes, String url) {
        this.date = date;
        this.title = title;
        this.messageFormat = messageFormat;
        this.iconRes = iconRes;
        this.url = url;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageFormat() {
        return messageFormat;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getUrl() {
        return url;
    }
}
