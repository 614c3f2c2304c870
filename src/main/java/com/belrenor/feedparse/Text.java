/*
 * Keeps the element's text, read after one attribute, from a parser placed on the start tag by the
 * caller.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Text extends XmlElement {
    public final String text;

    public Text(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.getAttributeValue(null, SigL360.getString(4804));
        this.text = XmlElement.readText(parser);
    }
}
