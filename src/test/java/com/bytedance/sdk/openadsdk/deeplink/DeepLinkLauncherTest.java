package com.bytedance.sdk.openadsdk.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkLauncherTest {

    @Test
    public void aDeepLinkStartsItsIntentAndAnEmptyLinkStartsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdModel ad = new AdModel(new JSONObject().put("ad_id", "dl1"));
        String link = "shop://item/7";

        // On Android 11 and later an app that may not see the other packages starts the link unchecked.
        Map<String, Object> params = new HashMap<>();
        assertTrue(DeepLinkLauncher.openDeepLink(app, link, ad, 0, params, false));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse(link), started.getData());
        assertEquals(StringDecoder.d(228), started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(link, params.get(StringDecoder.d(97)));
        assertEquals(0, params.get(StringDecoder.d(42437)));

        assertFalse(DeepLinkLauncher.openDeepLink(app, "", ad, 0, null, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
