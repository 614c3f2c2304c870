package com.bytedance.sdk.openadsdk.core.ekn.hkl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad's web renderer: it loads the ad's template page, with the ad's JS bridge bound, and tells its listener once the page has finished. */
@RunWith(RobolectricTestRunner.class)
public class WebRendererTest {
    private static final String PAGE = "http://127.0.0.1/template/page.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private int finished;

    private bjc render(JSONObject ad) {
        bjc renderer = new bjc(app, new AdModel(ad), false);
        renderer.nb(new bjc.nb() {
            @Override
            public void uym() {
                finished++;
            }
        });
        renderer.nb();
        renderer.feh();
        return renderer;
    }

    @Test
    public void loadsTheTemplatePageAndReportsItsFinish() throws Exception {
        bjc renderer = render(new JSONObject().put("template", new JSONObject().put("url", PAGE)));
        WebView page = renderer.on().getWebView();
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface(StringDecoder.decode(99216)));

        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        assertEquals(1, finished);
    }

    @Test
    public void anAdWithoutAPageLoadsNothing() {
        bjc renderer = render(new JSONObject());
        assertNull(shadowOf(renderer.on().getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, renderer.bjc().getVisibility());
    }
}
