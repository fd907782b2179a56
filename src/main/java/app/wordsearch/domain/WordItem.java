package app.wordsearch.domain;

/**
 * One word of a word list: its position in the list, its upper-cased text and, once it is part of
 * a game, whether the player has found it. Two items with the same text are equal.
 */
public class WordItem {

    private int id;
    private String string;
    private boolean answered;

    public WordItem(int id, String string) {
        this.id = id;
        this.string = string;
    }

    public int getId() {
        return id;
    }

    public String getString() {
        return string;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WordItem && string.equals(((WordItem) o).string);
    }

    @Override
    public int hashCode() {
        return string.hashCode();
    }
}
