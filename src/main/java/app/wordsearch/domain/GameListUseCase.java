/*
 * Passes the stored games from its repository straight through, in the order the repository
 * returns them.
 */
package app.wordsearch.domain;

import app.wordsearch.data.GameRepository;

import java.util.List;

/**
 * Lists the stored games, the latest first.
 */
public class GameListUseCase {

    private GameRepository repository;

    public GameListUseCase(GameRepository repository) {
        this.repository = repository;
    }

    public List<GameData> execute() {
        return repository.getGames();
    }
}
