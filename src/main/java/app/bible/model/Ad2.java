/*
 * Content block carrying an icon, a name and a link as strings, read and written through plain
 * getters and setters.
 */
package app.bible.model;

public class Ad2 extends ContentBlock {
    /**
     * The fields are package-private, so code in the same package can also read and set them
     * directly.
     */
    String icon;
    String name;
    String link;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
