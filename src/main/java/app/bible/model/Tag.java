package app.bible.model;

/**
 * Label-only ContentBlock; the value lives in label2 behind getLabel/setLabel.
 */
public class Tag extends ContentBlock {
    private String label2;

    public String getLabel() {
        return label2;
    }

    public void setLabel(String label) {
        this.label2 = label;
    }
}
