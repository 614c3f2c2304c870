package com.belrenor.jsbridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.BaseAbsFeedBackForH5;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The feedback page hears it may show and that it closed, each as its script with the SDK's state
 * (Base64 JSON) inside; the state says the SDK is up only once it has its context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedBackBridgeTest {

    private static String encoded(JSONObject state) {
        return Base64.encodeToString(state.toString().getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void pageHearsReadyAndClose() throws Exception {
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        FeedBackBridge bridge = new FeedBackBridge(new BaseAbsFeedBackForH5() { }, page);

        SdkCore.getInstance().appContext = null;
        bridge.notifyReady();
        assertEquals(StringDecoder.decode(6415) + encoded(new JSONObject()) + StringDecoder.decode(6401),
                shadowOf(page).getLastLoadedUrl());

        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        bridge.close();
        String up = encoded(new JSONObject().put(StringDecoder.decode(2512), 2));
        assertEquals(StringDecoder.decode(6416) + StringDecoder.decode(6417) + StringDecoder.decode(6419) + up
                + StringDecoder.decode(6401), shadowOf(page).getLastLoadedUrl());
    }
}
