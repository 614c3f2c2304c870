package com.bytedance.adsdk.ugeno.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NodeEventsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timerFiresAtItsIntervalAndRepeatsOnlyWhenAsked() throws Exception {
        NodeHolder node = new NodeHolder("n1", new View(context), new JSONObject());
        List<ComponentData> fired = new ArrayList<>();
        ComponentData repeating = new ComponentData(new JSONObject()
                .put(StringDecoder.decode(550), "200").put(StringDecoder.decode(552), true));
        IntervalTimer timer = new IntervalTimer(context, repeating, node);
        timer.setListener(recorder(fired));
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        assertEquals(3, fired.size());

        List<ComponentData> firedOnce = new ArrayList<>();
        IntervalTimer once = new IntervalTimer(context, new ComponentData(new JSONObject().put(StringDecoder.decode(550), "100")), node);
        once.setListener(recorder(firedOnce));
        once.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, firedOnce.size());
    }

    @Test
    public void swipeFiresOnceItIsLongEnoughAndOnlyAsOftenAsAllowed() throws Exception {
        float density = context.getResources().getDisplayMetrics().density;
        NodeHolder node = new NodeHolder("n2", new View(context), new JSONObject());
        ComponentData swipe = new ComponentData(new JSONObject()
                .put(StringDecoder.decode(13643), 50).put(StringDecoder.decode(9753), 1));
        SwipeTracker tracker = new SwipeTracker(context, swipe, false, false);
        List<ComponentData> fired = new ArrayList<>();

        assertFalse(swipe(tracker, node, fired, 30 * density));
        assertTrue(fired.isEmpty());
        assertTrue(swipe(tracker, node, fired, 80 * density));
        assertEquals(1, fired.size());
        swipe(tracker, node, fired, 80 * density);
        assertEquals(1, fired.size());
    }

    private static boolean swipe(SwipeTracker tracker, NodeHolder node, List<ComponentData> fired, float length) {
        long now = SystemClock.uptimeMillis();
        tracker.onTouch(recorder(fired), node, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0), false);
        return tracker.onTouch(recorder(fired), node, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10 + length, 10, 0), false);
    }

    /** Keeps each event the node's dispatcher hands on. */
    static ActionListener recorder(final List<ComponentData> fired) {
        return new ActionListener() {
            @Override
            public void onAction(ComponentData data, SuccessCallback success, FailCallback fail) {
                fired.add(data);
            }

            @Override
            public void onEvent(NodeHolder node, String targetId, ActionEvent event) {
            }
        };
    }
}
