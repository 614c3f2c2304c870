package com.bytedance.sdk.openadsdk.core.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.StringDecoder;
import com.SigL360;
import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.sdk.openadsdk.core.ekn.animation.AnimationEndAction;
import com.bytedance.sdk.openadsdk.core.ekn.trigger.AnimationTrigger;
import com.bytedance.sdk.openadsdk.core.progress.ProgressView;
import com.bytedance.sdk.openadsdk.core.progress.ProgressWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LottieWidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<AnimatorListenerAdapter> listeners = new ArrayList<>();

    static {
        ActionRegistry.register("anim", AnimationTrigger::new);
    }

    /** A root holding one lottie widget under the id "anim"; the widget keeps the animation listeners handed to it. */
    private NodeHolder rootWithAnimation() {
        LottieWidget widget = new LottieWidget(context) {
            @Override
            public void addAnimatorListener(AnimatorListenerAdapter listener) {
                listeners.add(listener);
            }

            @Override
            public void playAnimation() {
                events.add("play");
            }
        };
        widget.setAttribute(StringDecoder.decode(745), "anim");
        NodeHolder root = new NodeHolder("root", new View(context), new JSONObject());
        root.addChild(widget);
        return root;
    }

    @Test
    public void animationTriggerFiresOnItsPhaseOfTheTargetWidgetsAnimation() throws Exception {
        JSONObject event = new JSONObject().put("type", "anim").put("key", "k").put("name", "anim")
                .put("params", new JSONObject().put(StringDecoder.decode(745), "anim")
                        .put(StringDecoder.decode(1265), StringDecoder.decode(5486)));
        BaseAction trigger = BaseAction.Factory2.create(context, rootWithAnimation(), event, null);
        trigger.setListener((node, name, configs) -> events.add(name));

        trigger.execute();
        assertEquals(1, listeners.size());
        listeners.get(0).onAnimationEnd(null);
        assertEquals(0, events.size());
        listeners.get(0).onAnimationStart(null);
        assertEquals(List.of("anim"), events);
    }

    @Test
    public void animationEndActionPlaysItsTargetAndCompletesOnlyAtTheEnd() {
        ActionConfig.Item config = new ActionConfig.Item();
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(745), "anim");
        config.setParams(params);
        AnimationEndAction action = new AnimationEndAction(rootWithAnimation(), "end", config) {
            @Override
            public void runSubAction() {
                events.add("end");
            }
        };

        action.execute();
        action.finish();
        assertEquals(List.of("play"), events);
        listeners.get(0).onAnimationEnd(null);
        assertEquals(List.of("play", "end"), events);
    }

    @Test
    public void progressWidgetDrawsItsProgressInTheViewItMade() {
        ProgressWidget widget = new ProgressWidget(context);
        widget.setAttribute(SigL360.d(35412), "#FF0000");
        widget.render();
        widget.setProgress(150);
        assertSame(ProgressView.class, widget.getView().getClass());
        assertEquals(100, ((ProgressView) widget.getView()).getProgress());
    }
}
