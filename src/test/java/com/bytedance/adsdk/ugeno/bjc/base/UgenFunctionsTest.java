package com.bytedance.adsdk.ugeno.bjc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.UrlParser;
import com.bytedance.adsdk.ugeno.task.Task;
import com.bytedance.adsdk.ugeno.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UgenFunctionsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NodeHolder root = new NodeHolder("root", new View(context), new JSONObject());
    private final NodeHolder child = new NodeHolder("c1", new View(context), new JSONObject());
    private final List<String> events = new ArrayList<>();

    private BaseAction action(String function, String query) {
        String url = "ugen://" + StringDecoder.decode(function.equals("child") ? 11705 : function.equals("listener") ? 6585 : 35242) + "?" + query;
        return BaseAction.ActionFactory.create(child, "button", UrlParser.parseUrl(url, new JSONObject()));
    }

    @Test
    public void childActionSetsTheAttributesOfTheNodeItNames() throws Exception {
        root.addChild(child);
        BaseAction set = action("child", StringDecoder.decode(745) + "=c1&size=12");
        assertTrue(set instanceof ChildAction);
        set.execute();
        assertEquals("12", child.getConfig().getString("size"));
        assertTrue(BaseAction.ActionFactory.create(child, "button", UrlParser.parseUrl("ugen://unknown?a=1", null)) instanceof DefaultAction);
    }

    @Test
    public void listenerActionReachesTheHandlerTheHostSetForItsEvent() {
        root.addChild(child);
        root.getLoadResult().addListener("done", events::add);
        action("listener", StringDecoder.decode(53) + "=done").execute();
        assertEquals(List.of("done"), events);
    }

    @Test
    public void chainActionRunsTheNodesTaskAndThenItsFollowingAction() {
        root.addChild(child);
        root.getLoadResult().addListener("next", events::add);
        TaskCallback[] callback = new TaskCallback[1];
        child.putTask("c1", new Task() {
            public void run() { events.add("run"); }
            public void setCallback(TaskCallback c) { callback[0] = c; }
        });
        action("chain", StringDecoder.decode(53) + "=c1&" + StringDecoder.decode(88268) + "=next").execute();
        assertEquals(List.of("run"), events);
        callback[0].onComplete();
        assertEquals(List.of("run", "next"), events);
    }
}
