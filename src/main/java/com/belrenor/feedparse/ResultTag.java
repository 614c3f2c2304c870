package com.belrenor.feedparse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// A text element of the wrapper document.
public final class ResultTag extends XmlNode {
    public final String text;

    public ResultTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        this.text = readText(parser);
    }
}
