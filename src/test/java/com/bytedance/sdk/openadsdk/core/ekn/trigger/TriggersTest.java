package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import com.StringDecoder;
import com.SigL360;
import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;
import com.bytedance.sdk.openadsdk.core.progress.ProgressTrigger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriggersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> fired = new ArrayList<>();

    static {
        ActionRegistry.register("progress", ProgressTrigger::new);
        ActionRegistry.register("time", TimeProgressTrigger::new);
        ActionRegistry.register("value", ValueMatchTrigger::new);
    }

    private BaseAction trigger(String type, String key, String value) throws Exception {
        JSONObject event = new JSONObject().put("type", type).put("key", "k").put("name", type)
                .put("params", new JSONObject().put(key, value));
        BaseAction action = BaseAction.Factory2.create(context,
                new NodeHolder("root", new View(context), new JSONObject()), event, null);
        action.setListener((node, name, configs) -> fired.add(name));
        return action;
    }

    @Test
    public void progressTriggerFiresOnceTheProgressReachesItsThreshold() throws Exception {
        BaseAction progress = trigger("progress", SigL360.d(8679), "50");
        assertFalse(progress.execute(40, 100));
        progress.execute(60, 100);
        progress.execute(70, 100);
        assertEquals(List.of("progress"), fired);
    }

    @Test
    public void timeTriggerFiresAtItsShareOfThePlayAndAgainAfterARestart() throws Exception {
        BaseAction time = trigger("time", StringDecoder.decode(888), "50");
        time.execute(4000L, 10000L);
        assertEquals(0, fired.size());
        time.execute(5000L, 10000L);
        time.execute(6000L, 10000L);
        assertEquals(1, fired.size());
        time.execute(0L, 10000L);
        time.execute(5500L, 10000L);
        assertEquals(2, fired.size());
    }

    @Test
    public void valueTriggerFiresOnceOnItsValue() throws Exception {
        BaseAction value = trigger("value", StringDecoder.decode(88405), "3");
        value.execute("2");
        value.execute("3");
        value.execute("3");
        assertEquals(List.of("value"), fired);
    }
}
