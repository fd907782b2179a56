package app.wordsearch.data;

import app.wordsearch.domain.WordItem;

import java.util.List;

/**
 * Source of the word lists a game is made from.
 */
public interface XmlRepository {

    List<WordItem> loadItems(String filename);
}
