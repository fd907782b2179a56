/*
 * Holds a book's title and author, an optional series, and further metadata (isbn, genre,
 * publisher, edition, year as a string, cover URL) that stays null until its setter runs.
 */
package app.bible.model;

public class Book {
	private String title, author, series;
	private String isbn,genre,publisher,edition,year, coverUrl;
	/**
	 * Leaves series and all the metadata fields null.
	 */
	public Book(String title, String author)
	{
		this.title = title;
		this.author = author;
	}
	public String getGenre() {
		return genre;
	}
	public String getPublisher() {
		return publisher;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public String getEdition() {
		return edition;
	}
	public String getIsbn() {
		return isbn;
	}
	public String getYear() {
		return year;
	}
	public String getTitle() {
		return title;
	}
	public String getSeries() {
		return series;
	}
	public String getAuthor() {
		return author;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public void setCoverUrl(String cover) {
		this.coverUrl = cover;
	}
	public void setEdition(String edition) {
		this.edition = edition;
	}
	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * Returns only the title, so any display built from toString shows just that; with no title
	 * set it returns null.
	 */
	@Override
	public String toString()
	{
		return title;
	}
	/**
	 * The three-argument form also sets series; the two-argument constructor above leaves it null.
	 */
	public Book(String title, String author, String series) 
	{
		this.title = title;
		this.author = author;
		this.series = series;
	}
}
