/*
 * Reads one XML element, turning each child with one particular tag into a Config2 built from the
 * parser positioned on that child; one other child tag is read as text and any other child is
 * skipped.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Container2 extends XmlElement {
    /**
     * Null, not empty, when no matching child appeared, because the list is only created on the
     * first match.
     */
    public final ArrayList<Config2> entries;

    public Container2(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(2, null, SigL360.getString(691));
        parser.getAttributeValue(null, SigL360.getString(1707));
        ArrayList arrayList = null;
        while (true) {
            if (parser.next() == 3) {
                break;
            } else if (parser.getEventType() == 2) {
                String name = parser.getName();
                if (name != null && name.equals(SigL360.getString(130))) {
                    parser.require(2, null, SigL360.getString(130));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(130));
                } else if (name != null && name.equals(SigL360.getString(692))) {
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    parser.require(2, null, SigL360.getString(692));
                    arrayList.add(new Config2(parser));
                    parser.require(3, null, SigL360.getString(692));
                } else {
                    XmlElement.skip(parser);
                }
            }
        }
        // Assigned once after the loop so the final field holds every Config2 in document order.
        this.entries = arrayList;
    }
}
