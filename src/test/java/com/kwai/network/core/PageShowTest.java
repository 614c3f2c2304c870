package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;

import com.StringDecoder;
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment;
import com.kwai.network.feature.reward.kwai.KwaiRewardFragment;
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A shown ad lays its page out on its screen: the page's state comes from the ad's riaid string,
 * its messages reach the screen (the reward, the interstitial's close command), and closing the
 * screen clears the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageShowTest {

    private static final byte[] PAGE = {
        18, 6, 8, 4, 18, 2, 18, 0,   // row 4 with a layout
        34, 2, 8, 4                  // a rule placing row 4 on the canvas
    };

    @Test
    public void rewardScreenShowsTheAdsPageAndItsRewardMessage() throws Exception {
        List<String> heard = new ArrayList<>();
        KwaiRewardAdConfig.Builder builder = new KwaiRewardAdConfig.Builder(null);
        builder.adShowListener = new IKwaiRewardAdListener() {
            @Override
            public void onRewardEarned() {
                heard.add("reward");
            }

            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdShowFailed(KwaiError error) {
                heard.add("failed");
            }

            @Override
            public void onAdPlayComplete() {
                heard.add("complete");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdClose() {
                heard.add("close");
            }
        };
        RewardAdSession session = new RewardAdSession(pageAd(), builder.build(), new KwaiRewardAdRequest("tag", 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardAdImpl(session).show(host);
        AllianceEmptyShellActivity shell = Robolectric.buildActivity(AllianceEmptyShellActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        KwaiRewardFragment screen = (KwaiRewardFragment) shell.getSupportFragmentManager().getFragments().get(0);

        ContentManager page = screen.presenter.getTimer();
        assertSame(session.getRiaidResult(), page.config);
        PageCanvas canvas = (PageCanvas) page.listener;
        assertEquals("the row is on the screen's canvas", 1, canvas.getChildCount());
        assertSame(screen.adView, canvas.getParent());

        MapFieldMessage reward = new MapFieldMessage();
        reward.entries = Collections.singletonMap(StringDecoder.decode(30811), "1");
        for (AdClickListener listener : page.container.adClickListeners) {
            listener.onMessage(reward);
        }
        screen.finishReward();

        assertEquals(0, canvas.getChildCount());
        assertEquals(List.of("show", "reward", "close"), heard);
    }

    /** The page's status events carry the time the ad was on screen, pauses left out, each stretch counted once. */
    @Test
    public void rewardPageEventsCarryTheTimeShownLessPauses() throws Exception {
        RewardAdSession session = new RewardAdSession(pageAd(), new KwaiRewardAdConfig.Builder(null).build(), new KwaiRewardAdRequest("tag", 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardAdImpl(session).show(host);
        AllianceEmptyShellActivity shell = Robolectric.buildActivity(AllianceEmptyShellActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        KwaiRewardFragment screen = (KwaiRewardFragment) shell.getSupportFragmentManager().getFragments().get(0);
        AdStatusCallback status = (AdStatusCallback) screen.presenter.getTimer().container.adClickListeners.get(0);
        long shownBefore = status.getTimeSource().invoke();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.presenter.onPause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        screen.presenter.onResume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        assertEquals(shownBefore + 4000L, (long) status.getTimeSource().invoke());
        assertEquals(shownBefore + 4000L, (long) status.getTimeSource().invoke());
    }

    @Test
    public void interstitialScreenShowsTheAdsPageAndClosesOnItsCommand() throws Exception {
        List<String> heard = new ArrayList<>();
        KwaiInterstitialAdConfig.Builder builder = new KwaiInterstitialAdConfig.Builder(null);
        builder.adShowListener = new IKwaiInterstitialAdListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdShowFailed(KwaiError error) {
                heard.add("failed");
            }

            @Override
            public void onAdPlayComplete() {
                heard.add("complete");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdClose() {
                heard.add("close");
            }
        };
        InterstitialAdContext ad = new InterstitialAdContext(pageAd(), builder.build(), new KwaiInterstitialAdRequest("tag", 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new InterstitialAdImpl(ad).show(host);
        AllianceEmptyShellActivity shell = Robolectric.buildActivity(AllianceEmptyShellActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        KwaiInterstitialFragment screen = (KwaiInterstitialFragment) shell.getSupportFragmentManager().getFragments().get(0);
        ContentManager page = screen.presenter.getTimer();
        PageCanvas canvas = (PageCanvas) page.listener;
        assertEquals(1, canvas.getChildCount());

        MapFieldMessage close = new MapFieldMessage();
        close.entries = Collections.singletonMap(StringDecoder.decode(30812), "1");
        for (AdClickListener listener : page.container.adClickListeners) {
            listener.onMessage(close);
        }

        assertEquals(0, canvas.getChildCount());
        assertTrue(shell.isFinishing());
        assertEquals(List.of("show", "close"), heard);
    }

    private static KNAdInfo pageAd() {
        KNAdInfo info = new KNAdInfo();
        info.knPackInfo = new KNPackInfo();
        info.knPackInfo.riaidBase64Str = Base64.encodeToString(PAGE, Base64.NO_WRAP);
        return info;
    }
}
