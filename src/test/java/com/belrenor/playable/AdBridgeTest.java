package com.belrenor.playable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.SigL360;
import com.belrenor.campaign.CampaignParser;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.listener.PlayableStateListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.request4.ClickTrackerRegistry;
import com.belrenor.request4.RequestEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A playable page's bridge: asked for its template it tells the listener and sends the offers with
 * their locked flags; a click from the page hands the campaign, with the page's tap place added to
 * its impression link, to the listener and keeps it in the click cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBridgeTest {

    @Test
    public void theBridgeAnswersTheTemplateCallAndAClick() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        Campaign3 locked = new Campaign3();
        locked.adId = "a1";
        locked.isLocked = true;
        Campaign3 open = new Campaign3();
        open.adId = "a2";
        open.impressionUrl = "http://127.0.0.1/imp";
        List<Campaign3> offers = new ArrayList<>();
        offers.add(locked);
        offers.add(open);
        AdBridge bridge = new AdBridge(open, offers);
        final List<Object> heard = new ArrayList<>();
        bridge.listener = new PlayableStateListener() {
            public void onTemplateRequested() { heard.add("template"); }
            public void onAdClick(Campaign3 ad, boolean handle) { heard.add(ad); }
            public void onClose() { heard.add("close"); }
            public void onError(int code, String message) { heard.add("error " + code); }
        };

        JSONArray sent = new JSONObject(bridge.getTemplate()).getJSONArray(SigL360.d(32431));
        assertEquals("template", heard.get(0));
        assertEquals(2, sent.length());
        assertTrue(sent.getJSONObject(0).getBoolean(SigL360.d(23422)));
        assertFalse(sent.getJSONObject(1).getBoolean(SigL360.d(23422)));

        // The page's host hands the bridge its activity, whose screen converts the place.
        bridge.setActivity(Robolectric.buildActivity(Activity.class).get());
        bridge.click(1, CampaignParser.buildPositionJson(1, 10f, 20f));
        Campaign3 clicked = (Campaign3) heard.get(1);
        // The page's place comes in dp (CampaignParser.buildPositionJson) and goes to the link in pixels.
        Application app = RuntimeEnvironment.getApplication();
        int x = CommonUtils.dpToPx(app, CommonUtils.pxToDp(app, 10f));
        int y = CommonUtils.dpToPx(app, CommonUtils.pxToDp(app, 20f));
        assertTrue(clicked.impressionUrl, clicked.impressionUrl.contains(SigL360.d(601) + SigL360.d(1124) + x));
        assertTrue(clicked.impressionUrl, clicked.impressionUrl.contains(SigL360.d(602) + SigL360.d(1124) + y));
        RequestEntry entry = ClickTrackerRegistry.cache.getOrCreate(clicked);
        assertNotNull(entry);
        assertSame(clicked, entry.campaign);
    }
}
