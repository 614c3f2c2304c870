package com.bytedance.adsdk.ugeno.bjc.action;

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
import com.bytedance.adsdk.ugeno.event.ActionInfo;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UgenActionsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NodeHolder root = new NodeHolder("root", new View(context), new JSONObject());
    private final List<String> fired = new ArrayList<>();
    private final List<List<ActionInfo.Config>> runs = new ArrayList<>();

    static {
        ActionRegistry.register("countdown", CountdownAction::new);
        ActionRegistry.register("click", ClickLimitAction::new);
        ActionRegistry.register("compare", CompareAction::new);
    }

    private BaseAction create(String type, JSONObject params) throws Exception {
        JSONObject event = new JSONObject().put("type", type).put("key", "k").put("name", type + "Event")
                .put("params", params).put("actions", new JSONArray().put(new JSONObject().put("type", "open")).put("close"));
        JSONObject functions = new JSONObject().put("close", new JSONObject().put("type", "close"));
        BaseAction action = BaseAction.Factory2.create(context, root, event, functions);
        action.setListener((node, name, configs) -> {
            fired.add(name);
            runs.add(configs);
        });
        return action;
    }

    @Test
    public void countdownFiresItsCountAtItsIntervalWithTheEventsActions() throws Exception {
        BaseAction countdown = create("countdown", new JSONObject()
                .put(StringDecoder.decode(13658), "2").put(StringDecoder.decode(644), "100"));
        assertTrue(countdown instanceof CountdownAction);
        countdown.execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, fired.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, fired.size());
        assertEquals("countdownEvent", fired.get(0));
        assertEquals("open", runs.get(0).get(0).getType());
        assertEquals("close", runs.get(0).get(1).getType());
    }

    @Test
    public void clickFiresOnReleaseUntilItsCountIsUsed() throws Exception {
        BaseAction click = create("click", new JSONObject().put(StringDecoder.decode(9753), "1"));
        assertTrue(tap(click));
        assertFalse(tap(click));
        assertEquals(1, fired.size());
    }

    @Test
    public void compareWithoutParamsHandsTheMeasuredValuesToTheActions() throws Exception {
        BaseAction compare = create("compare", new JSONObject());
        compare.execute("3", "4", "5");
        assertEquals(1, fired.size());
        assertEquals("5", runs.get(0).get(0).getParams().get(StringDecoder.decode(185)));
        assertEquals("3", runs.get(0).get(1).getParams().get(StringDecoder.decode(8374)));
    }

    private boolean tap(BaseAction action) {
        long t = SystemClock.uptimeMillis();
        action.execute(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return action.execute(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
