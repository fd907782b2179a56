/*
 * Serializable holder of one book's catalog metadata: language, title, description, series,
 * publisher, author, genre, edition, page count, ISBN and cover URL. Each getter returns its field
 * as last set, or null (0 for pageCount) if never set, and the setters take any value without
 * checks.
 */
package app.reading.model.book;

import java.io.Serializable;

public class BookInfo implements Serializable {

	private String language;
	private String title;
	private String description;
	private String series;
	private String publisher;
	private String author;
	private String genre;
	private String edition;
	private int pageCount;
	/**
	 * isbn and coverUrl are plain strings and are not parsed or validated here.
	 */
	private String isbn;
	private String coverUrl;

	public String getLanguage() {
		return language;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getSeries() {
		return series;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getAuthor() {
		return author;
	}

	public String getGenre() {
		return genre;
	}

	public String getEdition() {
		return edition;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getIsbn() {
		return isbn;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	/**
	 * Zero or negative counts are stored as given.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
}
