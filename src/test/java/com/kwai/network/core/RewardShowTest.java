package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A loaded rewarded ad shows once: its page opens in the shell activity and tells the ad's listener. */
@RunWith(RobolectricTestRunner.class)
public class RewardShowTest {

    @Test
    public void showOpensTheRewardPageWhichTellsTheListener() throws Exception {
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
        RewardAdSession session = new RewardAdSession(new KNAdInfo(), builder.build(), new KwaiRewardAdRequest("tag", 1));
        RewardAdImpl ad = new RewardAdImpl(session);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ad.show(host);

        assertFalse("a shown ad is not ready again", ad.isReady());
        Intent page = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(AllianceEmptyShellActivity.class, page).setup();
        assertEquals(List.of("show"), heard);
    }
}
