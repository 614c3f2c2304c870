/*
 * Abstract base for elements whose content is one text value: the constructor reads one attribute,
 * then stores what XmlNode.readText returns as text.
 */
package com.belrenor.feedparse;

import com.StringDecoder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class TextElement extends XmlNode {
    public final String text;

    public TextElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.getAttributeValue(null, StringDecoder.decode(745));
        this.text = XmlNode.readText(parser);
    }
}
