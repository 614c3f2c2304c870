package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.StringDecoder;
import com.belrenor.playback.PlayerCore;
import com.belrenor.sdk.basead.ui.PlayerView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.MediaPlaybackCallback;
import com.belrenor.view.PlayerViewCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video player view: a source error is retried once on the same source, a second one is
 * reported to its callback, which is then cleared; the progress thread's step tells the position
 * and each quartile once, and a player that can no longer be read ends in a playback error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerEventHandlerTest {
    private final List<String> heard = new ArrayList<>();

    private PlayerViewCallback callback() {
        return new PlayerViewCallback() {
            public void onStart() { }
            public void onPause() { }
            public void onResume() { }
            public void onClick() { }
            public void onComplete() { heard.add("complete"); }
            public void onProgress(long progress) { heard.add("at " + progress); }
            public void onPositionChanged(long position) { }
            public void onStateChanged(int playerState) { }
            public void onError(KeyValuePair2 error) { heard.add("error " + error.key); }
            public void onVideoDownloadResume() { heard.add("retry"); }
            public void onPrepared() { }
        };
    }

    @Test
    public void aSourceErrorIsRetriedOnceThenReported() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerView view = new PlayerView(app);
        view.callback = callback();
        ExoPlayer exoPlayer = new ExoPlayer.Builder(app).build();
        view.player = new PlayerCore(exoPlayer);
        view.mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(app))
                .createMediaSource(MediaItem.fromUri(Uri.parse("file:///missing.mp4")));
        PlayerEventHandler handler = new PlayerEventHandler(view);
        ExoPlaybackException sourceError = ExoPlaybackException.createForSource(new IOException("gone"), PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);

        handler.onPlayerError(sourceError);
        assertFalse(view.canRetry);
        handler.onPlayerError(sourceError);
        exoPlayer.release();

        assertEquals(Arrays.asList("retry", "error " + StringDecoder.decode(1348)), heard);
        assertNull(view.callback);
    }

    @Test
    public void progressTellsEachQuartileOnceAndAnUnreadablePlayerFails() {
        long[] position = {0};
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication()) {
            @Override
            public long getCurrentPosition() {
                if (position[0] < 0) {
                    throw new IllegalStateException("released");
                }
                return position[0];
            }
        };
        view.callback = callback();
        List<Integer> quartiles = new ArrayList<>();
        view.listener = new MediaPlaybackCallback() {
            public void onVideoMute() { }
            public void onVideoUnmute() { }
            public void onVideoQuartile(int percent) { quartiles.add(percent); }
            public void onVideoSkip(long positionMs) { }
            public void onVideoError(KeyValuePair2 error) { }
            public void onVideoPrepared() { }
            public void onVideoProgress(long positionMs) { }
            public void onVideoComplete() { }
            public void onVideoStart() { }
            public void onVideoClose() { }
            public void onVideoDownloadResume() { }
        };
        view.firstQuartile = 7500;
        view.midpoint = 15000;
        view.thirdQuartile = 22500;
        view.progressRunning = true;
        PlaybackMonitor monitor = new PlaybackMonitor(view);

        position[0] = 16000;
        monitor.tick();
        position[0] = 17000;
        monitor.tick();
        position[0] = -1;
        monitor.tick();

        assertEquals(Arrays.asList(25, 50), quartiles);
        assertEquals(Arrays.asList("at 16000", "at 17000", "error " + StringDecoder.decode(6450)), heard);
        assertFalse(view.progressRunning);
        assertNull(view.callback);

        view.callback = callback();
        new PlayerEventHandler(view).onPlayerStateChanged(true, 4);
        assertTrue(view.completed);
        assertNull(view.callback);
        assertEquals("complete", heard.get(heard.size() - 1));
    }
}
