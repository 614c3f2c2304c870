package com.bytedance.sdk.openadsdk.core.ekn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.ekn.nativeview.NativeViewLoader;
import com.bytedance.sdk.openadsdk.core.template.UgenoRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateRenderHostsTest {

    /** A group node (the type UgenoRegistrar registers for a view group) holding one child. */
    private static JSONObject template() throws Exception {
        JSONObject child = new JSONObject().put(StringDecoder.decode(185), StringDecoder.decode(18961));
        return new JSONObject().put(StringDecoder.decode(185), StringDecoder.decode(18946))
                .put("children", new JSONArray().put(child));
    }

    private static com.bytedance.sdk.openadsdk.core.template.callback.ActionListener recorder(final List<Object> outcomes) {
        return new com.bytedance.sdk.openadsdk.core.template.callback.ActionListener() {
            @Override
            public void onRenderFailed(int code, String message) {
                outcomes.add(code);
            }

            @Override
            public void onRenderSuccess(NodeHolder root) {
                outcomes.add(root);
            }
        };
    }

    @Test
    public void theNativeViewLoaderRendersItsTemplateWithTheSessionAndRelaysTouchesAndClickEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UgenoRegistrar.registerComponents(app);
        NativeViewLoader loader = new NativeViewLoader(app);
        final List<Object> relayed = new ArrayList<>();
        loader.setListener((node, event) -> relayed.add(event.getAction()));
        loader.setRenderCallback(relayed::add);
        List<Object> outcomes = new ArrayList<>();
        JSONObject extra = new JSONObject();

        loader.loadAd(template(), extra, recorder(outcomes));

        assertEquals(1, outcomes.size());
        NodeHolder root = (NodeHolder) outcomes.get(0);
        assertEquals(1, ((ViewGroup) root.getView()).getChildCount());
        assertEquals(AdSessionInfo.getSessionId(), extra.get(StringDecoder.decode(6276)));
        // A touch on the template's view reaches the loader's listener through the engine.
        root.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(MotionEvent.ACTION_DOWN, relayed.get(0));
        // Click events (kind 1) go to the render callback; others don't.
        ComponentData click = new ComponentData(new JSONObject().put("event_type", 1), root);
        loader.onAction(click, (ActionListener.SuccessCallback) null, null);
        loader.onAction(new ComponentData(new JSONObject().put("event_type", 10), root), (ActionListener.SuccessCallback) null, null);
        assertEquals(2, relayed.size());
        assertSame(click, relayed.get(1));
    }

    @Test
    public void theTemplateHelperRendersATemplateWithItsDataAndFails133WithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UgenoRegistrar.registerComponents(app);
        List<Object> outcomes = new ArrayList<>();
        com.bytedance.sdk.openadsdk.core.ekn.icm.nb helper = new com.bytedance.sdk.openadsdk.core.ekn.icm.nb(app);

        helper.nb(null, new JSONObject(), null, recorder(outcomes));
        helper.nb(template(), new JSONObject(), null, recorder(outcomes));

        assertEquals(133, outcomes.get(0));
        assertTrue(outcomes.get(1) instanceof NodeHolder);
        assertNotNull(((NodeHolder) outcomes.get(1)).getView());
    }
}
