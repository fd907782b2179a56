package app.wordsearch.domain;

import app.wordsearch.data.DataGenerator;

import java.util.List;

/**
 * Makes a new game of the given size from a word list.
 */
public class GenerateGridUseCase {

    private DataGenerator dataGenerator;

    public GenerateGridUseCase(DataGenerator dataGenerator) {
        this.dataGenerator = dataGenerator;
    }

    public GameData execute(String name, int rows, int cols, List<WordItem> words) {
        return dataGenerator.generate(name, rows, cols, words);
    }
}
