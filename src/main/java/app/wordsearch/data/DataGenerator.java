package app.wordsearch.data;

import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds the letter grid of a game: hides the words in it along rows, columns and diagonals, both
 * ways, and fills the other cells with random letters.
 */
public class DataGenerator {

    private static final int[][] DIRECTIONS = {
            {0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}
    };
    private static final int PLACE_ATTEMPTS = 100;

    private Random random = new Random();

    /**
     * A word that finds no place in the grid after a number of random tries is left out of the
     * game.
     */
    public GameData generate(String name, int rows, int cols, List<WordItem> items) {
        char[][] grid = new char[rows][cols];
        List<WordItem> words = new ArrayList<>();

        List<WordItem> shuffled = new ArrayList<>(items);
        Collections.shuffle(shuffled, random);
        for (WordItem item : shuffled) {
            if (placeWord(grid, item.getString()))
                words.add(new WordItem(words.size(), item.getString()));
        }

        for (char[] row : grid) {
            for (int col = 0; col < row.length; col++) {
                if (row[col] == 0)
                    row[col] = (char) ('A' + random.nextInt(26));
            }
        }
        return new GameData(0, name, 0, grid, words);
    }

    private boolean placeWord(char[][] grid, String word) {
        if (grid.length == 0 || grid[0].length == 0)
            return false;
        for (int attempt = 0; attempt < PLACE_ATTEMPTS; attempt++) {
            int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
            int row = random.nextInt(grid.length);
            int col = random.nextInt(grid[0].length);
            if (fits(grid, word, row, col, direction)) {
                for (int i = 0; i < word.length(); i++)
                    grid[row + direction[0] * i][col + direction[1] * i] = word.charAt(i);
                return true;
            }
        }
        return false;
    }

    /**
     * A cell may be shared with a word already placed when both have the same letter there.
     */
    private boolean fits(char[][] grid, String word, int row, int col, int[] direction) {
        for (int i = 0; i < word.length(); i++) {
            int r = row + direction[0] * i;
            int c = col + direction[1] * i;
            if (r < 0 || r >= grid.length || c < 0 || c >= grid[0].length)
                return false;
            if (grid[r][c] != 0 && grid[r][c] != word.charAt(i))
                return false;
        }
        return true;
    }
}
