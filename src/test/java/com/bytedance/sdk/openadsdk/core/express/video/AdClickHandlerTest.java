package com.bytedance.sdk.openadsdk.core.express.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The click map's keys are hidden ids, by the code's decoder calls: 13820 the action type, 97 its address, 13821 the
// second address.
@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {

    private static Map<String, String> click(String type, String url, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put(SigL360.d(13820), type);
        map.put(SigL360.d(97), url);
        map.put(SigL360.d(13821), extra);
        return map;
    }

    @Test
    public void aClickOpensItsAddressOnlyWhenItsTypesAddressesAreValid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdModel ad = new AdModel(new JSONObject().put("ad_id", "c1"));
        AdClickHandler handler = new AdClickHandler();

        handler.handleClick(app, false, ad, "tag", click("1", "https://example.test/land", null), null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.test/land"), opened.getData());

        // A deep link (type 2) needs a valid second address; a type that is no number runs nothing.
        handler.handleClick(app, false, ad, "tag", click("2", "shop://item/7", "no address"), null);
        handler.handleClick(app, false, ad, "tag", click("x", "https://example.test/land", null), null);
        assertNull(shadowOf(app).getNextStartedActivity());

        handler.handleClick(app, false, ad, "tag", click("2", "shop://item/7", "https://example.test/fallback"), null);
        assertEquals(Uri.parse("shop://item/7"), shadowOf(app).getNextStartedActivity().getData());
    }
}
