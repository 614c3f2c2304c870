/*
 * Parses a layout element into a header, a body, a sidebar, a list of ResultUrl rules and a list
 * of Block objects; Block in turn parses groups through Group. One loop walks the direct children.
 * Single-object children that repeat overwrite the earlier result, while rule children accumulate
 * into one list. Three children are wrapper elements, each walked by its own inner loop that
 * builds a list of Block, Collection2 or Value objects.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Layout2 extends XmlNode {
    public final AcSignalProvider header;
    public final AdCallback body;
    public final Sidebar sidebar;
    /**
     * Raw list of ResultUrl; null until the first rule child, then one element added per rule
     * child in document order.
     */
    public final ArrayList rules;
    /**
     * Null unless the block wrapper appears; if it repeats, only the last wrapper's blocks are
     * kept.
     */
    public final ArrayList<Block> blocks;

    public Layout2(XmlPullParser parser) throws IOException, XmlPullParserException {
        AcSignalProvider parsedHeader = null;
        AdCallback parsedBody = null;
        Sidebar parsedSidebar = null;
        ArrayList parsedRules = null;
        ArrayList parsedBlocks = null;
        // Shared scratch variable for the three wrapper loops; each branch assigns a fresh list
        // before filling it.
        ArrayList list;
        String tag;
        parser.require(2, null, StringDecoder.decode(122));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            String name = parser.getName();
            // Handled the same way in Section: one attribute and the text body are read, and
            // neither is kept.
            if (name != null && name.equals(StringDecoder.decode(123))) {
                parser.require(2, null, StringDecoder.decode(123));
                parser.getAttributeValue(null, StringDecoder.decode(1707));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(123));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(124))) {
                parser.require(2, null, StringDecoder.decode(124));
                parsedHeader = new AcSignalProvider(parser);
                parser.require(3, null, StringDecoder.decode(124));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(125))) {
                parser.require(2, null, StringDecoder.decode(125));
                parsedBody = new AdCallback(parser);
                parser.require(3, null, StringDecoder.decode(125));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(39572))) {
                parser.require(2, null, StringDecoder.decode(39572));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(39572));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(61812))) {
                parser.require(2, null, StringDecoder.decode(61812));
                tag = StringDecoder.decode(6273);
                parser.getAttributeValue(null, tag);
                tag = StringDecoder.decode(1303);
                parser.getAttributeValue(null, tag);
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(61812));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(51642))) {
                parser.require(2, null, StringDecoder.decode(51642));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(51642));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(130))) {
                parser.require(2, null, StringDecoder.decode(130));
                // Section reads the same decoded tag as plain text, but here it is parsed into a
                // Sidebar object.
                parsedSidebar = new Sidebar(parser);
                parser.require(3, null, StringDecoder.decode(130));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(126))) {
                tag = StringDecoder.decode(126);
                // Creating the list only on the first rule means rules is either null or
                // non-empty; for example, three rule children give rules.size() == 3.
                if (parsedRules == null) {
                    parsedRules = new ArrayList();
                }
                parser.require(2, null, tag);
                parsedRules.add(new ResultUrl(parser));
                parser.require(3, null, tag);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(131))) {
                // name is overwritten with the same decoded tag so the closing require below
                // checks against it; the outer loop reads name again on the next iteration.
                name = StringDecoder.decode(131);
                parser.require(2, null, name);
                list = new ArrayList();
                parser.require(2, null, name);
                // The inner loop ends at the wrapper's END_TAG; each Block starts by requiring
                // this same start tag and must return on its end tag for the require after it to
                // pass.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(20138))) {
                        parser.require(2, null, StringDecoder.decode(20138));
                        list.add(new Block(parser));
                        parser.require(3, null, StringDecoder.decode(20138));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                // Assigned only once the inner loop completes, so an exception while parsing any
                // Block propagates out of this constructor before the list is recorded.
                parsedBlocks = list;
                parser.require(3, null, name);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(688))) {
                name = StringDecoder.decode(688);
                parser.require(2, null, name);
                list = new ArrayList();
                parser.require(2, null, name);
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    String childName = parser.getName();
                    // Each collection child is parsed by Collection2, which in turn walks its
                    // value children through Value.
                    if (childName != null && childName.equals(StringDecoder.decode(954))) {
                        parser.require(2, null, StringDecoder.decode(954));
                        list.add(new Collection2(parser));
                        parser.require(3, null, StringDecoder.decode(954));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parser.require(3, null, name);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(129))) {
                name = StringDecoder.decode(129);
                list = new ArrayList();
                parser.require(2, null, name);
                // Same traversal as the value list inside Collection2, applied here to a value
                // wrapper that appears directly in the layout.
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
                parser.require(3, null, name);
                continue;
            }
            XmlNode.skip(parser);
        }
        // Locals are copied to the final fields only here, since a final field cannot be assigned
        // inside the loop.
        this.header = parsedHeader;
        this.body = parsedBody;
        this.sidebar = parsedSidebar;
        this.rules = parsedRules;
        this.blocks = parsedBlocks;
    }
}
