package app.core.bible.main.content.game.wordsearch.data;

import android.content.Context;

import app.wordsearch.data.xml.AssetXmlRepository;
import app.wordsearch.domain.WordItem;

import java.util.List;

/**
 * Reads the bundled word list of a language, "words/<language>_biblia.xml".
 */
public class WordSearchDataReader {

    public List<WordItem> read(Context context, String language) {
        return new AssetXmlRepository(context).loadItems("words/" + language + "_biblia.xml");
    }
}
