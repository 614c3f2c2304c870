/*
 * Parses a container element into a header plus two lists of typed children: items built by
 * ResultTag and links built by CryptoState. Unlike the block and group parsers, both lists are
 * allocated before parsing. They are therefore never null, and every matching child anywhere in
 * the element is appended in document order.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Container extends XmlNode {
    public final AdiSignalProvider header;
    /**
     * Raw type; elements are ResultTag instances.
     */
    public final ArrayList items;
    /**
     * Raw type; elements are CryptoState instances.
     */
    public final ArrayList links;

    public Container(XmlPullParser parser) throws IOException, XmlPullParserException {
        super();
        this.items = new ArrayList<>();
        this.links = new ArrayList();
        AdiSignalProvider parsedHeader = null;
        parser.require(2, null, StringDecoder.decode(20146));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            if (name != null && name.equals(StringDecoder.decode(20147))) {
                parser.require(2, null, StringDecoder.decode(20147));
                // If the header child repeats, the last AdiSignalProvider wins; with none, header
                // stays null.
                parsedHeader = new AdiSignalProvider(parser);
                parser.require(3, null, StringDecoder.decode(20147));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(687))) {
                parser.require(2, null, StringDecoder.decode(687));
                this.items.add(new ResultTag(parser));
                parser.require(3, null, StringDecoder.decode(687));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(62494))) {
                parser.require(2, null, StringDecoder.decode(62494));
                // Example: children item, link, item give items.size() == 2 and links.size() == 1,
                // whatever the interleaving.
                this.links.add(new CryptoState(parser));
                parser.require(3, null, StringDecoder.decode(62494));
                continue;
            }
            XmlNode.skip(parser);
        }
        this.header = parsedHeader;
    }
}
