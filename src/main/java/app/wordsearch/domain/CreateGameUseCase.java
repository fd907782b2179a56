package app.wordsearch.domain;

import app.wordsearch.data.GameRepository;
import app.wordsearch.data.XmlRepository;

import java.util.List;

/**
 * Reads the word list a new game is made from, and stores the game: a new one gets its id, a
 * stored one its progress.
 */
public class CreateGameUseCase {

    private GameRepository repository;
    private XmlRepository xmlRepository;

    public CreateGameUseCase(GameRepository repository, XmlRepository xmlRepository) {
        this.repository = repository;
        this.xmlRepository = xmlRepository;
    }

    public List<WordItem> loadWords(String filename) {
        return xmlRepository.loadItems(filename);
    }

    public void save(GameData game) {
        repository.saveGame(game);
    }
}
