/*
 * Mutable filter record: a label, a priority, start and end indexes, start and end offsets and an
 * enabled flag, each a public field with a matching getter and setter.
 */
package app.bible.model;

public class Filter
{

	public String label;
	public int priority;
	public int startIndex;
	public int endIndex;
	public int startOffset;
	public int endOffset;
	/**
	 * No constructor sets anything, so enabled starts false, the ints start at 0 and label starts
	 * null.
	 */
	public boolean enabled;

	public String getLabel() {
		return label;
	}
	public int getStartOffset() {
		return startOffset;
	}
	public int getEndOffset() {
		return endOffset;
	}
	public int getPriority() {
		return priority;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public int getEndIndex() {
		return endIndex;
	}
	public boolean isEnabled() {
		return enabled;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}
	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
