package app.wordsearch.data;

import app.wordsearch.domain.GameData;

import java.util.List;

/**
 * Persistence of the games played.
 */
public interface GameRepository {

    /**
     * Stores a new game (id 0), which then gets its id, or the progress of a stored one.
     */
    void saveGame(GameData game);

    GameData getGame(long id);

    /**
     * All stored games, the latest first.
     */
    List<GameData> getGames();
}
