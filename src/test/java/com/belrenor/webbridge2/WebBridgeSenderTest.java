package com.belrenor.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.SigL360;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The template container's page hears its native events with the container's user and unit ids,
 * and a play state carries the reward (name and amount) under the keys the reward config writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebBridgeSenderTest {

    private static String encoded(JSONObject payload) {
        return UrlUtils.escapeJs(Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void pageHearsEventsWithTheContainersIds() throws Exception {
        AnythinkBTContainer container = new AnythinkBTContainer(RuntimeEnvironment.getApplication());
        container.webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        container.c_3 = "user-1";
        container.b_3 = "unit-2";
        WebBridgeSender sender = new WebBridgeSender(container);
        Campaign3 offer = new Campaign3();

        sender.notifyWithCallback(offer, "shown");
        assertSame(offer, container.O);
        JSONObject ids = new JSONObject().put(SigL360.d(6428), "user-1").put(SigL360.d(6429), "unit-2");
        JSONObject event = new JSONObject().put(SigL360.d(745), "shown").put(SigL360.d(184), ids);
        assertEquals(SigL360.d(6416) + SigL360.d(6430) + SigL360.d(6419) + encoded(event) + SigL360.d(6401),
                shadowOf(container.webView).getLastLoadedUrl());

        sender.sendPlayState("end", true, new ReportData("coins", 5));
        JSONObject reward = new JSONObject().put(SigL360.d(53), "coins").put(SigL360.d(6433), 5);
        JSONObject state = new JSONObject().put(SigL360.d(6434), reward).put(SigL360.d(6435), true).put(SigL360.d(6436), 1);
        JSONObject played = new JSONObject().put(SigL360.d(745), "end").put(SigL360.d(184), state);
        assertEquals(SigL360.d(6416) + SigL360.d(6438) + SigL360.d(6419) + encoded(played) + SigL360.d(6401),
                shadowOf(container.webView).getLastLoadedUrl());
    }
}
