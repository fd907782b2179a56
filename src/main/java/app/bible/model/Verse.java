/*
 * Serializable record of one verse: its book (name, id, abbreviation), chapter, verse numbers,
 * text, reference, translation and list position, plus selected, bookmarked and highlighted
 * states. The bookmarked and highlighted states each have a boolean setter and a String setter
 * that parses stored text. The KEY_ constants are public names that this class itself never reads.
 */
package app.bible.model;

import java.io.Serializable;

public class Verse implements Serializable{
	/**
	 * A fixed id, so compatible field changes do not by themselves make earlier serialized verses
	 * unreadable; VerseNote declares its own.
	 */
	private static final long serialVersionUID = 3314171231701790074L;
	public static final String KEY_BOOK_ID = "BOOK_ID";
	public static final String KEY_VERSE_NUMBER = "VERSE_NUMBER";
	public static final String KEY_CHAPTER_NUMBER = "CHAPTER_NUMBER";

	private String bookName;
	private int bookId;
	private String text;
	private int chapter;
	private String reference;
	/**
	 * verse and verseNumber are independent fields with separate accessors, so setting one never
	 * updates the other.
	 */
	private int verse;
	private boolean selected;
	private String bookAbbreviation;
	private boolean bookmarked;
	private int position;
	private boolean highlighted;
	private String translation;
	private int verseNumber;
	public Verse()
	{

	}


	public void setBookAbbreviation(String bookAbbreviation) {
		this.bookAbbreviation = bookAbbreviation;
	}
	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setVerseNumber(int verseNumber) {
		this.verseNumber = verseNumber;
	}

	public String getText() {
		return text;
	}
	public int getChapter() {
		return chapter;
	}
	public String getReference() {
		return reference;
	}
	public String getBookName() {
		return bookName;
	}
	public int getVerse() {
		return verse;
	}
	public int getBookId() {
		return bookId;
	}
	public int getPosition() {
		return position;
	}
	public String getBookAbbreviation() {
		return bookAbbreviation;
	}
	public String getTranslation() {
		return translation;
	}

	public int getVerseNumber() {
		return verseNumber;
	}

	/**
	 * text must be set first; a null text throws NullPointerException here, and an empty string
	 * gives true.
	 */
	public boolean isTextEmpty()
	{
		return text.isEmpty();
	}

	public boolean isHighlighted()
	{
		return highlighted;
	}
	public boolean isBookmarked()
	{
		return bookmarked;
	}
	public boolean isSelected()
	{
		return selected;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setChapter(int chapter) {
		this.chapter = chapter;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public void setVerse(int verse) {
		this.verse = verse;
	}
	/**
	 * Parses a stored flag: null counts as "false", and only the exact lower-case "true" sets it,
	 * so "TRUE" or "1" give false.
	 */
	public void setHighlighted(String v)
	{
		if(v == null)
			v = "false";
		this.highlighted =  v.equals("true");
	}
	public void setHighlighted(boolean value)
	{
		this.highlighted =  value;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * Parses like setHighlighted(String): null, or anything except exactly "true", clears the
	 * flag.
	 */
	public void setBookmarked(String v)
	{
		if(v == null)
			v = "false";
		this.bookmarked = v.equals("true");
	}
	public void setBookmarked(boolean value)
	{
		this.bookmarked = value;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
