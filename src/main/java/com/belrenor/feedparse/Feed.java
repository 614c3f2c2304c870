/*
 * Parses the top-level feed element: a name attribute is kept, then each child tag is dispatched
 * to its own parser. A header child goes to ResultListener, a container child to Container, and
 * three wrapper children are walked with inner loops whose matching children become Item, Link or
 * Footer objects while other children are skipped. Results are held in locals and written to the
 * final fields only after the element's end tag is reached, so a section that never appears leaves
 * its field null.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Feed extends XmlElement {
    /**
     * getAttributeValue returns null when the attribute is absent, so this can be null.
     */
    public final String name;
    public final ResultListener header;
    /**
     * Null when no item wrapper appeared; an empty list when the wrapper had no matching children.
     */
    public final ArrayList<Item> items;
    public final Container footer;
    public final ArrayList links;

    public Feed(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The parser must already sit on the feed start tag (event 2); otherwise this throws
        // before anything is read.
        parser.require(2, null, SigL360.getString(132));
        String attributeValue = parser.getAttributeValue(null, SigL360.getString(33928));
        ResultListener resultListener = null;
        this.name = attributeValue;
        ArrayList items = null;
        Container container = null;
        ArrayList links = null;
        while (true) {
            // next() returning END_TAG (3) at this level can only be the feed's own end tag,
            // because every child branch consumes through its own end tag.
            if (parser.next() == 3) {
                break;
            } else if (parser.getEventType() == 2) {
                String name = parser.getName();
                if (name != null && name.equals(SigL360.getString(18708))) {
                    parser.require(2, null, SigL360.getString(18708));
                    parser.getAttributeValue(null, SigL360.getString(41738));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(18708));
                } else if (name != null && name.equals(SigL360.getString(18913))) {
                    parser.require(2, null, SigL360.getString(18913));
                    resultListener = new ResultListener(parser);
                    parser.require(3, null, SigL360.getString(18913));
                } else if (name != null && name.equals(SigL360.getString(20140))) {
                    parser.require(2, null, SigL360.getString(20140));
                    ArrayList arrayList = new ArrayList();
                    parser.require(2, null, SigL360.getString(20140));
                    // Walks the wrapper's children with the same end-tag rule; the break leaves
                    // the parser on the wrapper's end tag, which the require after the loop
                    // confirms.
                    while (true) {
                        if (parser.next() == 3) {
                            break;
                        } else if (parser.getEventType() == 2) {
                            String name2 = parser.getName();
                            if (name2 != null && name2.equals(SigL360.getString(20141))) {
                                parser.require(2, null, SigL360.getString(20141));
                                arrayList.add(new Item(parser));
                                parser.require(3, null, SigL360.getString(20141));
                            } else {
                                XmlElement.skip(parser);
                            }
                        }
                    }
                    // A later item wrapper replaces the list rather than adding to it: wrappers
                    // holding 2 and then 3 items leave items with 3 entries.
                    items = arrayList;
                    parser.require(3, null, SigL360.getString(20140));
                } else if (name != null && name.equals(SigL360.getString(690))) {
                    parser.require(2, null, SigL360.getString(690));
                    ArrayList arrayList2 = new ArrayList();
                    parser.require(2, null, SigL360.getString(690));
                    while (true) {
                        if (parser.next() == 3) {
                            break;
                        } else if (parser.getEventType() == 2) {
                            String name3 = parser.getName();
                            if (name3 != null && name3.equals(SigL360.getString(20134))) {
                                parser.require(2, null, SigL360.getString(20134));
                                arrayList2.add(new Link(parser));
                                parser.require(3, null, SigL360.getString(20134));
                            } else {
                                XmlElement.skip(parser);
                            }
                        }
                    }
                    // As with items, a second link wrapper replaces the earlier list.
                    links = arrayList2;
                    parser.require(3, null, SigL360.getString(690));
                } else if (name != null && name.equals(SigL360.getString(20146))) {
                    parser.require(2, null, SigL360.getString(20146));
                    // Container's constructor consumes the child up to its end tag, which the next
                    // require checks.
                    container = new Container(parser);
                    parser.require(3, null, SigL360.getString(20146));
                } else if (name != null && name.equals(SigL360.getString(20151))) {
                    parser.require(2, null, SigL360.getString(20151));
                    ArrayList arrayList3 = new ArrayList();
                    parser.require(2, null, SigL360.getString(20151));
                    // Children with the matching tag become Footer objects; as in the other
                    // wrappers, other children are skipped.
                    while (true) {
                        if (parser.next() == 3) {
                            break;
                        } else if (parser.getEventType() == 2) {
                            String name4 = parser.getName();
                            if (name4 != null && name4.equals(SigL360.getString(20152))) {
                                parser.require(2, null, SigL360.getString(20152));
                                arrayList3.add(new Footer(parser));
                                parser.require(3, null, SigL360.getString(20152));
                            } else {
                                XmlElement.skip(parser);
                            }
                        }
                    }
                    parser.require(3, null, SigL360.getString(20151));
                } else {
                    XmlElement.skip(parser);
                }
            }
        }
        // Final fields are set once here, after the loop, from whatever the locals last held.
        this.header = resultListener;
        this.items = items;
        this.footer = container;
        this.links = links;
    }
}
