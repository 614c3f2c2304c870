package com.belrenor.feedparse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// A text element of the wrapper document.
public final class ResultListener extends XmlNode {
    public final String text;

    public ResultListener(XmlPullParser parser) throws IOException, XmlPullParserException {
        this.text = readText(parser);
    }
}
