/*
 * Consumes a footer element and its known children while checking that each nested element opens
 * and closes where expected. It reads several attributes and text bodies through getAttributeValue
 * and XmlNode.readText but stores none of them, so the object carries no data of its own. One
 * child holds a second level of children, which an inner loop walks with the same start and end
 * pattern. All other children at either level are handed to XmlNode.skip.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Footer extends XmlNode {
    public Footer(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(2, null, StringDecoder.decode(20152));
        // getAttributeValue returns null for an absent attribute, so a footer missing any of these
        // still parses.
        parser.getAttributeValue(null, StringDecoder.decode(59747));
        parser.getAttributeValue(null, StringDecoder.decode(593));
        parser.getAttributeValue(null, StringDecoder.decode(594));
        parser.getAttributeValue(null, StringDecoder.decode(59748));
        parser.getAttributeValue(null, StringDecoder.decode(59749));
        parser.getAttributeValue(null, StringDecoder.decode(644));
        parser.getAttributeValue(null, StringDecoder.decode(7287));
        parser.getAttributeValue(null, StringDecoder.decode(18705));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            // Each text child follows the same pattern: require the start tag, read the text,
            // require the end tag, so readText must leave the parser on that child's end tag.
            if (name != null && name.equals(StringDecoder.decode(13330))) {
                parser.require(2, null, StringDecoder.decode(13330));
                parser.getAttributeValue(null, StringDecoder.decode(4804));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(13330));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(13331))) {
                parser.require(2, null, StringDecoder.decode(13331));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(13331));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(13332))) {
                parser.require(2, null, StringDecoder.decode(13332));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(13332));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(59880))) {
                // The matched name is replaced by the same decoded constant and then used for both
                // the opening and the closing check of the nested element.
                name = StringDecoder.decode(59880);
                parser.require(2, null, name);
                parser.require(2, null, name);
                // The inner loop ends at the first END_TAG reached at this level, which is the
                // nested element's own, because each recognised grandchild is closed by its
                // require(3) and unknown ones go to XmlNode.skip.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(59882))) {
                        parser.require(2, null, StringDecoder.decode(59882));
                        XmlNode.readText(parser);
                        parser.require(3, null, StringDecoder.decode(59882));
                        continue;
                    }
                    if (childName != null && childName.equals(StringDecoder.decode(59883))) {
                        parser.require(2, null, StringDecoder.decode(59883));
                        parser.getAttributeValue(null, StringDecoder.decode(745));
                        XmlNode.readText(parser);
                        parser.require(3, null, StringDecoder.decode(59883));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parser.require(3, null, name);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(59881))) {
                parser.require(2, null, StringDecoder.decode(59881));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(59881));
                continue;
            }
            XmlNode.skip(parser);
        }
    }
}
