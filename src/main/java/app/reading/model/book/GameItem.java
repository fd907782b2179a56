/*
 * Mutable holder for one item's display data: title, description, cover URL, subtitle, credits,
 * language, genre and page count. The constructors fill only the description, the cover URL and
 * optionally the subtitle, so every other field stays null or 0 until set. Unlike BookInfo it does
 * not implement Serializable.
 */
package app.reading.model.book;

public class GameItem {
	private String title;
	private String description;
	private String coverUrl;
	/**
	 * Holds the author value: setAuthor writes here, getAuthor reads it, and no other accessor
	 * touches it.
	 */
	private String series;
	private String publisher;
	private String translator;
	private String illustrator;
	private String language;
	private String genre;
	private String subtitle;
	private int pageCount;

	public GameItem() {
	}

	public String getTitle() {
		return title;
	}

	public String getLanguage() {
		return language;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getGenre() {
		return genre;
	}

	public String getIllustrator() {
		return illustrator;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getPublisher() {
		return publisher;
	}

	/**
	 * Returns the series field, where setAuthor stores its value.
	 */
	public String getAuthor() {
		return series;
	}

	public String getTranslator() {
		return translator;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getDescription() {
		return description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setIllustrator(String illustrator) {
		this.illustrator = illustrator;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setAuthor(String author) {
		this.series = author;
	}

	public void setTranslator(String translator) {
		this.translator = translator;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * All other fields stay null and pageCount 0.
	 */
	public GameItem(String description, String coverUrl) {
		this.description = description;
		this.coverUrl = coverUrl;
	}

	public GameItem(String description, String coverUrl, String subtitle) {
		this.description = description;
		this.coverUrl = coverUrl;
		this.subtitle = subtitle;
	}
}
