package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.SigL360;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.ViewHolderGroup;
import com.belrenor.adshow.RewardAdAdapter;
import com.belrenor.adshow.SplashAdLoader;
import com.belrenor.sdk.basead.ui.BaseATActivity;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.CloseImageView;
import com.belrenor.sdk.basead.ui.CountDownView;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The full-screen view's playback drives its countdown, progress, close button and reward, and its
 * events go through the activity's relay (ActivityAdListener) to the loader's registered delegate
 * and on to the loader's listener; the video's end closes the view and the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenEventListenerTest {
    private final List<String> heard = new ArrayList<>();
    private final Map<String, Object> extra = new HashMap<>();
    private BaseATActivity activity;
    private BaseScreenATView screen;
    private ScreenEventListener events;

    private static final class Heard implements AdInteractionListener2, AdLoadListener2 {
        final List<String> heard;
        Heard(List<String> heard) { this.heard = heard; }
        public void onAdShow(AdEventInfo info) { heard.add("show"); }
        public void onAdClick(AdEventInfo info) { heard.add("click"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onDeeplinkCallback(boolean success) { }
        public void onShowFailed(KeyValuePair2 error) { heard.add("failed " + error.key); }
        public void onVideoAdPlayStart() { heard.add("videoStart"); }
        public void onVideoAdPlayEnd() { heard.add("videoEnd"); }
        public void onRewarded() { heard.add("reward"); }
    }

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(BaseATActivity.class).get();
        SplashAdLoader loader = new SplashAdLoader(new AdData(), new AdRequestInfo());
        loader.listener = new Heard(heard);
        activity.delegate = new RewardAdAdapter(loader, extra, "unit-1", "req-1");
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        screen = new BaseScreenATView(app, request, new AdData(), new ActivityAdListener(activity)) { };
        screen.closeView = new CloseImageView(app);
        screen.closeView.setVisibility(View.GONE);
        screen.progressGroup = new ViewHolderGroup();
        screen.progressGroup.countDownView = new CountDownView(app);
        screen.progressGroup.progressBarView = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        screen.rewardThreshold = 5000;
        screen.closeShowTime = 10000;
        events = new ScreenEventListener(screen);
    }

    @Test
    public void aPlayedVideoRewardsOnceAndItsEndClosesTheActivity() {
        events.onVideoPrepared(30000);
        assertEquals(SigL360.d(1843), ((ActivityAdListener) screen.listener).status);
        assertEquals("30", screen.progressGroup.countDownView.getText().toString());

        events.onVideoStart();
        events.onVideoProgress(7500);
        assertEquals(25, screen.progressGroup.progressBarView.getProgress());
        assertEquals("23", screen.progressGroup.countDownView.getText().toString());
        assertEquals(View.GONE, screen.closeView.getVisibility());
        events.onVideoProgress(12000);
        assertEquals(View.VISIBLE, screen.closeView.getVisibility());
        screen.requestInfo.extraInfo.clickToOpen = 1;
        events.onVideoClicked();
        events.onVideoComplete();

        assertEquals(Arrays.asList("show", "videoStart", "reward", "click", "videoEnd", "closed"), heard);
        assertEquals(2, extra.get(SigL360.d(6452)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoErrorFailsTheShowAndLeavesTheViewOnItsClose() {
        screen.requestInfo.extraInfo.showCloseOnError = 1;
        events.onVideoPrepared(30000);
        events.onVideoError(new KeyValuePair2("e", "m"));

        assertEquals(Arrays.asList("failed e", "show"), heard);
        assertTrue(screen.finishRequested);
        assertEquals(View.VISIBLE, screen.closeView.getVisibility());
        assertEquals(100, screen.progressGroup.progressBarView.getProgress());
        assertEquals("", screen.progressGroup.countDownView.getText().toString());
    }
}
