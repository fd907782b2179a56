/*
 * SAX handler that collects WordItems, in document order, from item elements, upper-casing each
 * one's str attribute. startDocument must run before any element callback, because it creates the
 * list and set that startElement fills.
 */
package app.wordsearch.data.xml;

import app.wordsearch.domain.WordItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class XmlItemHandler extends DefaultHandler {

    private static final String ELEMENT_ITEM = "item";
    private static final String ATTRIBUTE_STR = "str";

    private List<WordItem> items;
    private Set<WordItem> set;

    List<WordItem> getItems() {
        return items;
    }

    @Override
    public void startDocument() throws SAXException {
        items = new ArrayList<>();
        set = new HashSet<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {

        if (qName.equalsIgnoreCase(ELEMENT_ITEM)) {

            // The id is the count of items kept so far, so kept items get 0, 1, 2 in document
            // order; a missing str attribute makes getValue return null and this call throws,
            // which loadItems turns into an empty list.
            WordItem item = new WordItem(items.size(),
                    attributes.getValue(ATTRIBUTE_STR).toUpperCase(Locale.ROOT));

            // The set decides acceptance through WordItem equality, and the list keeps the order.
            if (set.add(item))
                items.add(item);

        }

    }

}
