package com.belrenor.playable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Base64;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A playable page is driven by scripts loaded into its web view (hidden script texts stay "s" + id
 * tokens): showing it runs the show script and marks it shown, a turn of the screen sends the
 * orientation as Base64 JSON, and a destroyed web view gets no script while the state still moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewScriptInvokerTest {

    @Test
    public void pageIsShownAndToldTheOrientation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WindVaneWebView view = new WindVaneWebView(app);
        ScriptInvokerBase invoker = new WebViewScriptInvoker(view);

        invoker.show();
        assertEquals(1, invoker.getState());
        assertEquals(StringDecoder.decode(6416) + StringDecoder.decode(44386) + StringDecoder.decode(6418), shadowOf(view).getLastLoadedUrl());

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        invoker.applyOrientation(landscape);
        String json = new JSONObject().put(StringDecoder.decode(5418), StringDecoder.decode(6407)).toString();
        assertEquals(StringDecoder.decode(44345) + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP) + StringDecoder.decode(6401),
                shadowOf(view).getLastLoadedUrl());

        WindVaneWebView gone = new WindVaneWebView(app);
        gone.destroy();
        ScriptInvokerBase closed = new WebViewScriptInvoker(gone);
        closed.show();
        closed.hide();
        assertEquals(0, closed.getState());
        assertNull(shadowOf(gone).getLastLoadedUrl());
    }
}
