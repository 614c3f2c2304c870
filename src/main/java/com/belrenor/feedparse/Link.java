/*
 * Reads a label attribute and the element's text from a parser on the link's start tag; the caller
 * checks both tags.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Link extends XmlElement {
    public final String label;
    public final String value;

    public Link(XmlPullParser parser) throws IOException, XmlPullParserException {
        this.label = parser.getAttributeValue(null, SigL360.getString(1349));
        this.value = XmlElement.readText(parser);
    }
}
