package com.bytedance.sdk.openadsdk.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.AdVideoListener;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerControllerTest {

    private static class Heard implements AdVideoListener {
        int completed;
        int errors;

        @Override
        public void onVideoComplete() {
            completed++;
        }

        @Override
        public void onVideoError(int what, int extra) {
            errors++;
        }
    }

    private static AdModel ad(String url) throws Exception {
        return new AdModel(new JSONObject().put("ad_id", "v1").put("video_url", url));
    }

    @Test
    public void theAdVideoPlaysInItsContainerToTheEndAndTheListenerHearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        String url = "http://127.0.0.1:1/ad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        FrameLayout container = new FrameLayout(app);
        VideoPlayerController controller = new VideoPlayerController(app);
        Heard heard = new Heard();

        assertTrue(controller.playWithView(container, heard, ad(url)));
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isPrepared());
        assertTrue(controller.isPlaying());
        assertEquals(15000L, controller.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(1, heard.completed);
        assertTrue(controller.isFinished());
        assertFalse(controller.isPlaying());

        controller.releasePlayer();
        assertEquals(0, container.getChildCount());
        assertEquals(0L, controller.getCurrentPosition());
    }

    @Test
    public void aVideoThePlayerRefusesIsNotPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        String url = "http://127.0.0.1:1/broken.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("refused"));
        VideoPlayerController controller = new VideoPlayerController(app);

        assertFalse(controller.playWithView(new FrameLayout(app), new Heard(), ad(url)));
        assertFalse(controller.isLoaded());
    }
}
