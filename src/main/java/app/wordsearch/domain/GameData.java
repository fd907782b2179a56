package app.wordsearch.domain;

import java.util.List;

/**
 * One word-search game: its theme name, the letter grid, the words hidden in it and the seconds
 * played. The id is 0 until the game is stored.
 */
public class GameData {

    private long id;
    private String name;
    private int duration;
    private char[][] grid;
    private List<WordItem> words;

    public GameData(long id, String name, int duration, char[][] grid, List<WordItem> words) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.grid = grid;
        this.words = words;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public char[][] getGrid() {
        return grid;
    }

    public List<WordItem> getWords() {
        return words;
    }

    public int getAnsweredCount() {
        int count = 0;
        for (WordItem word : words) {
            if (word.isAnswered())
                count++;
        }
        return count;
    }

    public boolean isFinished() {
        return getAnsweredCount() == words.size();
    }
}
