package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Surface;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A countdown item follows a video of its template: the length it waits for is found through the
 * template's LayerProvider (its views by node id) and the video's DurationProvider, its player.
 * (The item itself is built from a message whose empty arrays ProtoUtil guards, whose charset name
 * is a hidden string, so it is not built here.)
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /** The task's video player, with a length the test sets. */
    private static final class Player implements VideoPlayer {
        long duration;

        @Override public void setVolume(float left, float right) { }
        @Override public void seekTo(long positionMs) { }
        @Override public void setSurface(Surface surface) { }
        @Override public void setInfoListener(InfoListener listener) { }
        @Override public void setCompletionListener(CompletionListener listener) { }
        @Override public void setErrorListener(ErrorListener listener) { }
        @Override public void setWarningListener(WarningListener listener) { }
        @Override public void setPreparedListener(PreparedListener listener) { }
        @Override public void setVideoSizeListener(VideoSizeListener listener) { }
        @Override public void setTimedTextListener(TimedTextListener listener) { }
        @Override public void setDataSource(String source, String key) { }
        @Override public boolean isPlaying() { return false; }
        @Override public void pause() { }
        @Override public int getVideoWidth() { return 0; }
        @Override public void prepare() { }
        @Override public long getDuration() { return duration; }
        @Override public int getVideoHeight() { return 0; }
        @Override public long getCurrentPosition() { return 0; }
        @Override public void release() { }
        @Override public void start() { }
    }

    @Test
    public void itemDurationIsTheLengthTheVideosPlayerTells() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceContainer services = new ServiceContainer();
        Player player = new Player();
        services.register(VideoPlayer.class, player);
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.context = context;
        AdVideoPresenter video = new AdVideoPresenter(new AbstractAdView.ViewParams<>(
                new AdVideoPresenter.VideoPageModel(), new LayoutConfig(), viewConfig, services));
        services.register(LayerProvider.class, new MapNodeIndex(Collections.singletonMap(5, video)));

        assertEquals("no length yet", 0, ValueHelper.getItemDuration(5, 1, video));
        player.duration = 1500;
        assertEquals(1500, ValueHelper.getItemDuration(5, 1, video));
        assertEquals("only mode 1 asks for a length", 0, ValueHelper.getItemDuration(5, 2, video));
    }
}
