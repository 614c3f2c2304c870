package com.belrenor.endcard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.expressad.video.module.AnythinkVideoView;
import com.belrenor.tracking.EventSink;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap on the reward video tells its event sink event 1 with the tap's place (the tap-place block,
 * in dp, touch type 0); the call-to-action listener also shows the CTA layer, and the next tap hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTapTest {

    @Test
    public void aTapReportsItsPlaceAndTogglesTheCta() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        AnythinkVideoView video = new AnythinkVideoView(app);
        final Object[] heard = new Object[2];
        video.eventListener = new EventSink() {
            @Override
            public void onEvent(int code, Object data) {
                heard[0] = code;
                heard[1] = data;
            }
        };
        video.ctaLayout = new View(app);
        video.ctaLayout.setVisibility(View.GONE);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0));

        new VideoClickListener(video).onClick(video);
        assertEquals(1, heard[0]);
        JSONObject place = ((JSONObject) heard[1]).getJSONObject(StringDecoder.decode(16875));
        assertEquals(CommonUtils.pxToDp(app, 200f), place.getInt(StringDecoder.decode(601)));
        assertEquals(CommonUtils.pxToDp(app, 300f), place.getInt(StringDecoder.decode(602)));
        assertEquals(0, place.getInt(StringDecoder.decode(24284)));
        assertEquals(View.GONE, video.ctaLayout.getVisibility());

        CtaVideoClickListener cta = new CtaVideoClickListener(video);
        cta.onClick(video);
        assertEquals(View.VISIBLE, video.ctaLayout.getVisibility());
        cta.onClick(video);
        assertEquals(View.GONE, video.ctaLayout.getVisibility());
    }
}
