/*
 * Pulls the text of one named element out of a small XML document under a named root, unescaping
 * XML entities in it. The constructor parses at once and sets parsed only if parsing succeeds;
 * ResponseParser reads value afterwards when no payload was given.
 */
package com.fyber.inneractive.sdk.response;

import android.util.Xml;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.EntityUnescaper;
import com.fyber.inneractive.sdk.util.IAlog;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlTextParser {
    /**
     * Becomes true only once parseXml returns; on any failure the constructor logs and rethrows,
     * so a constructed instance always has it true.
     */
    public boolean parsed = false;
    /**
     * Stays null when the value element is absent; with several value elements the last one wins.
     */
    public String value;

    public XmlTextParser(String xml) throws IOException, XmlPullParserException {
        try {
            parseXml(xml);
        } catch (Exception e) {
            Object[] args = new Object[1];
            args[0] = e.getMessage();
            IAlog.error(StringDecoder.decode(28616), args);
            throw e;
        }
        this.parsed = true;
        IAlog.debug(StringDecoder.decode(28615), new Object[0]);
    }

    public final void parseXml(String xml) throws IOException, XmlPullParserException {
        String text;
        IAlog.debug(StringDecoder.decode(28617), new Object[0]);
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(StringDecoder.decode(694), false);
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        String rootTag = StringDecoder.decode(28618);
        // The event codes are XmlPullParser's: 2 is START_TAG, 3 is END_TAG and 4 is TEXT. The
        // first tag must be the decoded root name, or require throws.
        parser.require(2, null, rootTag);
        while (true) {
            // Unknown children are skipped whole and the value element is read through its end
            // tag, so the first END_TAG reached here belongs to the root and ends the parse.
            if (parser.next() == 3) {
                return;
            }
            if (parser.getEventType() == 2) {
                String valueTag = StringDecoder.decode(28619);
                if (parser.getName().equals(valueTag)) {
                    parser.require(2, null, valueTag);
                    IAlog.debug(StringDecoder.decode(28620), new Object[0]);
                    // Text right after the start tag is taken and nextTag moves to the closing
                    // tag; anything else, such as an empty element, gives empty text.
                    if (parser.next() == 4) {
                        text = parser.getText();
                        parser.nextTag();
                    } else {
                        IAlog.warning(StringDecoder.decode(28621), parser.getName());
                        text = "";
                    }
                    String trimmed = text.trim();
                    IAlog.verbose(StringDecoder.decode(28622), trimmed);
                    if (trimmed != null) {
                        EntityUnescaper unescaper = EntityUnescaper.XML;
                        // Unescaping starts at the first '&', and the writer is sized at 110% of
                        // the trimmed text.
                        int ampIndex = trimmed.indexOf('&');
                        if (ampIndex >= 0) {
                            StringWriter writer = new StringWriter((int) (trimmed.length() * 0.1 + trimmed.length()));
                            try {
                                unescaper.unescape(writer, trimmed, ampIndex);
                            } catch (IOException ignored) {
                            }
                            trimmed = writer.toString();
                        }
                    }
                    this.value = trimmed;
                } else if (parser.getEventType() == 2) {
                    // skip the whole unknown element including its children
                    int depth = 1;
                    // The depth counts open tags: for <a><b/></a> it goes 1, 2, 1, 0 and stops on
                    // the closing tag of a.
                    while (depth != 0) {
                        int next = parser.next();
                        if (next != 2) {
                            if (next == 3) {
                                depth--;
                            }
                        } else {
                            depth++;
                        }
                    }
                } else {
                    throw new IllegalStateException();
                }
            }
        }
    }
}
