package sg.bigo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.vastparse.AdResponse;
import sg.bigo.ads.vastparse.VastParser;

/** The VAST parser reads an inline ad. Tag names are the hidden-string tokens ("s" + id) the parser asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VastParseTest {
    private static final String MEDIA = "http://127.0.0.1:18291/v.mp4";
    private static final String VAST = "<s0><s692><s122>"
            + "<s130>http://127.0.0.1:18291/imp</s130>"
            + "<s131><s20138><s132><s20140>"
            + "<s20141 s185=\"s2402\" s593=\"640\" s594=\"360\">" + MEDIA + "</s20141>"
            + "</s20140></s132></s20138></s131>"
            + "</s122></s692></s0>";

    @Before
    public void init() {
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
    }

    @Test
    public void parsesInlineAd() {
        VastParser parser = new VastParser(0, 0);
        AdResponse response = parser.parse(RuntimeEnvironment.getApplication(), VAST);
        assertNull(parser.error == null ? null : parser.error.getCode() + " " + parser.error.getMessage(), parser.error);
        assertNotNull(response);
        assertEquals(MEDIA, response.asset.url);
        assertEquals(640, response.width);
        assertEquals("http://127.0.0.1:18291/imp", response.impressions.get(0).url);
    }

    @Test
    public void documentWithoutAdIsAnError() {
        VastParser parser = new VastParser(0, 0);
        assertNull(parser.parse(RuntimeEnvironment.getApplication(), "<s0/>"));
        assertEquals(10062, parser.error.getCode());
        assertNull(parser.parse(RuntimeEnvironment.getApplication(), ""));
        assertEquals(10060, parser.error.getCode());
    }
}
