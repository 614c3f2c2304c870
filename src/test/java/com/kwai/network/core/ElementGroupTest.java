package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An element group hands each element to its runner: a slide moves a row off screen and hides it, a transition between rows without a layout cross-fades them. */
@RunWith(RobolectricTestRunner.class)
public class ElementGroupTest {
    private static ViewTask row(Container container, int id) {
        FeedItem item = new FeedItem();
        item.kind = id;
        ViewTask task = new ViewTask(container, item);
        task.init();
        task.container.layout(0, 0, 120, 50);
        return task;
    }

    @Test
    public void aGroupSlidesOneRowOutAndCrossFadesTwoOthers() {
        Container container = new Container(RuntimeEnvironment.getApplication(), null, new ViewCache(), new AdState(), null);
        ViewTask sliding = row(container, 7);
        ViewTask from = row(container, 8);
        ViewTask to = row(container, 9);
        to.setVisibility(View.INVISIBLE);
        Map<Integer, TaskConfig> rows = new HashMap<>();
        rows.put(7, sliding);
        rows.put(8, from);
        rows.put(9, to);

        ElementItem slide = new ElementItem();
        slide.slide = new LiveStats();
        slide.slide.count = 7;
        slide.slide.mode = 2;
        slide.slide.timestamp = 300;
        ElementItem fade = new ElementItem();
        fade.progress = new ProgressConfig();
        fade.progress.start = 8;
        fade.progress.end = 9;
        fade.progress.interval = 300;
        ElementConfig config = new ElementConfig();
        config.elements = new ElementItem[] {fade, new ElementItem(), null, slide};

        ElementGroup group = new ElementGroup(container, rows, config);
        assertEquals(2, group.items.size());
        assertTrue(group.items.get(0) instanceof SlideAnimator);
        assertTrue(group.items.get(1) instanceof FadeTransitionRunner);

        assertTrue(group.start());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(-120f, sliding.container.getTranslationX(), 0.001f);
        assertEquals(View.INVISIBLE, sliding.container.getVisibility());
        assertEquals(View.INVISIBLE, from.container.getVisibility());
        assertEquals(View.VISIBLE, to.container.getVisibility());
        assertEquals(1f, to.container.getAlpha(), 0.001f);
    }
}
