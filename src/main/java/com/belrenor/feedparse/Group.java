/*
 * Parses one group element into name and label strings, optional settings, styles, frame and meta
 * sub-objects, and a list of Link entries. Attributes are read first, while the parser still sits
 * on the group's start tag. A single loop then dispatches each direct child by name to a nested
 * constructor, a text read or XmlNode.skip. Values are collected in locals and copied to the final
 * fields after the loop, so every field is set exactly once, with null standing for an absent
 * attribute or child.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Group extends XmlNode {
    /**
     * Null when the group start tag has no such attribute.
     */
    public final String name;
    public final String label;
    public final Text settings;
    public final SignalData styles;
    public final LoadErrorMapper frame;
    public final BatteryInfo meta;
    /**
     * Null unless the entries wrapper child is present; a repeated wrapper replaces the earlier
     * list rather than extending it.
     */
    public final ArrayList<Link> entries;

    public Group(XmlPullParser parser) throws IOException, XmlPullParserException {
        Text parsedSettings = null;
        SignalData parsedStyles = null;
        LoadErrorMapper parsedFrame = null;
        BatteryInfo parsedMeta = null;
        ArrayList parsedEntries = null;
        parser.require(2, null, StringDecoder.decode(134));
        // The decoded key is kept in a local because the same attribute name is read again later
        // from a child element.
        String attributeKey = StringDecoder.decode(745);
        parser.getAttributeValue(null, attributeKey);
        // getAttributeValue reads only the attributes of the current start tag, and the loop's
        // first parser.next() moves past it, so all group attributes are read here.
        this.name = parser.getAttributeValue(null, StringDecoder.decode(593));
        this.label = parser.getAttributeValue(null, StringDecoder.decode(594));
        parser.getAttributeValue(null, StringDecoder.decode(18701));
        parser.getAttributeValue(null, StringDecoder.decode(18702));
        parser.getAttributeValue(null, StringDecoder.decode(18703));
        parser.getAttributeValue(null, StringDecoder.decode(18704));
        parser.getAttributeValue(null, StringDecoder.decode(18705));
        parser.getAttributeValue(null, StringDecoder.decode(18699));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String elementName = parser.getName();
            // Each sub-object constructor is entered on the child's start tag, and the following
            // require(3) throws XmlPullParserException unless it stops on that child's end tag.
            if (elementName != null && elementName.equals(StringDecoder.decode(13330))) {
                parser.require(2, null, StringDecoder.decode(13330));
                parsedSettings = new Text(parser);
                parser.require(3, null, StringDecoder.decode(13330));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(13331))) {
                parser.require(2, null, StringDecoder.decode(13331));
                parsedStyles = new SignalData(parser);
                parser.require(3, null, StringDecoder.decode(13331));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(13332))) {
                parser.require(2, null, StringDecoder.decode(13332));
                parsedFrame = new LoadErrorMapper(parser);
                parser.require(3, null, StringDecoder.decode(13332));
                continue;
            }
            // Text-only children like this one are read and their values dropped, so they are
            // checked for structure but not kept.
            if (elementName != null && elementName.equals(StringDecoder.decode(18708))) {
                parser.require(2, null, StringDecoder.decode(18708));
                String attributeName = StringDecoder.decode(41738);
                parser.getAttributeValue(null, attributeName);
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(18708));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(52629))) {
                parser.require(2, null, StringDecoder.decode(52629));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(52629));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(18706))) {
                parser.require(2, null, StringDecoder.decode(18706));
                // Same attribute name as the group's own, read here from the child's start tag.
                parser.getAttributeValue(null, attributeKey);
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(18706));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(18707))) {
                parser.require(2, null, StringDecoder.decode(18707));
                parsedMeta = new BatteryInfo(parser);
                parser.require(3, null, StringDecoder.decode(18707));
                continue;
            }
            if (elementName != null && elementName.equals(StringDecoder.decode(690))) {
                String tag = StringDecoder.decode(690);
                parser.require(2, null, tag);
                ArrayList list = new ArrayList();
                parser.require(2, null, tag);
                // Example: a wrapper with link, other, link children yields two Link entries, and
                // the middle child goes to XmlNode.skip.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(20134))) {
                        parser.require(2, null, StringDecoder.decode(20134));
                        list.add(new Link(parser));
                        parser.require(3, null, StringDecoder.decode(20134));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parsedEntries = list;
                parser.require(3, null, tag);
                continue;
            }
            XmlNode.skip(parser);
        }
        this.settings = parsedSettings;
        this.styles = parsedStyles;
        this.frame = parsedFrame;
        this.meta = parsedMeta;
        this.entries = parsedEntries;
    }
}
