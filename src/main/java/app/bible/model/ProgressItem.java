/*
 * Pairs a text label with an int progress value, both of which can be changed after construction.
 */
package app.bible.model;

public class ProgressItem {
    private String label;
    private int progress;

    /**
     * Takes progress first, then label.
     */
    public ProgressItem(int progress, String label) {
        this.progress = progress;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


}
