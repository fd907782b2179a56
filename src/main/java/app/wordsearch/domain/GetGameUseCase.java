package app.wordsearch.domain;

import app.wordsearch.data.GameRepository;

/**
 * Loads one stored game by its id; null when there is none.
 */
public class GetGameUseCase {

    private GameRepository repository;

    public GetGameUseCase(GameRepository repository) {
        this.repository = repository;
    }

    public GameData execute(long gameId) {
        return repository.getGame(gameId);
    }
}
