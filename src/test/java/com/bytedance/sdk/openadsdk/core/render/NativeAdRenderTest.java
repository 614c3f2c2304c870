package com.bytedance.sdk.openadsdk.core.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.BaseModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {

    @Test
    public void aClickOnTheNativeAdOpensItsLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdModel ad = new AdModel(new JSONObject().put("landing_url", "https://example.com/landing"));
        NativeAdRender render = new NativeAdRender(app, ad, "tag", 5);

        render.handleClick(new View(app), 1f, 2f, 3f, 4f, null, false);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/landing", opened.getDataString());
    }

    @Test
    public void aClickModeOneAdOrAnInterceptorKeepsTheClickFromOpeningThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject().put("landing_url", "https://example.com/landing").put("click_mode", 1);
        View view = new View(app);

        // Click mode 1 admits only fallback clicks.
        new NativeAdRender(app, new AdModel(json), "tag", 5).handleClick(view, 1f, 2f, 3f, 4f, null, false);
        assertNull(shadowOf(app).getNextStartedActivity());

        // An interceptor takes the click, with the touch's points, in place of the handler.
        NativeAdRender intercepted = new NativeAdRender(app, new AdModel(json.put("click_mode", 0)), "tag", 5);
        final Object[] seen = new Object[2];
        intercepted.setClickInterceptor((clickView, clickType, model) -> {
            seen[0] = clickView;
            seen[1] = model;
        });
        intercepted.handleClick(view, 1f, 2f, 3f, 4f, null, true);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(view, seen[0]);
        assertEquals(3f, ((BaseModel) seen[1]).upX, 0f);
    }
}
