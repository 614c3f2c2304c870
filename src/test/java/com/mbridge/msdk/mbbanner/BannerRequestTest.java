package com.mbridge.msdk.mbbanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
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
}
