package com.mbridge.msdk.mbbanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.mbbanner.common.data.BannerParams;
import com.mbridge.msdk.mbbanner.common.data.BannerRequestFactory;
import com.mbridge.msdk.mbbanner.common.request.BannerRequest2;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerRequestTest {
    @Test
    public void bannerRequestCarriesTheDeviceFields() {
        Context context = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        new BannerRequest2(context).addExtraParams("unit1", params);
        Map<String, String> sent = params.getParams();
        assertEquals(context.getPackageName(), sent.get(StringDecoder.decode(5198)));
        assertEquals(Build.MANUFACTURER, sent.get(StringDecoder.decode(6272)));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width + StringDecoder.decode(43) + height, sent.get(StringDecoder.decode(15387)));
    }

    @Test
    public void bannerRequestCarriesTheUnitsParams() {
        Context context = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(context);
        SdkController.getInstance().setAppId("app-b");
        SdkController.getInstance().setAppKey("key-b");
        BannerParams params = new BannerParams("pb", "tok", "50x320", 15000, true);
        params.setRequestId("r1");
        Map<String, String> sent = BannerRequestFactory.buildBannerRequest(context, "ub", "sess", 2, params).getParams();
        assertEquals("ub", sent.get(StringDecoder.decode(2985)));
        assertEquals("pb", sent.get(com.mbridge.msdk.MBridgeConstans.PLACEMENT_ID));
        assertEquals("tok", sent.get(StringDecoder.decode(1571)));
        assertEquals("50x320", sent.get(StringDecoder.decode(15378)));
        assertEquals("15000", sent.get(StringDecoder.decode(43304)));
        assertEquals("2", sent.get(StringDecoder.decode(7287)));
        assertEquals("r1", sent.get(StringDecoder.decode(31335)));
        assertEquals("sess", sent.get(RequestParams.keyI));
        // A load without a token or request id sends neither.
        sent = BannerRequestFactory.buildBannerRequest(context, "ub", "", 0, new BannerParams("", "", "50x320", 0, false)).getParams();
        assertEquals(null, sent.get(StringDecoder.decode(1571)));
        assertEquals(null, sent.get(StringDecoder.decode(31335)));
    }
}
