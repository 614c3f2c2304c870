package com.belrenor.jsbridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import com.SigL360;
import android.util.Base64;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.webbridge.JsBridgeSender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page in the ad's web view calls its bridge object through prompt(); the call is dispatched to the
 * object's method and the answer goes back to the page as a script. The prompt's default value is the
 * hidden-string token ("s" + id) the chrome client accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageBridgeTest {
    /** The page's bridge object: answers an open call with the url it was given. */
    public static class PageObject implements BridgeTarget {
        public void open(Object context, String args) throws Exception {
            JsBridgeSender.sendSuccess(context, new JSONObject().put("url", new JSONObject(args).getString("url")));
        }
    }

    private static boolean prompt(WindVaneWebView view, String message) {
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        boolean handled = shadowOf(view).getWebChromeClient().onJsPrompt(view, "http://127.0.0.1:18620/t.html", message, StringDecoder.decode(49576), result);
        ShadowLooper.idleMainLooper();
        return handled;
    }

    @Test
    public void pageCallIsAnsweredInThePage() throws Exception {
        WindVaneWebView view = new WindVaneWebView(RuntimeEnvironment.getApplication());
        view.setObject(new PageObject());
        assertTrue(prompt(view, "mraid://open?url=http%3A%2F%2F127.0.0.1%3A18620%2Fland"));
        String answer = new JSONObject().put(SigL360.d(395), 0).put(StringDecoder.decode(710), "")
                .put(StringDecoder.decode(184), new JSONObject().put("url", "http://127.0.0.1:18620/land")).toString();
        String script = shadowOf(view).getLastLoadedUrl();
        assertTrue(script, script.contains(Base64.encodeToString(answer.getBytes(), Base64.NO_WRAP)));

        view.destroy();
        assertTrue(prompt(view, "mraid://open?url=x"));
        assertEquals(script, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void releasedViewDropsItsBridgeObject() {
        WindVaneWebView view = new WindVaneWebView(RuntimeEnvironment.getApplication());
        view.setObject(new PageObject());
        view.release();
        assertTrue(view.isDestroyed());
        assertNull(view.getJsObject(null));
        prompt(view, "mraid://open?url=x");
        assertNull(shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void callToAnUnknownMethodIsNotAnswered() {
        WindVaneWebView view = new WindVaneWebView(RuntimeEnvironment.getApplication());
        view.setObject(new PageObject());
        prompt(view, "mraid://close");
        assertNull(shadowOf(view).getLastLoadedUrl());
    }
}
