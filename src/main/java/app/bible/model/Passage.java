/*
 * Titled span of text between a start and an end position; toString puts the title and the text on
 * separate lines.
 */
package app.bible.model;

public class Passage
{

	private String title;
	private int startPosition;
	private int endPosition;
	private String text;
	/**
	 * Takes both positions first, then title and text.
	 */
	public Passage(int startPosition, int endPosition, String title, String text)
	{
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.title = title;
		this.text = text;
	}
	public String getText() {
		return text;
	}
	public int getStartPosition() {
		return startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}


	public String getTitle() {
		return title;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}
	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Produces the title, a newline, then the text; e.g. title "Intro" and text "Hello" give
	 * "Intro\nHello", and a null part appears as "null".
	 */
	@Override
	public String toString()
	{
		return title + "\n" +text;
	}
}
