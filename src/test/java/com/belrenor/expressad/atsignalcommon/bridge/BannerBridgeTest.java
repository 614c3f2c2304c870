package com.belrenor.expressad.atsignalcommon.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.event.AdEventReporter;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge2.BridgeContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A banner template page's commands on its bridge: the network state comes back to the page in
 * the bridge's envelope, a link opens outside the app, an offer's show is counted under its id,
 * and a call without arguments is answered with the failure envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerBridgeTest {
    static final class Bridge extends CommonBannerJSBridgeImp {
        int closes;

        @Override
        public void close() {
            closes++;
        }
    }

    private static BridgeContext call(Application app) {
        BridgeContext call = new BridgeContext();
        call.webView = new WindVaneWebView(app);
        call.templateArg = "cb1";
        return call;
    }

    private static String answer(BridgeContext call) {
        return shadowOf(call.webView).getLastLoadedUrl();
    }

    private static String encoded(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void pageCommandsAreAnsweredAndActedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        Bridge bridge = new Bridge();

        BridgeContext netstat = call(app);
        bridge.getNetstat(netstat, "{}");
        JSONObject network = new JSONObject().put(SigL360.d(15365), DeviceUtils2.getNetworkType());
        assertTrue(answer(netstat).contains(encoded(network)));

        bridge.openURL(call(app), new JSONObject().put(SigL360.d(97), "https://127.0.0.1/offer").put(SigL360.d(185), 1).toString());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://127.0.0.1/offer", opened.getDataString());

        AdEventReporter.showCountMap.clear();
        String offer = new JSONObject().put(StringDecoder.decode(18588), "offer-7").toString();
        bridge.increaseOfferFrequence(call(app), offer);
        bridge.increaseOfferFrequence(call(app), offer);
        assertEquals(Integer.valueOf(2), AdEventReporter.showCountMap.get("offer-7"));

        BridgeContext empty = call(app);
        bridge.gial(empty, null);
        bridge.cai(empty, "");
        JSONObject failure = new JSONObject().put(StringDecoder.decode(395), 1)
                .put(StringDecoder.decode(710), SigL360.d(3046)).put(StringDecoder.decode(184), new JSONObject());
        assertTrue(answer(empty).contains(encoded(failure)));

        bridge.unload();
        assertEquals(1, bridge.closes);
    }

    @Test
    public void anInstallCheckWithoutAPackageIsAnsweredWithTheFailureOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        BridgeContext check = call(app);

        new Bridge().cai(check, "{}");
        JSONObject failure = new JSONObject().put(StringDecoder.decode(395), 1)
                .put(StringDecoder.decode(710), SigL360.d(16883)).put(StringDecoder.decode(184), new JSONObject());
        assertTrue(answer(check).contains(encoded(failure)));
    }
}
