package com.belrenor.feedparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
    private static final String DOC = "<s691 s1707=\"1\"><s130>ignored</s130>"
            + "<s692 s745=\"a1\"><s122>"
            + "<s99999><s124>not the title</s124></s99999>"
            + "<s124>Title</s124>"
            + "<s131><s20138><s132 s33928=\"f\"><s20140>"
            + "<s20141 s185=\"video/mp4\" s593=\"640\" s594=\"360\">" + MEDIA + "</s20141>"
            + "</s20140></s132>"
            + "<s133><s134 s593=\"320\" s594=\"480\"><s13330>http://127.0.0.1:18620/end</s13330></s134></s133>"
            + "</s20138></s131>"
            + "</s122><s121><s689>" + NEXT + "</s689></s121></s692></s691>";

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
        new Container2(parserAt("<s692><s122/></s692>"));
    }
}
