package com.fyber.inneractive.sdk.flow.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.response.VastResponseParser;

import fyberserver.FyberAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** What a parsed VAST answer reports to the event server: its error, the companions set aside and counted, its verification scripts. */
@RunWith(RobolectricTestRunner.class)
public class VastEventsTest {
    private final FyberAdServer server = new FyberAdServer();

    @Before
    public void startServer() throws Exception {
        AdEventRequest.eventsUrl = "http://127.0.0.1:" + server.start(18703) + "/events";
    }

    @After
    public void stopServer() {
        AdEventRequest.eventsUrl = null;
        server.stop();
    }

    private static AdResponse3 parse(String creative) {
        String root = SigL360.d(691);
        String vast = "<" + root + " version=\"3.0\"><Ad><InLine><AdVerifications><Verification vendor=\"v1\">"
                + "<JavaScriptResource apiFramework=\"omid\">https://verify.test/v.js</JavaScriptResource></Verification></AdVerifications>"
                + "<Creatives><Creative>" + creative + "</Creative></Creatives></InLine></Ad></" + root + ">";
        AdUnitConfig config = new AdUnitConfig();
        config.video = new VideoConfig();
        VastResponseParser parser = new VastResponseParser();
        AdResponse3 response = (AdResponse3) parser.createResponse();
        parser.processBody(vast, config);
        return response;
    }

    // The events the server got, by event name.
    private Map<String, JSONObject> events(int count) throws Exception {
        for (int i = 0; i < 500 && server.hits.size() < count; i++) {
            Thread.sleep(10);
        }
        Map<String, JSONObject> byName = new HashMap<>();
        for (String hit : server.hits) {
            JSONObject body = new JSONObject(hit.substring(hit.indexOf(' ') + 1));
            byName.put(body.getString("event"), body);
        }
        return byName;
    }

    @Test
    public void companionsAndScriptsOfAPlayableAdAreReported() throws Exception {
        AdResponse3 response = parse("<CompanionAds><Companion width=\"300\" height=\"250\"><StaticResource creativeType=\"image/png\">"
                + "https://cdn.test/c.png</StaticResource></Companion><Companion width=\"320\" height=\"50\"></Companion></CompanionAds>"
                + "<Linear><MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">https://cdn.test/a.mp4</MediaFile></MediaFiles></Linear>");
        assertNull(j.a(new InneractiveAdRequest("spot1"), response, new GlobalConfig()));

        Map<String, JSONObject> events = events(3);
        assertEquals(3, events.size());
        assertEquals(1, events.get("VAST_EVENT_COMPANION_FILTERED").getJSONArray("params").getJSONObject(0).getJSONArray(SigL360.d(1690)).length());
        assertEquals(2, events.get("NUMBER_OF_COMPANIONS").getJSONArray("params").getJSONObject(0).getInt(SigL360.d(99931)));
        assertEquals(1, events.get("OMID_VAST_DETECTION").getJSONArray("params").getJSONObject(0).getJSONArray(SigL360.d(18635)).length());
    }

    @Test
    public void anAdWithoutPlayableFilesIsAnInvalidResponseWithItsFilesReasons() throws Exception {
        AdResponse3 response = parse("<Linear><MediaFiles><MediaFile type=\"video/x-flv\" width=\"640\" height=\"360\">"
                + "https://cdn.test/a.flv</MediaFile></MediaFiles></Linear>");
        assertEquals(InneractiveErrorCode.SERVER_INVALID_RESPONSE, j.a(new InneractiveAdRequest("spot1"), response, new GlobalConfig()));

        JSONObject error = events(2).get("VAST_ERROR_NO_COMPATIBLE_MEDIA_FILE");
        JSONObject file = error.getJSONArray("params").getJSONObject(0).getJSONArray(SigL360.d(99927)).getJSONObject(0);
        assertEquals(e.UNSUPPORTED_MIME_TYPE.value, file.getInt(SigL360.d(1256)));
        assertTrue(file.getString(SigL360.d(97)).endsWith("a.flv"));
    }
}
