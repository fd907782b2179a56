/*
 * Checks how word lists are read from XML. AssetXmlRepository loads a bundled asset into WordItems
 * numbered from 0 in file order, and yields an empty list when the asset is absent. XmlItemHandler
 * is driven directly with a SAX parser to show that each item's str attribute is upper-cased. A
 * word that repeats after upper-casing is kept once, and ids stay consecutive.
 */
package app.wordsearch.data.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.wordsearch.domain.WordItem;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class AssetXmlRepositoryTest {

    @Test
    public void bundledWordListLoadsInOrderAndAMissingOneIsEmpty() {
        AssetXmlRepository repository = new AssetXmlRepository(RuntimeEnvironment.getApplication());
        List<WordItem> items = repository.loadItems("words/pt_biblia.xml");
        assertEquals(8, items.size());
        assertEquals("JESUS", items.get(0).getString());
        assertEquals(0, items.get(0).getId());
        assertEquals("NOE", items.get(7).getString());
        assertEquals(7, items.get(7).getId());
        // A missing asset yields an empty list rather than an exception.
        assertTrue(repository.loadItems("words/xx_biblia.xml").isEmpty());
    }

    @Test
    public void wordsAreUpperCasedAndARepeatedWordIsKeptOnce() throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        XmlItemHandler handler = new XmlItemHandler();
        reader.setContentHandler(handler);
        // Jesus and JESUS match once upper-cased and the repeat is dropped, so Noé gets id 2, not
        // 3, and keeps its accent as É.
        reader.parse(new InputSource(new StringReader(
                "<items><item str=\"Jesus\"/><item str=\"Paulo\"/><item str=\"JESUS\"/><item str=\"Noé\"/></items>")));
        List<WordItem> items = handler.getItems();
        assertEquals(3, items.size());
        assertEquals("JESUS", items.get(0).getString());
        assertEquals("PAULO", items.get(1).getString());
        assertEquals("NOÉ", items.get(2).getString());
        assertEquals(2, items.get(2).getId());
    }
}
