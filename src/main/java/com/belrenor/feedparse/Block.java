/*
 * Parses one block element from an XmlPullParser positioned on its start tag into an immutable
 * node holding a title, a list of groups and a footer. The constructor walks the direct children
 * once. It hands recognised children to the Feed, Group and Group2 constructors and anything else
 * to XmlNode.skip. Each nested constructor is entered on its child's start tag and must leave the
 * parser on that child's end tag, which the surrounding require calls check.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Block extends XmlNode {
    /**
     * Null when no title child appears; if several appear, the last one parsed is kept.
     */
    public final Feed title;
    /**
     * Null when the wrapper child is absent; a wrapper with no group children yields an empty
     * list.
     */
    public final ArrayList<Group> groups;
    public final Group2 footer;

    public Block(XmlPullParser parser) throws IOException, XmlPullParserException {
        Feed parsedTitle = null;
        ArrayList parsedGroups = null;
        Group2 parsedFooter = null;
        parser.require(2, null, StringDecoder.decode(20138));
        parser.getAttributeValue(null, StringDecoder.decode(745));
        parser.getAttributeValue(null, StringDecoder.decode(693));
        parser.getAttributeValue(null, StringDecoder.decode(4011));
        parser.getAttributeValue(null, StringDecoder.decode(18705));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            // This child is matched by name but passed straight to XmlNode.skip, so its content
            // never reaches the block.
            if (name != null && name.equals(StringDecoder.decode(45107))) {
                XmlNode.skip(parser);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(132))) {
                parser.require(2, null, StringDecoder.decode(132));
                parsedTitle = new Feed(parser);
                parser.require(3, null, StringDecoder.decode(132));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(133))) {
                String tag = StringDecoder.decode(133);
                parser.require(2, null, tag);
                ArrayList list = new ArrayList();
                parser.require(2, null, tag);
                // Inner walk over the wrapper's children; the first END_TAG seen here is the
                // wrapper's own, because each recognised Group is closed by the require after it.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(134))) {
                        parser.require(2, null, StringDecoder.decode(134));
                        list.add(new Group(parser));
                        parser.require(3, null, StringDecoder.decode(134));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                // Replaces rather than appends: a block with two wrappers holding 3 and then 1
                // groups ends with groups.size() == 1.
                parsedGroups = list;
                parser.require(3, null, tag);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(61811))) {
                parser.require(2, null, StringDecoder.decode(61811));
                parsedFooter = new Group2(parser);
                parser.require(3, null, StringDecoder.decode(61811));
                continue;
            }
            XmlNode.skip(parser);
        }
        this.title = parsedTitle;
        this.groups = parsedGroups;
        this.footer = parsedFooter;
    }
}
