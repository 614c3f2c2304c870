/*
 * Parses one XML element holding any number of Block2 children plus a wrapper of Link children;
 * other tags are skipped. Each child parser is handed the parser on that child's start tag and
 * must return it on the matching end tag, which the require calls check.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Group2 extends XmlElement {
    /**
     * Created at declaration, so this is empty rather than null when no Block2 child appears.
     */
    public final ArrayList blocks = new ArrayList();
    /**
     * Null unless a link wrapper was seen; with several wrappers, only the last one's links are
     * kept.
     */
    public final ArrayList groupLinks;

    public Group2(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(2, null, SigL360.getString(61811));
        ArrayList arrayList = null;
        while (true) {
            if (parser.next() == 3) {
                break;
            } else if (parser.getEventType() == 2) {
                String name = parser.getName();
                if (name != null && name.equals(SigL360.getString(61813))) {
                    parser.require(2, null, SigL360.getString(61813));
                    // Block2's loop returns on its own END_TAG, so the parser is on this child's
                    // end tag for the require that follows.
                    this.blocks.add(new Block2(parser));
                    parser.require(3, null, SigL360.getString(61813));
                } else if (name != null && name.equals(SigL360.getString(690))) {
                    parser.require(2, null, SigL360.getString(690));
                    ArrayList arrayList2 = new ArrayList();
                    parser.require(2, null, SigL360.getString(690));
                    // Breaks on the wrapper's end tag; children with the link tag become Link
                    // objects and any others are skipped.
                    while (true) {
                        if (parser.next() == 3) {
                            break;
                        } else if (parser.getEventType() == 2) {
                            String name2 = parser.getName();
                            if (name2 != null && name2.equals(SigL360.getString(20134))) {
                                parser.require(2, null, SigL360.getString(20134));
                                arrayList2.add(new Link(parser));
                                parser.require(3, null, SigL360.getString(20134));
                            } else {
                                XmlElement.skip(parser);
                            }
                        }
                    }
                    arrayList = arrayList2;
                    parser.require(3, null, SigL360.getString(690));
                } else {
                    XmlElement.skip(parser);
                }
            }
        }
        this.groupLinks = arrayList;
    }
}
