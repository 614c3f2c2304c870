/*
 * Consumes one value element by reading an attribute and then walking its children. The two known
 * text children are read through XmlNode.readText between start and end require checks, and
 * anything else goes to XmlNode.skip. Nothing is stored, and the constructor checks no tag name of
 * its own; callers such as Collection2 require it first.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Value extends XmlNode {
    public Value(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.getAttributeValue(null, StringDecoder.decode(13910));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            // The closing require throws XmlPullParserException unless readText leaves the parser
            // on this child's end tag; the attribute is read before readText, while the start tag
            // is current.
            if (name != null && name.equals(StringDecoder.decode(20133))) {
                parser.require(2, null, StringDecoder.decode(20133));
                parser.getAttributeValue(null, StringDecoder.decode(18705));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(20133));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(20136))) {
                parser.require(2, null, StringDecoder.decode(20136));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(20136));
                continue;
            }
            XmlNode.skip(parser);
        }
    }
}
