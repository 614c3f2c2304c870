package com.fyber.inneractive.sdk.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SigL360;
import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.features.v;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;
import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.flow.FlowErrorType;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.response.VastResponseParser;

import fyberserver.FyberAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The video flow: a VAST answer's media files are tried in turn, each loaded from the ad server into the media cache. */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowTest {
    private final FyberAdServer server = new FyberAdServer();
    private final List<InneractiveInfrastructureError> errors = new ArrayList<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + server.start(18701);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String file(String name, int kbps) {
        return "<MediaFile type=\"video/mp4\" width=\"640\" height=\"360\" bitrate=\"" + kbps + "\">" + base + "/media/" + name + "</MediaFile>";
    }

    // The chosen file (1000 kbps) fails in the player; the others are tried nearest the target first.
    private VideoFlowController controller() {
        String root = SigL360.d(691);
        String vast = "<" + root + " version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + file("main.mp4", 1000) + file("near.mp4", 1100) + file("far.mp4", 2000)
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></" + root + ">";
        AdUnitConfig config = new AdUnitConfig();
        config.video = new VideoConfig();
        config.video.targetBitrate = 1000;
        VastResponseParser parser = new VastResponseParser();
        AdResponse3 response = (AdResponse3) parser.createResponse();
        parser.processBody(vast, config);
        // What the answer's headers give (AdMetadataReader.populate).
        response.impressionData = new ImpressionData();
        AdFlowContext context = new AdFlowContext(RuntimeEnvironment.getApplication(), new GlobalConfig(new v()));
        return new VideoFlowController(response, new InneractiveAdRequest("spot1"), context, errors::add);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void failMain(VideoFlowController controller) {
        controller.handleVideoError(new InneractiveVideoError(InneractiveVideoError.Error.ERROR_FAILED_PLAYING_MEDIA_FILE), null, false);
    }

    @Test
    public void failedFilesFallBackToTheNextOneThatLoads() throws Exception {
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        server.media.put("far.mp4", video);
        VideoFlowController controller = controller();
        failMain(controller);
        await(() -> controller.flowManager != null && ((VideoAdFlow) controller.flowManager).mediaPrepared);

        VideoAdFlow flow = (VideoAdFlow) controller.flowManager;
        assertTrue(flow.mediaPrepared);
        assertEquals(base + "/media/far.mp4", flow.mediaFile.url);
        assertArrayEquals(video, Files.readAllBytes(flow.preparedFile.toPath()));
        assertTrue(errors.isEmpty());

        controller.handlePlayerEvent(StringDecoder.decode(54561), base + "/track/click?id=7");
        await(() -> !server.hits.isEmpty());
        assertEquals("/track/click?id=7", server.hits.get(0));
    }

    @Test
    public void whenEveryFileFailsTheListenerGetsTheError() throws Exception {
        VideoFlowController controller = controller();
        failMain(controller);
        await(() -> !errors.isEmpty());

        assertEquals(1, errors.size());
        assertEquals(InneractiveErrorCode.SERVER_INVALID_RESPONSE, errors.get(0).errorCode);
        assertEquals(FlowErrorType.VIDEO_ERROR_UNSPECIFIED, errors.get(0).flowErrorType);
        assertTrue(errors.get(0).getCause().getMessage().contains("404"));
    }
}
