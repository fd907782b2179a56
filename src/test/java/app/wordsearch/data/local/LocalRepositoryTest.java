/*
 * Round-trips word-search games through LocalRepository, backed by LocalStorage on the test
 * application. A new game gets a positive id on its first save, and its grid and words read back
 * intact. Saving the same object again updates its duration and answered flags. getGames lists the
 * games newest first, and an id past the last saved one reads as null.
 */
package app.wordsearch.data.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {

    @Test
    public void gamesAndTheirProgressAreStoredAndReadBack() {
        LocalRepository repository = new LocalRepository(new LocalStorage(RuntimeEnvironment.getApplication()));
        char[][] grid = {"NOAH".toCharArray(), "XPYZ".toCharArray(), "QAUL".toCharArray()};
        // Id 0 marks an unsaved game; saveGame writes the assigned id back into the same object.
        GameData game = new GameData(0, "Word search", 0, grid,
                Arrays.asList(new WordItem(0, "NOAH"), new WordItem(1, "PAUL")));
        repository.saveGame(game);
        assertTrue(game.getId() > 0);

        GameData read = repository.getGame(game.getId());
        assertEquals("Word search", read.getName());
        assertArrayEquals(grid, read.getGrid());
        assertEquals(2, read.getWords().size());
        assertEquals("PAUL", read.getWords().get(1).getString());
        assertFalse(read.getWords().get(1).isAnswered());

        // Progress goes to the same game, not to a new one.
        game.getWords().get(1).setAnswered(true);
        // Only word 1 is answered, so the read-back count is 1 and word 0 stays unanswered.
        game.setDuration(42);
        repository.saveGame(game);
        read = repository.getGame(game.getId());
        assertEquals(42, read.getDuration());
        assertFalse(read.getWords().get(0).isAnswered());
        assertTrue(read.getWords().get(1).isAnswered());
        assertEquals(1, read.getAnsweredCount());

        GameData second = new GameData(0, "Other", 0, grid, Arrays.asList(new WordItem(0, "NOAH")));
        repository.saveGame(second);
        List<GameData> games = repository.getGames();
        assertEquals(2, games.size());
        // The game saved second comes first, so the list runs newest first.
        assertEquals(second.getId(), games.get(0).getId());
        assertEquals(game.getId(), games.get(1).getId());
        // An id after the latest saved one has no stored game and reads as null.
        assertNull(repository.getGame(second.getId() + 1));
    }
}
