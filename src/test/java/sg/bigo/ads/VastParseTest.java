package sg.bigo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.SigL360;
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
    private static final String VAST = "<s0><" + SigL360.getString(692) + "><" + StringDecoder.decode(122) + ">"
            + "<" + StringDecoder.decode(130) + ">http://127.0.0.1:18291/imp</" + StringDecoder.decode(130) + ">"
            + "<" + StringDecoder.decode(131) + "><" + StringDecoder.decode(20138) + "><" + StringDecoder.decode(132) + "><" + SigL360.getString(20140) + ">"
            + "<" + SigL360.getString(20141) + " " + StringDecoder.decode(185) + "=\"" + StringDecoder.decode(2402) + "\" " + StringDecoder.decode(593) + "=\"640\" " + StringDecoder.decode(594) + "=\"360\">" + MEDIA + "</" + SigL360.getString(20141) + ">"
            + "</" + SigL360.getString(20140) + "></" + StringDecoder.decode(132) + "></" + StringDecoder.decode(20138) + "></" + StringDecoder.decode(131) + ">"
            + "</" + StringDecoder.decode(122) + "></" + SigL360.getString(692) + "></s0>";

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
