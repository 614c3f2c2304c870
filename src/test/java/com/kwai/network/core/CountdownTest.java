package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A countdown item follows a video of its template: the length it waits for is found through the
 * template's LayerProvider (its views by node id) and the video's DurationProvider, its player.
 * (The item itself is built from a message whose empty arrays ProtoUtil guards, whose charset name
 * is a hidden string, so it is not built here.) A page's playback value tells the same length, or
 * the time played.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /** The task's video player, with a length the test sets. */
    private static final class Player implements VideoPlayer {
        long duration;
        long position;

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
        @Override public long getCurrentPosition() { return position; }
        @Override public void release() { }
        @Override public void start() { }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Player player = new Player();

    /** A template task whose node 5 is a video played by the test's player. */
    private AdVideoPresenter video() {
        ServiceContainer services = new ServiceContainer();
        services.register(VideoPlayer.class, player);
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.context = context;
        AdVideoPresenter video = new AdVideoPresenter(new AbstractAdView.ViewParams<>(
                new AdVideoPresenter.VideoPageModel(), new LayoutConfig(), viewConfig, services));
        services.register(LayerProvider.class, new MapNodeIndex(Collections.singletonMap(5, video)));
        return video;
    }

    @Test
    public void itemDurationIsTheLengthTheVideosPlayerTells() {
        AdVideoPresenter video = video();

        assertEquals("no length yet", 0, ValueHelper.getItemDuration(5, 1, video));
        player.duration = 1500;
        assertEquals(1500, ValueHelper.getItemDuration(5, 1, video));
        assertEquals("only mode 1 asks for a length", 0, ValueHelper.getItemDuration(5, 2, video));
    }

    /** A page row whose template's root view is the video, node 5. */
    private static final class Row implements TaskConfig {
        final View view;
        final TaskState state = new TaskState();

        Row(Context context, AbstractAdView<?> video) {
            view = new View(context);
            state.listener = video;
        }

        @Override public ChildItem getChildItem(int i) { return null; }
        @Override public View getChildView(int i) { return i == 5 ? view : null; }
        @Override public View getContentView() { return view; }
        @Override public int getId() { return 1; }
        @Override public int getIndex() { return 0; }
        @Override public int getPosition() { return 0; }
        @Override public View getRootView() { return view; }
        @Override public TaskState getState() { return state; }
        @Override public void setLayoutListener(LayoutListener layoutListener) { }
        @Override public void setVisibility(int i) { }
    }

    private static String value(Map<Integer, TaskConfig> rows, int index, int kind) {
        ValueParams params = new ValueParams();
        params.index = index;
        params.kind = kind;
        return (String) new PlaybackDurationValue(null, params, rows).computeValue();
    }

    @Test
    public void playbackValueTellsTheVideosLengthOrItsPlayedTime() {
        Map<Integer, TaskConfig> rows = Collections.singletonMap(1, new Row(context, video()));
        player.duration = 1500;
        player.position = 400;

        assertEquals("1500", value(rows, 5, 1));
        assertEquals("400", value(rows, 5, 2));
        assertNull("other kinds have no value", value(rows, 5, 3));
        assertNull("no row holds view 6", value(rows, 6, 1));
    }
}
