package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features;

import app.wordsearch.domain.CreateGameUseCase;
import app.wordsearch.domain.GameData;
import app.wordsearch.domain.GameListUseCase;
import app.wordsearch.domain.GenerateGridUseCase;
import app.wordsearch.domain.GetGameUseCase;
import app.wordsearch.domain.WordItem;

import java.util.List;

/**
 * What the word-search screens do with games: make a new one, store its progress, read one back
 * and list them.
 */
public class WordSearchManager {

    private GetGameUseCase getGameUseCase;
    private CreateGameUseCase createGameUseCase;
    private GenerateGridUseCase generateGridUseCase;
    private GameListUseCase gameListUseCase;

    public WordSearchManager(GetGameUseCase getGameUseCase, CreateGameUseCase createGameUseCase,
                             GenerateGridUseCase generateGridUseCase, GameListUseCase gameListUseCase) {
        this.getGameUseCase = getGameUseCase;
        this.createGameUseCase = createGameUseCase;
        this.generateGridUseCase = generateGridUseCase;
        this.gameListUseCase = gameListUseCase;
    }

    /**
     * Hides the words of the asset word list in a rows x cols grid and stores the new game.
     */
    public GameData createGame(String name, String wordsFile, int rows, int cols) {
        List<WordItem> words = createGameUseCase.loadWords(wordsFile);
        GameData game = generateGridUseCase.execute(name, rows, cols, words);
        createGameUseCase.save(game);
        return game;
    }

    public void saveGame(GameData game) {
        createGameUseCase.save(game);
    }

    public GameData getGame(long gameId) {
        return getGameUseCase.execute(gameId);
    }

    public List<GameData> getGames() {
        return gameListUseCase.execute();
    }
}
