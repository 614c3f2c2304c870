package com.bytedance.sdk.openadsdk.component.reward.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardWebController2Test {

    @Test
    public void aWebCreativeLoadsAndShowsAndALinkInItOpensAsTheAdsClick() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        NativeWebView page = new NativeWebView(activity);
        page.setId(ViewIds.REWARD_WEB_VIEW);
        page.setVisibility(View.GONE);
        root.addView(page);
        // The ad's measurement data holds a markup creative (the default, PRIMARY, kind).
        JSONObject creative = new JSONObject().put(StringDecoder.decode(11259), "<p>reward</p>")
                .put(StringDecoder.decode(42359), new JSONArray()).put(StringDecoder.decode(42360), new JSONArray());
        AdModel ad = new AdModel(new JSONObject().put("ad_id", "rw2")
                .put("measurement", new JSONObject().put(StringDecoder.decode(35404), creative)));
        RewardContext context = new RewardContext();
        context.activity = activity;
        context.rootView = root;
        context.adModel = ad;

        RewardWebController2 controller = new RewardWebController2(context);
        controller.onCreate();
        WebView view = page.getWebView();
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<p>reward</p>"));

        assertTrue(controller.show(null));
        assertEquals(View.VISIBLE, page.getVisibility());

        // A link the creative opens is the ad's click: it leaves the page to the browser instead of loading in it.
        String link = "https://example.org/offer";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        controller.onDestroy();
    }

    @Test
    public void withoutACreativeNothingIsShown() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardContext context = new RewardContext();
        context.activity = activity;
        context.rootView = new FrameLayout(activity);
        context.adModel = new AdModel(new JSONObject().put("ad_id", "rw3"));
        RewardWebController2 controller = new RewardWebController2(context);
        controller.onCreate();
        assertFalse(controller.show(null));
    }
}
