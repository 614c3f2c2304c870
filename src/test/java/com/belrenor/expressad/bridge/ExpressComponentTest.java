package com.belrenor.expressad.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.callback.ShowListener;
import com.belrenor.express.InterstitialExpressObject;
import com.belrenor.expressad.out.TemplateBannerView;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.model2.Campaign3;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.webview3.RewardAdLoader;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An express ad hands its object's events to the app's listener: a template banner's impression,
 * click and close; an interstitial's show, which starts the reward activity through its reward load
 * with the show's callback as its unit's show listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressComponentTest {

    private static final class Heard implements AdInteractionListener2 {
        final StringBuilder events = new StringBuilder();
        final CountDownLatch clicked = new CountDownLatch(1);

        @Override
        public void onAdShow(AdEventInfo info) {
            events.append("show ");
        }

        @Override
        public void onAdClick(AdEventInfo info) {
            events.append("click").append(info.actionParam).append(' ');
            clicked.countDown();
        }

        @Override
        public void onAdClosed() {
            events.append("closed ");
        }

        @Override
        public void onDeeplinkCallback(boolean success) {
        }

        @Override
        public void onShowFailed(KeyValuePair2 error) {
            events.append("failed ");
        }
    }

    @Test
    public void aBannerTellsItsImpressionClickAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TemplateBannerView banner = new TemplateBannerView(app);
        ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, banner);
        Heard heard = new Heard();
        component.setListener(heard);
        component.registerBannerListener();
        assertTrue(component.getBannerView() == banner);
        assertTrue(!component.isReady());
        banner.addView(new View(app));
        assertTrue(component.isReady());

        banner.bannerAdListener.onLogImpression();
        Campaign3 campaign = new Campaign3();
        campaign.adId = "c1";
        banner.bannerAdListener.onClick(campaign);
        assertTrue(heard.clicked.await(5, TimeUnit.SECONDS));
        banner.bannerAdListener.onCloseBanner();

        assertEquals("show click13 closed ", heard.events.toString());
        assertTrue(component.mOfferClickController == null);
    }

    @Test
    public void anInterstitialShowStartsTheRewardActivityWithItsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        Campaign3 campaign = new Campaign3();
        campaign.adId = "c2";
        CampaignDownloadTask task = new CampaignDownloadTask("c2");
        task.campaign = campaign;
        CopyOnWriteArrayList<CampaignDownloadTask> group = new CopyOnWriteArrayList<>();
        group.add(task);
        CampaignStore.getInstance().campaignGroups.put("unitX", group);
        InterstitialExpressObject object = new InterstitialExpressObject(new RewardAdLoader(app, "user1", "unitX"));
        ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, object);
        Heard heard = new Heard();
        component.setListener(heard);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(component.showInterstitial(activity, new HashMap<String, Object>(), "unitX", ""));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ATRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        ShowListener listener = InterstitialExpressObject.showListeners.get("unitX");
        listener.onAdShow();
        listener.onAdClose(true, null);
        assertEquals("show closed ", heard.events.toString());
    }
    private static final class RewardHeard implements AdInteractionListener2, com.belrenor.adcallback.AdLoadListener2 {
        int rewarded;

        @Override
        public void onAdShow(AdEventInfo info) {
        }

        @Override
        public void onAdClick(AdEventInfo info) {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onDeeplinkCallback(boolean success) {
        }

        @Override
        public void onShowFailed(KeyValuePair2 error) {
        }

        @Override
        public void onVideoAdPlayStart() {
        }

        @Override
        public void onVideoAdPlayEnd() {
        }

        @Override
        public void onRewarded() {
            rewarded++;
        }
    }

    private static int rewardsAfterFailedShow(int rewardOnShowFail) {
        Application app = RuntimeEnvironment.getApplication();
        CampaignStore.getInstance().campaignGroups.remove("unitR");
        InterstitialExpressObject object = new InterstitialExpressObject(new RewardAdLoader(app, "user1", "unitR"));
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new com.belrenor.adextra.AdSettings2();
        request.extraInfo.rewardOnShowFail = rewardOnShowFail;
        ExpressComponent component = new ExpressComponent(app, request, null, object);
        RewardHeard heard = new RewardHeard();
        component.setListener(heard);
        // Nothing is loaded for the unit: the show fails, then the show closes without a complete view.
        component.showRewardedVideo(Robolectric.buildActivity(Activity.class).setup().get(), new HashMap<String, Object>(), "unitR", "");
        InterstitialExpressObject.showListeners.get("unitR").onAdClose(false, null);
        return heard.rewarded;
    }

    @Test
    public void aFailedRewardedShowRewardsOnlyWhenTheRequestSaysSo() {
        assertEquals(0, rewardsAfterFailedShow(0));
        assertEquals(1, rewardsAfterFailedShow(1));
    }
    @Test
    public void aNativeTemplateTakesItsSizeAndStatesAndTellsItsImpression() {
        Application app = RuntimeEnvironment.getApplication();
        com.belrenor.core.SdkCore.getInstance().appContext = app;
        com.belrenor.advanced.NativeAdvancedController controller = new com.belrenor.advanced.NativeAdvancedController(app, "unitN");
        ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, controller);
        Heard heard = new Heard();
        component.setListener(heard);
        component.registerNativeTemplateListener();

        component.setLogoSizeHAndW(250, 300);
        assertEquals(300, component.getMBOutNativeAdvancedViewGroup().getLayoutParams().width);
        assertEquals(250, controller.viewHeight);
        component.setResumeState(2);
        assertTrue(controller.loadedFlag);
        component.setPauseState(2);
        assertTrue(!controller.loadedFlag);

        controller.statusTracker.onLogImpression();
        assertEquals("show ", heard.events.toString());
    }

    @Test
    public void aVideoClickOfARewardedOrInterstitialShowClicksTheCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Campaign3 campaign = new Campaign3();
        campaign.adId = "c3";
        for (boolean rewarded : new boolean[] {true, false}) {
            InterstitialExpressObject object = new InterstitialExpressObject(new RewardAdLoader(app, "user1", "unitC"));
            ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, object);
            Heard heard = new Heard();
            component.setListener(heard);
            if (rewarded) {
                component.showRewardedVideo(activity, new HashMap<String, Object>(), "unitC", "sc");
            } else {
                component.showInterstitial(activity, new HashMap<String, Object>(), "unitC", "sc");
            }
            object.showCallback.onVideoAdClicked(campaign);
            assertTrue(heard.clicked.await(5, TimeUnit.SECONDS));
            assertTrue(heard.events.toString().contains("click13"));
        }
    }
}
