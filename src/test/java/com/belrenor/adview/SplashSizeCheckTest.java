package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import android.app.Activity;
import android.widget.FrameLayout;

import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.ui.SinglePictureBottomSlideSplashATView;
import com.belrenor.sdk.basead.ui.SinglePictureSplashATView;
import com.belrenor.stats.KeyValuePair2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A single-picture splash counts as shown only when, once on screen, it covers at least half the
 * screen each way; a smaller one reports a failed show (hidden message texts stay "s" + id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashSizeCheckTest {

    static final class Recorder implements AdInteractionListener2 {
        int shows;
        KeyValuePair2 failure;

        @Override public void onAdShow(AdEventInfo info) { shows++; }
        @Override public void onAdClick(AdEventInfo info) { }
        @Override public void onAdClosed() { }
        @Override public void onDeeplinkCallback(boolean success) { }
        @Override public void onShowFailed(KeyValuePair2 error) { failure = error; }
    }

    @Test
    public void fullScreenSplashIsShownAndTinyOneFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        Recorder full = new Recorder();
        root.addView(new SinglePictureSplashATView(activity, new AdRequestInfo(), new AdData(), full),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Recorder tiny = new Recorder();
        root.addView(new SinglePictureBottomSlideSplashATView(activity, new AdRequestInfo(), new AdData(), tiny),
                new FrameLayout.LayoutParams(10, 10));
        ShadowLooper.idleMainLooper();

        assertEquals(1, full.shows);
        assertNull(full.failure);
        assertEquals(0, tiny.shows);
        assertEquals(StringDecoder.decode(6450), tiny.failure.key);
        assertEquals(StringDecoder.decode(24462), tiny.failure.value);
    }
}
