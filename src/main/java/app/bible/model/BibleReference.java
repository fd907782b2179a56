package app.bible.model;

/**
 * A topic's verse reference: its row id, the topic id, the book id, the chapter and the verse
 * numbers. The integer fields are never checked against one another.
 */
public class BibleReference {

	/**
	 * title is never set by the constructor, so describe() prints "null" until setTitle() is
	 * called.
	 */
	private String title;
	private int verseNumber;
	private int id;
	private int topicId;
	private int bookId;
	private int chapter;
	private String verses;
	private String translation;

	/**
	 * The title and verseNumber are not set here; title stays null until setTitle() is called.
	 */
	public BibleReference(int id, int topicId, int bookId, int chapter, String verses,
			String translation) {
		this.id = id;
		this.topicId = topicId;
		this.bookId = bookId;
		this.chapter = chapter;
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
	 * @return the title, the chapter and, when present, ":" followed by the verses
	 */
	public String describe() {
		StringBuilder description = new StringBuilder();
		description.append(this.getTitle());
		description.append(" ");
		description.append(this.getChapter());
		if (this.getVerses() != null && this.getVerses().equals("") == false) {
			description.append(":");
			description.append(this.getVerses());
		}
		return description.toString();
	}

	/**
	 * @return the chapter
	 */
	public int getChapter() {
		return chapter;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the bookId
	 */
	public int getBookId() {
		return bookId;
	}

	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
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
	 * @param chapter
	 *          the chapter to set
	 */
	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	/**
	 * @param id
	 *          the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param bookId
	 *          the bookId to set
	 */
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	/**
	 * @param topicId
	 *          the topicId to set
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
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
