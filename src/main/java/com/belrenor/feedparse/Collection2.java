/*
 * Reads one collection element by walking its children, parsing each value child of the matching
 * list child with the Value constructor. Unrecognised children at either level go to XmlNode.skip.
 * No field is set, so the nested elements are consumed and checked for well-formed nesting only.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Collection2 extends XmlNode {
    public Collection2(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Read before the require below; callers such as Layout2 and Section have already required
        // this start tag, so the parser is on the collection element here.
        parser.getAttributeValue(null, StringDecoder.decode(185));
        parser.require(2, null, StringDecoder.decode(954));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            if (name != null && name.equals(StringDecoder.decode(129))) {
                String tag = StringDecoder.decode(129);
                ArrayList list = new ArrayList();
                parser.require(2, null, tag);
                // Each Value is entered on its start tag, and the require after it throws
                // XmlPullParserException unless Value leaves the parser on that child's end tag.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(20132))) {
                        parser.require(2, null, StringDecoder.decode(20132));
                        list.add(new Value(parser));
                        parser.require(3, null, StringDecoder.decode(20132));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parser.require(3, null, tag);
                continue;
            }
            XmlNode.skip(parser);
        }
    }
}
