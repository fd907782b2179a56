/*
 * Records one verse, identified by book id, chapter and verse number, together with its text and
 * whether it is selected.
 */
package app.bible.model;

public class VerseSelection {
    private int verseNumber;
    private int chapterNumber;
    private int bookId;
    private boolean selected;
    private String verseText;
    /**
     * Arguments run bookId, chapterNumber, verseText, selected, then verseNumber. Swapping the two
     * trailing ints still compiles, so check call sites.
     */
    public VerseSelection(int bookId, int chapterNumber, String verseText, boolean selected,int verseNumber)
    {
        this.bookId = bookId;
        this.chapterNumber = chapterNumber;
        this.verseText = verseText;
        this.selected = selected;
        this.verseNumber = verseNumber;
    }

    public int getVerseNumber() {
        return verseNumber;
    }

    /**
     * bookId has no setter, so it stays fixed once the object is constructed.
     */
    public int getBookId() {
        return bookId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getVerseText() {
        return verseText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVerseNumber(int verseNumber) {
        this.verseNumber = verseNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }
}
