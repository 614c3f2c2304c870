package com.fyber.inneractive.sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SigL360;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.endcard.r;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.player.controller.MediaPlayerController;
import com.fyber.inneractive.sdk.player.n;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.response.VastResponseParser;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import fyberserver.FyberAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * A parsed VAST answer handed to its ad spot plays in the flow n: the spot's config gives n its
 * features, the parsed HTML companion becomes n's companion end card, the chosen file plays, its
 * impression reaches the 127.0.0.1 ad server and the spot hears that the video is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdSpotTest {
    private final FyberAdServer server = new FyberAdServer();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + server.start(18707);
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AdEventRequest.eventsUrl = base + "/events";
        server.media.put("clip.mp4", "CLIP".getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void stopServer() {
        AdEventRequest.eventsUrl = null;
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLoadedAnswerPlaysInItsFlow() throws Exception {
        String root = SigL360.d(691);
        String vast = "<" + root + " version=\"3.0\"><Ad><InLine><Impression>" + base + "/track/impression</Impression><Creatives>"
                + "<Creative><Linear><MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\" bitrate=\"1000\">"
                + base + "/media/clip.mp4</MediaFile></MediaFiles></Linear></Creative>"
                + "<Creative><CompanionAds><Companion width=\"320\" height=\"480\"><HTMLResource>&lt;p&gt;card&lt;/p&gt;</HTMLResource>"
                + "</Companion></CompanionAds></Creative></Creatives></InLine></Ad></" + root + ">";
        AdUnitConfig config = new AdUnitConfig();
        config.video = new VideoConfig();
        VastResponseParser parser = new VastResponseParser();
        AdResponse3 response = (AdResponse3) parser.createResponse();
        parser.processBody(vast, config);
        // What the answer's headers give (AdMetadataReader.populate).
        response.impressionData = new ImpressionData();

        VideoAdSpot spot = new VideoAdSpot(RuntimeEnvironment.getApplication(), new InneractiveAdRequest("spot1"));
        spot.onAdLoaded(response);
        await(() -> spot.ready && server.hits.contains("/track/impression"));

        assertNull(spot.error);
        n flow = (n) spot.controller.flowManager;
        assertTrue(flow.a instanceof MediaPlayerController);
        assertEquals(base + "/media/clip.mp4", flow.mediaFile.url);
        // The companion's end card comes first, before the default one.
        assertTrue(flow.t_2.endCards.get(0) instanceof r);
        assertTrue(spot.ready);
        assertTrue(server.hits.contains("/track/impression"));
    }
}
