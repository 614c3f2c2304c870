package com.belrenor.config2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdUrlSet;
import com.belrenor.adinfo.AdRequestInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A wrapper chain (ChainLoader with its WrapperCallback) read into the ad: impressions and event links of every document, the inline
 * document's media file nearest the screen width, its click-through and its largest companion.
 * Tag names are the hidden-string tokens ("s" + id) the parsers ask for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigParserTest {
    private static final String WRAPPER = "<s691 s1707=\"1\"><s58805/><s692 s745=\"a1\"><s121>"
            + "<s689>http://127.0.0.1:18720/inline</s689><s126>http://127.0.0.1:18720/imp1</s126>"
            + "<s131><s20138><s132><s690><s20134 s1349=\"firstQuartile\">http://127.0.0.1:18720/q1a</s20134></s690>"
            + "</s132></s20138></s131></s121></s692></s691>";
    private static final String INLINE = "<s691 s1707=\"1\"><s58805/><s692 s745=\"a1\"><s122>"
            + "<s124>Title</s124><s126>http://127.0.0.1:18720/imp2</s126>"
            + "<s131><s20138><s132><s18913>00:00:30</s18913><s20140>"
            + "<s20141 s185=\"video/mp4\" s593=\"1280\" s594=\"720\">http://127.0.0.1:18720/big.mp4</s20141>"
            + "<s20141 s185=\"video/mp4\" s593=\"360\" s594=\"640\">http://127.0.0.1:18720/small.mp4</s20141>"
            + "</s20140><s690><s20134 s1349=\"firstQuartile\">http://127.0.0.1:18720/q1b</s20134>"
            + "<s20134 s1349=\"complete\">http://127.0.0.1:18720/done</s20134></s690>"
            + "<s20146><s20147>http://127.0.0.1:18720/click</s20147></s20146></s132>"
            + "<s133><s134 s593=\"300\" s594=\"250\"><s13330>http://127.0.0.1:18720/end-small</s13330></s134>"
            + "<s134 s593=\"320\" s594=\"480\"><s13330>http://127.0.0.1:18720/end-big</s13330></s134></s133>"
            + "</s20138></s131></s122></s692></s691>";

    private static final class Heard implements LoadEventListener {
        AdData loaded;
        String event;

        @Override
        public void onLoadError(String event, String reason) {
            this.event = event;
        }

        @Override
        public void onLoadSuccess(AdData data) {
            loaded = data;
        }
    }

    private static ConfigParser parser(AdData ad, Heard heard) {
        ConfigParser parser = new ConfigParser(RuntimeEnvironment.getApplication(), ad, new AdRequestInfo());
        parser.shouldReport = false;
        parser.cachedResult = heard;
        return parser;
    }

    @Test
    public void chainIsReadIntoTheAd() throws Exception {
        AdData ad = new AdData();
        ad.material = new AdUrlSet();
        Heard heard = new Heard();
        ConfigParser parser = parser(ad, heard);
        // A cached replay: the chain is handed every document and reads none from the network.
        parser.cache = new ChainLoader(parser.request, true, new WrapperCallback(parser));

        parser.cache.addWrapper(WRAPPER);
        parser.cache.addWrapper(INLINE);

        assertSame(ad, heard.loaded);
        assertEquals("http://127.0.0.1:18720/small.mp4", ad.primaryUrl);
        assertEquals("http://127.0.0.1:18720/end-big", ad.fallbackUrl);
        assertEquals("http://127.0.0.1:18720/click", ad.pageUrl);
        assertArrayEquals(new String[]{"http://127.0.0.1:18720/imp1", "http://127.0.0.1:18720/imp2"}, ad.material.impressionUrls);
        assertArrayEquals(new String[]{"http://127.0.0.1:18720/q1a", "http://127.0.0.1:18720/q1b"}, ad.material.firstQuartileUrls);
        assertArrayEquals(new String[]{"http://127.0.0.1:18720/done"}, ad.material.completeUrls);
        assertNull(ad.material.midpointUrls);
    }

    @Test
    public void documentThatIsNoWrapperFailsTheLoad() {
        AdData ad = new AdData();
        ad.material = new AdUrlSet();
        Heard heard = new Heard();
        ConfigParser parser = parser(ad, heard);
        parser.cache = new ChainLoader(parser.request, true, new WrapperCallback(parser));

        parser.cache.addWrapper("<html></html>");

        assertNull(heard.loaded);
        assertEquals("-3", heard.event);
        assertFalse(ad.isLoaded());
    }
}
