package com.fyber.inneractive.sdk.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.network.NetworkConnection;

import fyberserver.FyberAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParseTest {
    private final FyberAdServer server = new FyberAdServer();
    private int port;

    @Before
    public void startServer() throws Exception {
        port = server.start(18700);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BasicResponse load(String unit) throws Exception {
        NetworkConnection connection = new NetworkConnection("http://127.0.0.1:" + port + "/ad?unit=" + unit);
        connection.connect();
        PlainResponseParser parser = new PlainResponseParser();
        parser.createResponse();
        parser.responseHandler = new AdMetadataReader(connection);
        // The XML envelope's parser is configured by a hidden feature name, so the body is handed over as the payload.
        return (BasicResponse) parser.parseResponse(connection.getBody().toString());
    }

    @Test
    public void adAnswerIsParsedFromHeadersAndBody() throws Exception {
        server.ads.put("unit7", new FyberAdServer.Ad("rewarded", 320, 480, "cr-1", "2.5", "<b>Tom &amp; Jerry</b>"));
        BasicResponse response = load("unit7");
        assertEquals("unit7", response.adUnitId);
        assertEquals(UnitDisplayType.REWARDED, response.unitDisplayType);
        assertEquals(320, response.width);
        assertEquals(480, response.height);
        assertEquals(CreativeType.HTML, response.creativeType);
        assertEquals("<b>Tom & Jerry</b>", response.markup);
        assertEquals(-1, response.skipMode);
    }

    @Test
    public void noFillLeavesAnInterstitialWithoutMarkup() throws Exception {
        BasicResponse response = load("missing");
        assertNull(response.adUnitId);
        assertEquals(UnitDisplayType.INTERSTITIAL, response.unitDisplayType);
        assertEquals(CreativeType.UNKNOWN, response.creativeType);
        assertEquals("", response.markup);
    }
}
