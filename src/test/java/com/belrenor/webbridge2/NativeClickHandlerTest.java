package com.belrenor.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.SigL360;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTNativeEC;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tap on a template's native end card tells the page that made it which card (instance and unit) was tapped; a destroyed page hears nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeClickHandlerTest {

    @Test
    public void tapReachesThePageThatMadeTheCard() throws Exception {
        AnythinkBTNativeEC card = new AnythinkBTNativeEC(RuntimeEnvironment.getApplication());
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        card.setInstanceId("card-1");
        card.setUnitId("unit-7");
        card.setCreateWebView(page);

        new NativeClickHandler(card).onClick(card);

        JSONObject tap = new JSONObject().put(SigL360.d(745), "card-1")
                .put(SigL360.d(184), new JSONObject().put(SigL360.d(6429), "unit-7"));
        String payload = UrlUtils.escapeJs(Base64.encodeToString(tap.toString().getBytes(), Base64.NO_WRAP));
        assertEquals(SigL360.d(6416) + SigL360.d(6441) + SigL360.d(6419) + payload + SigL360.d(6401),
                shadowOf(page).getLastLoadedUrl());

        page.destroy();
        card.setInstanceId("card-2");
        new NativeClickHandler(card).onClick(card);
        assertEquals(SigL360.d(6416) + SigL360.d(6441) + SigL360.d(6419) + payload + SigL360.d(6401),
                shadowOf(page).getLastLoadedUrl());
    }
}
