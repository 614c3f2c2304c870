package com.fyber.inneractive.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.features.v;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.e;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.player.controller.MediaPlayerController;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import fyberserver.FyberAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The video flow (n) plays its loaded media file and turns the player's progress into VAST tracking:
 * impression and start, the quartiles, a 25% progress tracker and completion reach the 127.0.0.1
 * ad server, and the ad spot hears once that the video is ready; a file the player rejects fires the
 * error trackers and the controller loads the next file.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrackingTest {
    private final FyberAdServer server = new FyberAdServer();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + server.start(18706);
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

    private boolean hit(String path) {
        return server.hits.stream().anyMatch(h -> h.startsWith(path));
    }

    private ArrayList<String> track(String name) {
        return new ArrayList<>(Collections.singletonList(base + "/track/" + name));
    }

    private AdResponse3 response;
    private n flow;
    private VideoFlowController controller;
    private final AtomicInteger ready = new AtomicInteger();

    // A VAST answer's flow (n) with the given tracking, run by its video flow controller on clip.mp4.
    private void play(VastMediaContainer vast) {
        response = new AdResponse3();
        response.impressionData = new ImpressionData();
        response.mediaContainer = vast;
        InneractiveAdRequest request = new InneractiveAdRequest("spot1");
        x adFlow = new x();
        adFlow.a = request;
        adFlow.b = response;
        adFlow.c = new GlobalConfig(new v());
        flow = new n(RuntimeEnvironment.getApplication(), response, null, request, adFlow, null);
        controller = new VideoFlowController(response, request,
                new AdFlowContext(RuntimeEnvironment.getApplication(), adFlow.c), error -> { });
        controller.spotListener = ready::incrementAndGet;
        controller.flowManager = flow;
        controller.mediaFile = new VastMediaFile();
        controller.mediaFile.url = base + "/media/clip.mp4";
        controller.startFlow();
    }

    @Test
    public void playbackFiresTheVastTrackers() throws Exception {
        VastMediaContainer vast = new VastMediaContainer();
        vast.impressions.add(base + "/track/impression");
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_START, track("start"));
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_FIRSTQ, track("firstQuartile"));
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_MID, track("midpoint"));
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_THIRDQ, track("thirdQuartile"));
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_COMPLETE, track("complete"));
        vast.progressTrackers.add(new e(base + "/track/progress25", "25%", -1));
        play(vast);

        await(() -> flow.a != null);
        assertTrue(flow.a instanceof MediaPlayerController);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, flow.a.c());
        assertEquals(1, ready.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11000));
        await(() -> hit("/track/complete") && hit("/track/thirdQuartile"));

        for (String path : new String[] {"/track/impression", "/track/start", "/track/progress25", "/track/firstQuartile",
                "/track/midpoint", "/track/thirdQuartile", "/track/complete"}) {
            assertTrue(path, hit(path));
        }
        assertTrue(vast.progressTrackers.isEmpty());
        assertEquals(com.fyber.inneractive.sdk.player.enums.a_2.Completed, flow.q);
        // The completed video's platform player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(flow.a, "player")).getState());
        await(() -> server.hits.stream().anyMatch(h -> h.contains("EVENT_READY_ON_CLIENT")));
        assertTrue(server.hits.toString(), server.hits.stream().anyMatch(h -> h.contains("EVENT_READY_ON_CLIENT")));
        assertEquals(1, ready.get());
    }

    @Test
    public void aFileThePlayerRejectsFiresTheErrorTrackersAndTheNextFileLoads() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        server.media.put("next.mp4", "NEXT".getBytes(StandardCharsets.UTF_8));
        VastMediaContainer vast = new VastMediaContainer();
        vast.trackingEvents.put(com.fyber.inneractive.sdk.model.vast.x.EVENT_ERROR, track("error"));
        VastMediaFile next = new VastMediaFile();
        next.url = base + "/media/next.mp4";
        vast.mediaFiles.add(next);
        play(vast);

        await(() -> hit("/track/error") && controller.flowManager != flow && ((VideoAdFlow) controller.flowManager).mediaPrepared);
        assertTrue(hit("/track/error"));
        assertEquals(next.url, ((VideoAdFlow) controller.flowManager).mediaFile.url);
        // The failed file's platform player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(flow.a, "player")).getState());
        // The error event names the file that failed, as the flow filled it in.
        await(() -> server.hits.stream().anyMatch(h -> h.contains("VAST_ERROR_FAILED_PLAYING_MEDIA_FILE")));
        assertTrue(server.hits.stream().anyMatch(h -> h.contains("VAST_ERROR_FAILED_PLAYING_MEDIA_FILE")
                && h.replace("\\/", "/").contains(base + "/media/clip.mp4")));
        assertEquals(0, ready.get());
    }
}
