/*
 * Serializable value object for one verse: its text, a reference, book and chapter names and
 * numbers, titles, a list of verse strings and a highlighted flag. Each accessor reads or writes
 * one field with no checks, so nulls pass through.
 */
package app.reading.model;

import java.io.Serializable;
import java.util.List;

public class VerseItem implements Serializable {

	private String verseText;
	private String chapterTitle;
	private String shortTitle;
	/**
	 * These two names are package-private, so other classes in app.reading.model can set them
	 * without the setters.
	 */
	String bookName;
	String chapterName;
	private String subtitle;
	/**
	 * Both numbers stay 0 until set.
	 */
	private int verseNumber, chapterNumber;
	private String reference;
	private List<String> verses;
	private boolean pinned= false;
	private boolean highlighted= false;


	public List<String> getVerses() {
		return verses;
	}

	public String getReference() {
		return reference;
	}

	public int getVerseNumber() {
		return verseNumber;
	}

	public String getChapterName() {
		return chapterName;
	}

	public String getVerseText() {
		return verseText;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getBookName() {
		return bookName;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public int getChapterNumber() {
		return chapterNumber;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * The caller's list is stored as given, so later changes to it show through getVerses.
	 */
	public void setVerses(List<String> verses) {
		this.verses = verses;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setVerseNumber(int verseNumber) {
		this.verseNumber = verseNumber;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setVerseText(String verseText) {
		this.verseText = verseText;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	/**
	 * The argument named chapterSubtitle is stored as shortTitle and read back by getShortTitle.
	 */
	public void setShortTitle(String chapterSubtitle) {
		this.shortTitle = chapterSubtitle;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setChapterNumber(int chapterNumber) {
		this.chapterNumber = chapterNumber;
	}
}
