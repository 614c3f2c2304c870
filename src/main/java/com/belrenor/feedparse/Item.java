/*
 * Builds one item from a parser on the item's start tag: attributes are read, type, width and
 * height are kept as raw strings, and the element's text becomes the content. Tag checks before
 * and after are left to the caller, which requires both.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Item extends XmlElement {
    public final String content;
    /**
     * Width and height stay unparsed strings and are null when the attribute is missing.
     */
    public final String height;
    public final String type;
    public final String width;

    public Item(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.getAttributeValue(null, SigL360.getString(745));
        parser.getAttributeValue(null, SigL360.getString(20142));
        this.type = parser.getAttributeValue(null, SigL360.getString(185));
        parser.getAttributeValue(null, SigL360.getString(20143));
        parser.getAttributeValue(null, SigL360.getString(20060));
        parser.getAttributeValue(null, SigL360.getString(20059));
        this.width = parser.getAttributeValue(null, SigL360.getString(593));
        this.height = parser.getAttributeValue(null, SigL360.getString(594));
        parser.getAttributeValue(null, SigL360.getString(59748));
        parser.getAttributeValue(null, SigL360.getString(59749));
        parser.getAttributeValue(null, SigL360.getString(644));
        parser.getAttributeValue(null, SigL360.getString(7287));
        parser.getAttributeValue(null, SigL360.getString(18705));
        // Attributes are read while the parser is still on the start tag; readText moves the
        // parser on, so it comes last.
        this.content = XmlElement.readText(parser);
    }
}
