/*
 * Titled span of text between a start and an end position; toString puts the title and the text on
 * separate lines.
 */
package app.bible.model;

public class Section
{

	private String title;
	private int startPosition;
	private int endPosition;
	private String text;
	/**
	 * Takes both positions first, then title and text.
	 */
	public Section(int startPosition, int endPosition, String title, String text)
	{
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.title = title;
		this.text = text;
	}
	public String getText() {
		return text;
	}

	public int getEndPosition() {
		return endPosition;
	}
	public int getStartPosition() {
		return startPosition;
	}



	public String getTitle() {
		return title;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
	/**
	 * Produces the title, a newline, then the text; e.g. title "Part 1" and text "Body" give "Part
	 * 1\nBody", and a null part appears as "null".
	 */
	@Override
	public String toString()
	{
		return title + "\n" +text;
	}
}
