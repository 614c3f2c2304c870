package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The show pages' listeners: an ad event of type 1 marks the ad shown and tells the host's
 * listener, 23 tells it the play completed, 400 grants the reward; a click tells the listener and
 * opens the clicked link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShowEventsTest {
    private final List<String> heard = new ArrayList<>();

    private final IKwaiRewardAdListener listener = new IKwaiRewardAdListener() {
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

    @Before
    public void setUp() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        Placement2.initialize();
    }

    private static StringMapMessage event(String type) {
        StringMapMessage message = new StringMapMessage();
        message.attributes = Collections.singletonMap(StringDecoder.decode(81159), type);
        return message;
    }

    @Test
    public void rewardEventsMarkShownAndGrantTheReward() {
        KNAdInfo ad = new KNAdInfo();
        KwaiRewardAdConfig.Builder builder = new KwaiRewardAdConfig.Builder(null);
        builder.adShowListener = listener;
        RewardAdSession session = new RewardAdSession(ad, builder.build(), new KwaiRewardAdRequest("tag", 1));
        AdClickListener events = new AdStatusCallback(new RewardAdSession2(session), ad, "track-1", listener, () -> 5L);

        events.onEvent(event("1"));
        events.onEvent(event("23"));
        events.onEvent(event("400"));
        events.onEvent(event("x"));

        assertTrue(session.isRequested);
        assertEquals("[show, complete, reward]", heard.toString());
    }

    @Test
    public void interstitialShowEventMarksTheAdShown() {
        boolean[] shown = new boolean[1];
        TaskResult host = (TaskResult) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TaskResult.class}, (proxy, method, args) -> {
                    if (method.getName().equals("markShown")) {
                        shown[0] = true;
                    }
                    return null;
                });
        AdClickListener events = new InterstitialAdEventHandler(host, new KNAdInfo(), "track-2",
                (IKwaiInterstitialAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {IKwaiInterstitialAdListener.class}, (proxy, method, args) -> {
                            heard.add(method.getName());
                            return null;
                        }), () -> 5L);

        events.onEvent(event("23"));
        events.onEvent(event("1"));

        assertTrue(shown[0]);
        assertEquals("[onAdPlayComplete, onAdShow]", heard.toString());
    }

    @Test
    public void clickOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        StringMapMessage2 click = new StringMapMessage2();
        click.name = "https://127.0.0.1:18732/landing";

        new RewardClickHandler(app, "track-1", 7L, listener).onClick(click);

        assertEquals("[click]", heard.toString());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("https://127.0.0.1:18732/landing", opened.getDataString());
    }
}
