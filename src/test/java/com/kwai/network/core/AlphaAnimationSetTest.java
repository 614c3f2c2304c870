package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's alpha items: one without a duration hides or shows its row at once, one with a duration fades the row's view. */
@RunWith(RobolectricTestRunner.class)
public class AlphaAnimationSetTest {
    private static PlaybackProfileMessage item(boolean enabled, long durationMs, float from, float to) {
        PlaybackProfileMessage item = new PlaybackProfileMessage();
        item.count = 7;
        item.enabled = enabled;
        item.timestamp = durationMs;
        item.scaleX = from;
        item.scaleY = to;
        return item;
    }

    @Test
    public void itemsHideOrFadeTheirRow() {
        Container container = new Container(RuntimeEnvironment.getApplication(), null, new ViewCache(), new AdState(), null);
        FeedItem row = new FeedItem();
        row.kind = 7;
        // A row without a layout spec has no template content: its frame stands for it.
        ViewTask task = new ViewTask(container, row) {
            @Override
            public View getContentView() {
                return getRootView();
            }
        };
        task.init();
        Map<Integer, TaskConfig> rows = new HashMap<>();
        rows.put(7, task);
        AlphaAnimationSet set = new AlphaAnimationSet(container, rows);

        set.items = Collections.singletonList(item(true, 0, 0f, 0f));
        set.start();
        assertEquals(View.INVISIBLE, task.container.getVisibility());

        set.items = Collections.singletonList(item(false, 300, 1f, 0.25f));
        set.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0.25f, task.container.getAlpha(), 0.001f);
    }
}
