package com.belrenor.adresponse;

import android.util.Xml;

import com.belrenor.config2.LoadException;
import com.belrenor.feedparse.Container2;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * One wrapper document of a chain, parsed: its ads (layouts) and the response that the chain
 * fetched after it (next), so that the first one reaches every later one.
 */
public final class AdResponse extends BaseResponse {
    public final Container2 layouts;
    public AdResponse next;

    /** Parses the document's text; a text that is no wrapper document throws with the parser's reason. */
    public AdResponse(String document) throws LoadException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(document));
            parser.nextTag();
            layouts = new Container2(parser);
        } catch (Exception e) {
            throw new LoadException(String.valueOf(e.getMessage()));
        }
    }
}
