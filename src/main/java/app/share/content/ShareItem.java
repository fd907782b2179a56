package app.share.content;

import android.graphics.drawable.Drawable;

/**
 * One row of a share list: an app (or a share mode) with its icon, its label and the package
 * name the click handlers read back.
 */
public class ShareItem {

    private Drawable icon;
    private String label;
    private String packageName;

    public ShareItem() {
    }

    public ShareItem(Drawable icon, String label, String packageName) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
