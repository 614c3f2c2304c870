package com.belrenor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The native advanced page hears where its web view sits on screen (in dp), and a destroyed page hears nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationScriptLoaderTest {

    @Test
    public void pageHearsItsPlaceOnScreen() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        ATNativeAdvancedView view = new ATNativeAdvancedView(RuntimeEnvironment.getApplication());
        view.webView = new ATNativeAdvancedWebview(RuntimeEnvironment.getApplication());

        new LocationScriptLoader(view).run();

        String place = new JSONObject().put(StringDecoder.decode(23293), 0).put(StringDecoder.decode(23294), 0).toString();
        String encoded = UrlUtils.escapeJs(Base64.encodeToString(place.getBytes(), Base64.NO_WRAP));
        assertEquals(StringDecoder.decode(24313) + encoded + StringDecoder.decode(6401), shadowOf(view.webView).getLastLoadedUrl());

        ATNativeAdvancedWebview destroyed = new ATNativeAdvancedWebview(RuntimeEnvironment.getApplication());
        destroyed.destroy();
        view.webView = destroyed;
        new LocationScriptLoader(view).run();
        assertNull(shadowOf(destroyed).getLastLoadedUrl());
    }
}
