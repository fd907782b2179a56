/*
 * A Verse with a tag and a long timestamp, whose book id is held in its own bookId2 field.
 */
package app.bible.model;

public class VerseNote extends Verse{
	private int bookId2;
	private String tag;
	private long timestamp;
	private static final long serialVersionUID = -656703060610217470L;
	public String getTag() {
		return tag;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Both book id accessors are overridden to use bookId2, so a call to setBookId on a note never
	 * writes Verse's own bookId field.
	 */
	@Override
	public int getBookId() {
		return bookId2;
	}

	@Override
	public void setBookId(int bookId) {
		this.bookId2 = bookId;
	}
}
