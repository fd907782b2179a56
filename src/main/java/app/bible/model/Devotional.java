package app.bible.model;

import java.io.Serializable;
import java.util.List;

/**
 * A serializable holder for a range of chapters and verses plus its reading and note articles.
 * Nothing checks that a start value is at or below its matching end value.
 */
public class Devotional implements Serializable {

	private String title;
	private String subtitle;
	private int startVerse;
	private int endVerse;
	private int startChapter;
	private int endChapter;
	/**
	 * readings and notes are stored and returned as the same list references that were passed in,
	 * and each stays null until its setter is called. For the class to serialize, the list and
	 * every Article in it must be serializable too.
	 */
	private List<Article> readings;
	private List<Article> notes;

	/**
	 * @return the notes
	 */
	public List<Article> getNotes() {
		return this.notes;
	}

	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return this.subtitle;
	}

	/**
	 * @return the readings
	 */
	public List<Article> getReadings() {
		return this.readings;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @return the endVerse
	 */
	public int getEndVerse() {
		return endVerse;
	}

	/**
	 * @return the startChapter
	 */
	public int getStartChapter() {
		return startChapter;
	}

	/**
	 * @return the endChapter
	 */
	public int getEndChapter() {
		return endChapter;
	}

	/**
	 * @return the startVerse
	 */
	public int getStartVerse() {
		return startVerse;
	}

	/**
	 * @param notes
	 *          the notes to set
	 */
	public void setNotes(List<Article> notes) {
		this.notes = notes;
	}

	/**
	 * @param subtitle
	 *          the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * @param readings
	 *          the readings to set
	 */
	public void setReadings(List<Article> readings) {
		this.readings = readings;
	}

	/**
	 * @param title
	 *          the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param endVerse
	 *          the endVerse to set
	 */
	public void setEndVerse(int endVerse) {
		this.endVerse = endVerse;
	}

	/**
	 * @param startChapter
	 *          the startChapter to set
	 */
	public void setStartChapter(int startChapter) {
		this.startChapter = startChapter;
	}

	/**
	 * @param endChapter
	 *          the endChapter to set
	 */
	public void setEndChapter(int endChapter) {
		this.endChapter = endChapter;
	}

	/**
	 * @param startVerse
	 *          the startVerse to set
	 */
	public void setStartVerse(int startVerse) {
		this.startVerse = startVerse;
	}
}
