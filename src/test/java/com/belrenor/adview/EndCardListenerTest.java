package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.SigL360;
import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.MraidEndCardView;
import com.belrenor.stats.KeyValuePair2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A full-screen ad with an end card page shows it in an MRAID end card when the video is over: a
 * link the page opens is a click on the view; a shown type-3 end card opens the ad after the
 * settings' delay, and a failed one fails the show and closes the view with reason 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndCardListenerTest {
    @Test
    public void theScreenViewFollowsItsMraidEndCard() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        AdActivityDelegate delegate = new AdActivityDelegate("unit-1", new HashMap<>()) {
            public void onShow(AdEventInfo info) { }
            public void onClick(AdEventInfo info) { heard.add("click"); }
            public void onVideoStart() { }
            public void onVideoEnd() { }
            public void onReward() { }
            public void onDeeplink(boolean success) { }
            public void onShowError(KeyValuePair2 error) { heard.add("error " + error.key); }
            public void onClose() { heard.add("close " + closeCode); }
        };
        AdData ad = new AdData();
        ad.adRequest = new AdSettings2();
        ad.endCardUrl = "https://127.0.0.1/endcard.html";
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.endCardMode = 3;
        request.extraInfo.endCardDelay = 500;
        BaseScreenATView screen = new BaseScreenATView(context, request, ad, delegate) { };

        screen.showEndCard();
        MraidEndCardView endCard = (MraidEndCardView) screen.getChildAt(screen.getChildCount() - 1);
        EndCardListener events = (EndCardListener) endCard.openListener;

        long now = SystemClock.uptimeMillis();
        endCard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        new MraidContainerBridge(endCard).open("https://127.0.0.1/landing");
        assertEquals("https://127.0.0.1/landing", ad.clickUrl);

        events.onEndCardShow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(Arrays.asList("click"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        events.onEndCardClose();
        assertEquals(Arrays.asList("click", "click", "error " + SigL360.d(6450), "close 5"), heard);
    }
}
