package com.bytedance.sdk.openadsdk.core.widget.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPreloaderTest {

    @Test
    public void preloadLoadsTheSetPageWithItsMark() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Field client = SettingsHelper.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        app.getSharedPreferences(SigL360.d(35450) + StringDecoder.d(14004), 0).edit()
                .putString("preload_url", "https://example.test/page").commit();

        WebPreloader preloader = new WebPreloader(2, false, null);
        preloader.preload();

        String expected = Uri.parse("https://example.test/page").buildUpon()
                .appendQueryParameter(StringDecoder.d(27694), StringDecoder.d(21)).build().toString();
        Field view = WebPreloader.class.getDeclaredField("webView");
        view.setAccessible(true);
        assertEquals(expected, shadowOf(((NativeWebView) view.get(preloader)).getWebView()).getLastLoadedUrl());
    }
}
