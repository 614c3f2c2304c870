package com.belrenor.config2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.StringDecoder;
import com.SigL360;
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
    private static final String WRAPPER = "<" + StringDecoder.decode(691) + " " + StringDecoder.decode(1707) + "=\"1\"><" + StringDecoder.decode(58805) + "/><" + SigL360.getString(692) + " " + StringDecoder.decode(745) + "=\"a1\"><" + StringDecoder.decode(121) + ">"
            + "<" + StringDecoder.decode(689) + ">http://127.0.0.1:18720/inline</" + StringDecoder.decode(689) + "><" + StringDecoder.decode(126) + ">http://127.0.0.1:18720/imp1</" + StringDecoder.decode(126) + ">"
            + "<" + StringDecoder.decode(131) + "><" + StringDecoder.decode(20138) + "><" + StringDecoder.decode(132) + "><" + SigL360.getString(690) + "><" + StringDecoder.decode(20134) + " " + SigL360.d(1349) + "=\"firstQuartile\">http://127.0.0.1:18720/q1a</" + StringDecoder.decode(20134) + "></" + SigL360.getString(690) + ">"
            + "</" + StringDecoder.decode(132) + "></" + StringDecoder.decode(20138) + "></" + StringDecoder.decode(131) + "></" + StringDecoder.decode(121) + "></" + SigL360.getString(692) + "></" + StringDecoder.decode(691) + ">";
    private static final String INLINE = "<" + StringDecoder.decode(691) + " " + StringDecoder.decode(1707) + "=\"1\"><" + StringDecoder.decode(58805) + "/><" + SigL360.getString(692) + " " + StringDecoder.decode(745) + "=\"a1\"><" + StringDecoder.decode(122) + ">"
            + "<" + StringDecoder.decode(124) + ">Title</" + StringDecoder.decode(124) + "><" + StringDecoder.decode(126) + ">http://127.0.0.1:18720/imp2</" + StringDecoder.decode(126) + ">"
            + "<" + StringDecoder.decode(131) + "><" + StringDecoder.decode(20138) + "><" + StringDecoder.decode(132) + "><" + SigL360.getString(18913) + ">00:00:30</" + SigL360.getString(18913) + "><" + SigL360.getString(20140) + ">"
            + "<" + SigL360.getString(20141) + " " + StringDecoder.decode(185) + "=\"video/mp4\" " + StringDecoder.decode(593) + "=\"1280\" " + StringDecoder.decode(594) + "=\"720\">http://127.0.0.1:18720/big.mp4</" + SigL360.getString(20141) + ">"
            + "<" + SigL360.getString(20141) + " " + StringDecoder.decode(185) + "=\"video/mp4\" " + StringDecoder.decode(593) + "=\"360\" " + StringDecoder.decode(594) + "=\"640\">http://127.0.0.1:18720/small.mp4</" + SigL360.getString(20141) + ">"
            + "</" + SigL360.getString(20140) + "><" + SigL360.getString(690) + "><" + StringDecoder.decode(20134) + " " + SigL360.d(1349) + "=\"firstQuartile\">http://127.0.0.1:18720/q1b</" + StringDecoder.decode(20134) + ">"
            + "<" + StringDecoder.decode(20134) + " " + SigL360.d(1349) + "=\"complete\">http://127.0.0.1:18720/done</" + StringDecoder.decode(20134) + "></" + SigL360.getString(690) + ">"
            + "<" + StringDecoder.decode(20146) + "><" + StringDecoder.decode(20147) + ">http://127.0.0.1:18720/click</" + StringDecoder.decode(20147) + "></" + StringDecoder.decode(20146) + "></" + StringDecoder.decode(132) + ">"
            + "<" + StringDecoder.decode(133) + "><" + StringDecoder.decode(134) + " " + StringDecoder.decode(593) + "=\"300\" " + StringDecoder.decode(594) + "=\"250\"><" + StringDecoder.decode(13330) + ">http://127.0.0.1:18720/end-small</" + StringDecoder.decode(13330) + "></" + StringDecoder.decode(134) + ">"
            + "<" + StringDecoder.decode(134) + " " + StringDecoder.decode(593) + "=\"320\" " + StringDecoder.decode(594) + "=\"480\"><" + StringDecoder.decode(13330) + ">http://127.0.0.1:18720/end-big</" + StringDecoder.decode(13330) + "></" + StringDecoder.decode(134) + "></" + StringDecoder.decode(133) + ">"
            + "</" + StringDecoder.decode(20138) + "></" + StringDecoder.decode(131) + "></" + StringDecoder.decode(122) + "></" + SigL360.getString(692) + "></" + StringDecoder.decode(691) + ">";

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
