/*
 * Parses a configuration element holding an optional layout and an optional section, delegating
 * each to the Layout2 and Section constructors and skipping any other child. Both fields stay null
 * when their child is missing, and a repeated child overwrites the earlier result.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Config2 extends XmlNode {
    public final Layout2 layout;
    public final Section section;

    public Config2(XmlPullParser parser) throws IOException, XmlPullParserException {
        Layout2 parsedLayout = null;
        Section parsedSection = null;
        parser.require(2, null, StringDecoder.decode(692));
        parser.getAttributeValue(null, StringDecoder.decode(745));
        parser.getAttributeValue(null, StringDecoder.decode(693));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            // Layout2 requires the same start tag again itself, so the require here and the one
            // inside that constructor must use the same decoded name or parsing throws.
            if (name != null && name.equals(StringDecoder.decode(122))) {
                parser.require(2, null, StringDecoder.decode(122));
                parsedLayout = new Layout2(parser);
                parser.require(3, null, StringDecoder.decode(122));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(121))) {
                parser.require(2, null, StringDecoder.decode(121));
                parsedSection = new Section(parser);
                parser.require(3, null, StringDecoder.decode(121));
                continue;
            }
            XmlNode.skip(parser);
        }
        // Copied from locals after the loop because a final field allows one assignment while the
        // loop may see a child several times.
        this.layout = parsedLayout;
        this.section = parsedSection;
    }
}
