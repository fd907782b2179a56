/*
 * Reads word items from an XML file in the app's assets by running a SAX parse with XmlItemHandler
 * as the content handler and returning the list it built. Any failure while creating the parser,
 * opening the asset or parsing is printed and turned into an empty list, so callers of loadItems
 * never see an exception.
 */
package app.wordsearch.data.xml;

import android.content.Context;
import android.content.res.AssetManager;

import app.wordsearch.data.XmlRepository;
import app.wordsearch.domain.WordItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AssetXmlRepository implements XmlRepository {

    /**
     * Taken from the context once in the constructor and reused for every later asset open.
     */
    private AssetManager assets;

    @javax.inject.Inject
    public AssetXmlRepository(Context context) {
        assets = context.getAssets();
    }

    private InputSource openAsset(String filename) throws IOException {
        return new InputSource(assets.open(filename));
    }

    @Override
    public List<WordItem> loadItems(String filename) {

        try {

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();

            XmlItemHandler xmlItemHandler = new XmlItemHandler();

            xmlReader.setContentHandler(xmlItemHandler);
            InputSource source = openAsset(filename);
            // The try block closes the asset stream once parsing ends, whether the parse succeeds
            // or throws.
            try (InputStream in = source.getByteStream()) {
                xmlReader.parse(source);
            }

            return xmlItemHandler.getItems();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
