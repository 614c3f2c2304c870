package com.belrenor.feedparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.SigL360;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parses a wrapper document. Tag and attribute names are the hidden-string tokens ("s" + id) the parsers ask for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WrapperDocumentTest {
    private static final String MEDIA = "http://127.0.0.1:18620/v.mp4";
    private static final String NEXT = "http://127.0.0.1:18620/wrapper2.xml";
    private static final String DOC = "<" + StringDecoder.decode(691) + " " + StringDecoder.decode(1707) + "=\"1\"><" + StringDecoder.decode(130) + ">ignored</" + StringDecoder.decode(130) + ">"
            + "<" + SigL360.getString(692) + " " + StringDecoder.decode(745) + "=\"a1\"><" + StringDecoder.decode(122) + ">"
            + "<" + StringDecoder.decode(99999) + "><" + StringDecoder.decode(124) + ">not the title</" + StringDecoder.decode(124) + "></" + StringDecoder.decode(99999) + ">"
            + "<" + StringDecoder.decode(124) + ">Title</" + StringDecoder.decode(124) + ">"
            + "<" + StringDecoder.decode(131) + "><" + StringDecoder.decode(20138) + "><" + StringDecoder.decode(132) + " " + SigL360.getString(33928) + "=\"f\"><" + SigL360.getString(20140) + ">"
            + "<" + SigL360.getString(20141) + " " + StringDecoder.decode(185) + "=\"video/mp4\" " + StringDecoder.decode(593) + "=\"640\" " + StringDecoder.decode(594) + "=\"360\">" + MEDIA + "</" + SigL360.getString(20141) + ">"
            + "</" + SigL360.getString(20140) + "></" + StringDecoder.decode(132) + ">"
            + "<" + StringDecoder.decode(133) + "><" + StringDecoder.decode(134) + " " + StringDecoder.decode(593) + "=\"320\" " + StringDecoder.decode(594) + "=\"480\"><" + StringDecoder.decode(13330) + ">http://127.0.0.1:18620/end</" + StringDecoder.decode(13330) + "></" + StringDecoder.decode(134) + "></" + StringDecoder.decode(133) + ">"
            + "</" + StringDecoder.decode(20138) + "></" + StringDecoder.decode(131) + ">"
            + "</" + StringDecoder.decode(122) + "><" + StringDecoder.decode(121) + "><" + StringDecoder.decode(689) + ">" + NEXT + "</" + StringDecoder.decode(689) + "></" + StringDecoder.decode(121) + "></" + SigL360.getString(692) + "></" + StringDecoder.decode(691) + ">";

    private static XmlPullParser parserAt(String doc) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(doc));
        parser.nextTag();
        return parser;
    }

    @Test
    public void readsAdMediaGroupsAndNextWrapper() throws Exception {
        Container2 wrapper = new Container2(parserAt(DOC));
        assertEquals(1, wrapper.entries.size());
        Config2 ad = (Config2) wrapper.entries.get(0);
        assertEquals("Title", ad.layout.header.text);
        Block block = (Block) ad.layout.blocks.get(0);
        Item media = (Item) block.title.items.get(0);
        assertEquals(MEDIA, media.content);
        assertEquals("640", media.width);
        assertEquals("video/mp4", media.type);
        Group group = (Group) block.groups.get(0);
        assertEquals("320", group.name);
        assertEquals("http://127.0.0.1:18620/end", group.settings.text);
        assertNull(ad.layout.sidebar);
        assertEquals(NEXT, ad.section.detail.text);
    }

    @Test(expected = XmlPullParserException.class)
    public void documentOfAnotherRootIsRefused() throws Exception {
        new Container2(parserAt("<" + SigL360.getString(692) + "><" + StringDecoder.decode(122) + "/></" + SigL360.getString(692) + ">"));
    }
}
