package com.belrenor.webbridge2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;
import android.view.View;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A click on a bridge-made page view tells the page that made it where the click was, by the view's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickPositionReporterTest {

    @Test
    public void theClickedPlaceGoesToTheCreatingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WindVaneWebView page = new WindVaneWebView(app);
        AnythinkBTWebView view = new AnythinkBTWebView(app);
        view.setInstanceId("v1");
        view.setCreateWebView(page);
        View clicked = new View(app);
        clicked.setX(12.5f);

        new ClickPositionReporter(view).onClick(clicked);

        JSONObject message = new JSONObject().put(StringDecoder.decode(395), 0).put(StringDecoder.decode(745), "v1")
                .put(StringDecoder.decode(184), new JSONObject().put(StringDecoder.decode(43), "12.5")
                        .put(StringDecoder.decode(44), "0.0"));
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded.startsWith(StringDecoder.decode(50884)));
        assertTrue(loaded.contains(Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP)));
    }
}
