package com.belrenor.feedparse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Base of the wrapper document's elements: each is built from the parser at its own start tag.
public abstract class XmlNode {
    // Text of the current element (child elements' text included); the parser is left on its end tag.
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) text.append(parser.getText());
            else if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) break;
        }
        return text.toString().trim();
    }

    // Skips the current element with its whole subtree.
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) throw new IllegalStateException();
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_DOCUMENT) return;
        }
    }
}
