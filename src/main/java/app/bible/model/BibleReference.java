package app.bible.model;

/**
 * A plain holder whose integer fields are never checked against one another, so verseStart may
 * exceed verseEnd.
 */
public class BibleReference {

	/**
	 * title is never set by the constructor, so describe() prints "null" until setTitle() is
	 * called.
	 */
	private String title;
	private int verseNumber;
	private int book;
	private int chapter;
	private int verseStart;
	private int verseEnd;
	private String verses;
	private String translation;

	/**
	 * The title and verseNumber are not set here; title stays null until setTitle() is called.
	 */
	public BibleReference(int book, int chapter, int verseStart, int verseEnd, String verses,
			String translation) {
		this.book = book;
		this.chapter = chapter;
		this.verseStart = verseStart;
		this.verseEnd = verseEnd;
		this.verses = verses;
		this.translation = translation;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the title, the verseEnd and, when present, ":" followed by the verses
	 */
	public String describe() {
		StringBuilder description = new StringBuilder();
		description.append(this.getTitle());
		description.append(" ");
		description.append(this.getVerseEnd());
		if (this.getVerses() != null && this.getVerses().equals("") == false) {
			description.append(":");
			description.append(this.getVerses());
		}
		return description.toString();
	}

	/**
	 * @return the verseEnd
	 */
	public int getVerseEnd() {
		return verseEnd;
	}

	/**
	 * @return the book
	 */
	public int getBook() {
		return book;
	}

	/**
	 * @return the verseStart
	 */
	public int getVerseStart() {
		return verseStart;
	}

	/**
	 * @return the chapter
	 */
	public int getChapter() {
		return chapter;
	}

	/**
	 * @return the first verse number in verses, or 1 when verses is empty
	 */
	public int getVerseNumber() {
		if (verses == null || verses.equals(""))
			verseNumber = 1;
		if (verses != null && verses.equals("") == false && verses.contains("-") == false)
			verseNumber = Integer.parseInt(verses.trim());
		if (verses != null && verses.equals("") == false && verses.contains("-") == true)
			verseNumber = Integer.parseInt(verses.substring(0, verses.indexOf("-")).trim());
		return verseNumber;
	}

	/**
	 * @return the verses
	 */
	public String getVerses() {
		return verses;
	}

	/**
	 * @return the translation
	 */
	public String getTranslation() {
		return translation;
	}

	/**
	 * @param title
	 *          the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param verseEnd
	 *          the verseEnd to set
	 */
	public void setVerseEnd(int verseEnd) {
		this.verseEnd = verseEnd;
	}

	/**
	 * @param book
	 *          the book to set
	 */
	public void setBook(int book) {
		this.book = book;
	}

	/**
	 * @param verseStart
	 *          the verseStart to set
	 */
	public void setVerseStart(int verseStart) {
		this.verseStart = verseStart;
	}

	/**
	 * @param chapter
	 *          the chapter to set
	 */
	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	/**
	 * @param verses
	 *          the verses to set
	 */
	public void setVerses(String verses) {
		this.verses = verses;
	}

	/**
	 * @param translation
	 *          the translation to set
	 */
	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
