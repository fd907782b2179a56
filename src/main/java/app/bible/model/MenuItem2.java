/*
 * Serializable description of one menu entry: title, subtitle, link, an icon type string, and
 * display and access flags. Most flags start true (enabled, pinned, visible, showTitle, expanded,
 * clickable, downloadable); important and loggedOnly start false, and link starts null.
 * getIconResource turns the icon type into a drawable id, and getVersion exposes the
 * serialVersionUID.
 */
package app.bible.model;

import br.com.peldafen.bibliasagrada.jfa.R;

import java.io.Serializable;

public class MenuItem2 implements Serializable{
    /**
     * Fixed at 1 and also returned by getVersion, so changing it changes both the serialization
     * check and that return value.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private String iconType;
    private String subtitle;
    private boolean enabled = true;
    private boolean pinned = true;
    private boolean visible = true;
    private boolean showTitle = true;
    private boolean important = false;
    private boolean expanded = true;
    private boolean loggedOnly = false;
    private String link = null;
    private boolean clickable = true;
    private boolean downloadable = true;
    public MenuItem2()
    {

    }
    public String getTitle() {
        return title;
    }

    /**
     * Maps only the exact string "icon-object" to R.drawable.icon_object; every other type yields
     * 0. iconType must be set first, because calling equals on a null iconType throws
     * NullPointerException.
     */
    public int getIconResource() {
        if(iconType.equals("icon-object"))
            return R.drawable.icon_object;
        return 0;
    }

    public String getLink() {
        return link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isImportant() {
        return important;
    }


    public boolean isLoggedOnly() {
        return loggedOnly;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setShowTitle(boolean showTitle)
    {
        this.showTitle = showTitle;
    }
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }



    /**
     * Static, so it reports the class's serialVersionUID, 1, rather than anything about one
     * instance.
     */
    public static long getVersion() {
        return serialVersionUID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public void setImportant(boolean important) {
        this.important = important;
    }

    /**
     * Only getIconResource reads this value; no getter returns the raw string.
     */
    public void setIconType(String icon) {
        this.iconType = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoggedOnly(boolean loggedOnly) {
        this.loggedOnly = loggedOnly;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }
}
