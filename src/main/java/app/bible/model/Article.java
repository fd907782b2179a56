/*
 * Serializable record of one article: author, source, category and title, plus its position, page
 * number and word count, all filled through setters and left at null or 0 until then.
 */
package app.bible.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing members changes it, and earlier serialized articles then fail to deserialize.
 */
public class Article implements Serializable{

	private String author;
	private String source;
	private String category;
	private String title;
	private int position;
	private int pageNumber;
	private int wordCount;
	public int getPosition() {
		return position;
	}
	public String getAuthor() {
		return author;
	}
	public String getSource() {
		return source;
	}
	public int getWordCount() {
		return wordCount;
	}
	public String getCategory() {
		return category;
	}
	public String getTitle() {
		return title;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
