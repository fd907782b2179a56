/*
 * Checks how DataGenerator lays word lists into a letter grid, run 50 times to cover varied
 * layouts. Every word must be readable along some row, column or diagonal, ids must match list
 * positions, and every cell must hold a capital letter. A word longer than both grid sides is
 * dropped, while the grid keeps the requested size.
 */
package app.wordsearch.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataGeneratorTest {

    @Test
    public void everyWordIsHiddenOnALineOfAFullGrid() {
        List<String> strings = Arrays.asList("JESUS", "MOSES", "DAVID", "PAUL", "PETER", "MARY", "ABRAHAM", "NOAH");
        for (int run = 0; run < 50; run++) {
            GameData game = new DataGenerator().generate("Word search", 10, 10, items(strings));
            assertEquals(10, game.getGrid().length);
            List<String> hidden = new ArrayList<>();
            for (int i = 0; i < game.getWords().size(); i++) {
                WordItem word = game.getWords().get(i);
                // Each returned word's id must equal its position in the returned list.
                assertEquals(i, word.getId());
                hidden.add(word.getString());
                // Throws when the word cannot be read along a row, column or diagonal.
                WordSearchActivityTest.locate(game.getGrid(), word.getString());
            }
            // Sorted copies compare the contents whatever order the words come back in.
            hidden.sort(null);
            List<String> expected = new ArrayList<>(strings);
            expected.sort(null);
            assertEquals(expected, hidden);
            for (char[] row : game.getGrid()) {
                assertEquals(10, row.length);
                // Every cell, filler included, must be an uppercase letter A–Z.
                for (char letter : row)
                    assertTrue(letter >= 'A' && letter <= 'Z');
            }
        }
    }

    @Test
    public void aWordLongerThanTheGridIsLeftOut() {
        // ABRAHAM has 7 letters and fits neither 4 rows, 6 columns nor a diagonal of at most 4
        // cells, so only NOAH remains.
        GameData game = new DataGenerator().generate("Word search", 4, 6, items(Arrays.asList("ABRAHAM", "NOAH")));
        assertEquals(1, game.getWords().size());
        assertEquals("NOAH", game.getWords().get(0).getString());
        assertEquals(4, game.getGrid().length);
        assertEquals(6, game.getGrid()[0].length);
    }

    /**
     * Numbers the words 0, 1, 2… in list order, since each id is the list size before the add.
     */
    private static List<WordItem> items(List<String> strings) {
        List<WordItem> items = new ArrayList<>();
        for (String s : strings)
            items.add(new WordItem(items.size(), s));
        return items;
    }
}
