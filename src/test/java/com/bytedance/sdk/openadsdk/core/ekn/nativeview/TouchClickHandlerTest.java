package com.bytedance.sdk.openadsdk.core.ekn.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.template.callback.InteractionHandler;
import com.bytedance.sdk.openadsdk.core.template.callback.RenderCallback;
import com.bytedance.sdk.openadsdk.core.landing.listener.WebTouchListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchClickHandlerTest {

    public static class Screen extends Activity implements WebTouchListener {
        int clicks;

        @Override
        public void onOpenExternal() {
            clicks++;
        }
    }

    private static ComponentData event(Activity activity, String action) throws Exception {
        JSONObject json = new JSONObject().put("event_type", 1).put(StringDecoder.decode(185), action);
        return new ComponentData(json, new NodeHolder("button", new View(activity), new JSONObject()));
    }

    @Test
    public void aTemplateClickOpensTheLandingPageAndTellsTheScreen() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AdModel ad = new AdModel(new JSONObject().put("interaction_type", 2)
                .put("landing_url", "https://example.com/landing"));
        TouchClickHandler handler = new TouchClickHandler(screen, ad, null, "slot", null);
        NativeViewLoader loader = new NativeViewLoader(screen);
        loader.setRenderCallback(handler);

        // The template's click event, as the rendered view hands it on.
        loader.onAction(event(screen, StringDecoder.decode(8678)), (ActionListener.SuccessCallback) null, null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/landing", opened.getDataString());
        assertEquals(1, screen.clicks);
    }

    @Test
    public void theTriggerActionRunsTheInteractionAndAMissingTemplateFailsTheLoad() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AdModel ad = new AdModel(new JSONObject().put("interaction_type", 2)
                .put("landing_url", "https://example.com/landing"));
        final int[] seen = new int[2];
        RenderCallback callback = new RenderCallback() {
            public void onLoadStart(String tag) { }
            public void onLoadSuccess(String tag) { }
            public void onLoadFailed(int code, String message, String tag) { seen[0] = code; }
            public void onRenderStart() { }
            public void onRenderFailed(int code, String message) { }
            public void onRenderSuccess(NodeHolder root) { }
        };
        TouchClickHandler handler = new TouchClickHandler(screen, ad, null, "slot", callback);
        handler.setActionListener(new InteractionHandler() {
            public String getState() { return "state"; }
            public void trigger() { seen[1]++; }
        });

        handler.onAction(event(screen, StringDecoder.decode(6399)));
        assertEquals(1, seen[1]);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // No template named for the view: the load fails with code 1 before anything renders.
        handler.loadPage();
        assertEquals(1, seen[0]);
        assertTrue(screen.clicks == 0);
    }
}
