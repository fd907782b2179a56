package app.bible.model;

/**
 * Label-only ContentBlock; the value lives in label behind getLabel/setLabel.
 */
public class Tag extends ContentBlock {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
