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

    private Random random = new Random();

    /**
     * A word that finds no place in the grid is left out of the game.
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

    /**
     * Tries every start cell and direction, in random order, so a word is only left out when it
     * fits nowhere.
     */
    private boolean placeWord(char[][] grid, String word) {
        List<int[]> starts = new ArrayList<>();
        for (int row = 0; row < grid.length; row++) {
            for (int col = 0; col < grid[row].length; col++) {
                for (int d = 0; d < DIRECTIONS.length; d++)
                    starts.add(new int[]{row, col, d});
            }
        }
        Collections.shuffle(starts, random);
        for (int[] start : starts) {
            int[] direction = DIRECTIONS[start[2]];
            if (fits(grid, word, start[0], start[1], direction)) {
                for (int i = 0; i < word.length(); i++)
                    grid[start[0] + direction[0] * i][start[1] + direction[1] * i] = word.charAt(i);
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
