package com.bytedance.adsdk.ugeno.core.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ComponentData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayedDispatcherTest {

    @Test
    public void theNodesEventFiresOnceAfterItsDelayHowEverOftenItWasScheduled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NodeHolder node = new NodeHolder(context);
        DelayedDispatcher dispatcher = new DelayedDispatcher(context,
                new ComponentData(new JSONObject().put(StringDecoder.decode(2625), "200")), node);
        final List<ComponentData> fired = new ArrayList<>();
        dispatcher.setListener(NodeEventsTest.recorder(fired));

        dispatcher.schedule();
        dispatcher.schedule();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(0, fired.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, fired.size());
        assertEquals(node, fired.get(0).getNode());
    }
}
