package com.belrenor.endcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.app.Application;
import android.util.Base64;

import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.module.AnythinkClickMiniCardView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mini card's page learns where its web view sits: the position (dp) goes into the page as
 * Base64 JSON between the script's hidden head and tail tokens ("s" + id); a destroyed web view
 * gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiniCardLocationReporterTest {

    @Test
    public void positionReachesThePageOnlyWhileTheViewLives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        AnythinkClickMiniCardView card = new AnythinkClickMiniCardView(app);
        card.webView = new WindVaneWebView(app);

        new MiniCardLocationReporter(card).run();
        String json = new JSONObject().put(StringDecoder.decode(23293), 0).put(StringDecoder.decode(23294), 0).toString();
        String expected = StringDecoder.decode(24313) + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP) + StringDecoder.decode(6401);
        assertEquals(expected, shadowOf(card.webView).getLastLoadedUrl());

        card.webView = new WindVaneWebView(app);
        card.webView.destroy();
        new MiniCardLocationReporter(card).run();
        assertEquals(null, shadowOf(card.webView).getLastLoadedUrl());
    }
}
