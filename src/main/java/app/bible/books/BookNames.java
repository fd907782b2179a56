package app.bible.books;

/**
 * Book ids (1 to 66, Genesis to Revelation) to the key of their string resources: the key k
 * names "book" + k + "_name" and "book" + k + "_initials".
 */
public final class BookNames {

    private BookNames() {
    }

    public static int getBookKey(int bookId) {
        // The resources are numbered in the same canonical order as the book ids.
        return bookId;
    }
}
