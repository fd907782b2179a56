/*
 * Holds one reading session's state: book and chapter names, a position, a read count, free text
 * such as title, note and footer, and a list of VerseItem entries. Progress figures come from
 * readCount against the size of verseList, not from the separately set verseCount. reload swaps in
 * the list from loadVerses and selects the entry at position.
 */
package app.reading.model;

import android.app.Activity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class ReadingProgress implements Serializable {
	public String label;

	private String title;

	private String summary;
	private int verseCount;
	private String note;
	private String chapterName;
	private int position = 0;
	private String bookName;
	List<VerseItem> verseList;
	private int readCount;
	private int bookIndex;
	private int chapterIndex;
	private int step = 1;
	private String footer;

	/**
	 * The activity argument is not kept; only the list is stored, and getProgressPercent needs it
	 * non-null while getRemainingCount treats null as zero.
	 */
	public ReadingProgress(Activity activity, List<VerseItem> verseList) {
		this.verseList = verseList;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public void reload() {
		// verseList is replaced even when loadVerses returns null.
		List<VerseItem> verseList = loadVerses(this.bookName);
		this.verseList = verseList;

		// position must be inside the new list or get throws IndexOutOfBoundsException; a null or
		// empty list skips selection.
		if (!(verseList == null) && verseList.size() > 0) {
			selectVerse(verseList.get(position), position);
		}
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public int getVerseCount() {
		return verseCount;
	}

	public String getNote() {
		return note;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getPosition() {
		return position;
	}

	public String getBookName() {
		return bookName;
	}

	public String getProgressPercent() {
		double number1 = (double) readCount;
		double number2 = (double) verseList.size();
		// The percent pattern multiplies by 100 and keeps up to two decimals: readCount 3 of 8
		// entries gives 0.375, formatted as "37.5%".
		DecimalFormat format = new DecimalFormat("##.##%");
		return format.format(number1 / number2);
	}

	public List<VerseItem> getVerseList() {
		return verseList;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getCompletedCount() {
		return readCount;
	}

	public String getLabel() {
		return label;
	}

	public String getFooter() {
		return footer;
	}

	/**
	 * For 10 entries and readCount 4 the result is 6; nothing caps readCount, so a larger count
	 * gives a negative result.
	 */
	public int getRemainingCount() {
		if (verseList != null)
			return (verseList.size() - readCount);
		return 0;
	}

	private void selectVerse(VerseItem verse, int verseIndex) {
	}

	private List<VerseItem> loadVerses(String bookName) {
		return null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setVerseCount(int verseCount) {
		this.verseCount = verseCount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setVerseList(List<VerseItem> verseList) {
		this.verseList = verseList;
	}

	public void setBookIndex(int bookIndex) {
		this.bookIndex = bookIndex;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
}
