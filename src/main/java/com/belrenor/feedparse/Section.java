/*
 * Parses a section element into an optional detail object, a list of Block columns and a list of
 * ResultUrl rows. After reading three attributes from the start tag, one loop dispatches each
 * direct child by name. Child names shared with Layout2 get the same treatment here, except the
 * one that Layout2 turns into a Sidebar, which Section reads as text. The block and collection
 * wrappers are walked by inner loops that mirror Layout2's.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Section extends XmlNode {
    public final ProgressCallback detail;
    /**
     * Raw list of Block; null unless the block wrapper appears, and replaced if the wrapper
     * repeats.
     */
    public final ArrayList columns;
    /**
     * Raw list of ResultUrl; either null or holding at least one element, one per row child in
     * document order.
     */
    public final ArrayList rows;

    public Section(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Declared once and reused by every branch and inner loop of the walk.
        ArrayList list;
        String childName;
        String tag;
        String name;
        ProgressCallback parsedDetail = null;
        ArrayList parsedColumns = null;
        ArrayList parsedRows = null;
        parser.require(2, null, StringDecoder.decode(121));
        // Read before the loop because parser.next() moves off the start tag that carries these
        // attributes.
        parser.getAttributeValue(null, StringDecoder.decode(18234));
        parser.getAttributeValue(null, StringDecoder.decode(18233));
        parser.getAttributeValue(null, StringDecoder.decode(52011));
        // Walks the child elements; 2 is START_TAG, 3 is END_TAG
        while (parser.next() != 3) {
            int eventType = parser.getEventType();
            if (eventType != 2) {
                continue;
            }
            name = parser.getName();
            if (name != null && name.equals(StringDecoder.decode(123))) {
                parser.require(2, null, StringDecoder.decode(123));
                parser.getAttributeValue(null, StringDecoder.decode(1707));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(123));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(130))) {
                parser.require(2, null, StringDecoder.decode(130));
                XmlNode.readText(parser);
                parser.require(3, null, StringDecoder.decode(130));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(689))) {
                parser.require(2, null, StringDecoder.decode(689));
                // A repeated detail child overwrites the earlier ProgressCallback, so the last one
                // is kept.
                parsedDetail = new ProgressCallback(parser);
                parser.require(3, null, StringDecoder.decode(689));
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(126))) {
                tag = StringDecoder.decode(126);
                // Example: two row children create the list on the first and append on both,
                // giving rows.size() == 2; with none, rows stays null.
                if (parsedRows == null) {
                    parsedRows = new ArrayList();
                }
                parser.require(2, null, tag);
                parsedRows.add(new ResultUrl(parser));
                parser.require(3, null, tag);
                continue;
            }
            if (name != null && name.equals(StringDecoder.decode(131))) {
                tag = StringDecoder.decode(131);
                parser.require(2, null, tag);
                list = new ArrayList();
                parser.require(2, null, tag);
                // Ends at the wrapper's own END_TAG, because each Block returns positioned on its
                // end tag, as the require after it checks.
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(20138))) {
                        parser.require(2, null, StringDecoder.decode(20138));
                        list.add(new Block(parser));
                        parser.require(3, null, StringDecoder.decode(20138));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parsedColumns = list;
                parser.require(3, null, tag);
                continue;
            }
            // Collection children are parsed through Collection2, and a fresh list is built for
            // each wrapper occurrence.
            if (name != null && name.equals(StringDecoder.decode(688))) {
                tag = StringDecoder.decode(688);
                parser.require(2, null, tag);
                list = new ArrayList();
                parser.require(2, null, tag);
                while (parser.next() != 3) {
                    int childEventType = parser.getEventType();
                    if (childEventType != 2) {
                        continue;
                    }
                    childName = parser.getName();
                    if (childName != null && childName.equals(StringDecoder.decode(954))) {
                        parser.require(2, null, StringDecoder.decode(954));
                        list.add(new Collection2(parser));
                        parser.require(3, null, StringDecoder.decode(954));
                        continue;
                    }
                    XmlNode.skip(parser);
                }
                parser.require(3, null, tag);
                continue;
            }
            XmlNode.skip(parser);
        }
        // Copied from locals here because the loop may see a child several times while a final
        // field allows one assignment.
        this.detail = parsedDetail;
        this.columns = parsedColumns;
        this.rows = parsedRows;
    }
}
