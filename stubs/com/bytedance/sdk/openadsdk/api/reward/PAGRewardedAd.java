/*
 * STAND-IN for the public API of Pangle PAGRewardedAd: the network is not rebuilt. A load answers loaded with a plain
 * ad of the stand-in's own (a countdown of AD_SECONDS over a blank landing page); a show runs the SDK's own rewarded
 * screen (activity.single.RewardVideoActivity), which tells its show, reward and dismissal. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.activity.single.RewardVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAGRewardedAd {
    /** The stand-in ad's countdown, in seconds: its reward is earned once it has run. */
    static final int AD_SECONDS = 5;

    private final AdList ads;
    private PAGRewardedAdInteractionListener listener;
    private boolean shown;

    PAGRewardedAd(String slotId) {
        JSONObject ad = new JSONObject();
        try {
            ad.put("ad_id", "reward-" + slotId).put("slot_id", slotId).put("target_url", "about:blank")
                    .put("reward_duration", AD_SECONDS).put("skip_duration", AD_SECONDS);
            ads = AdList.fromJson(new JSONObject().put("ads", new JSONArray().put(ad)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(final String slotId, PAGRewardedRequest request, final PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGRewardedAd(slotId)));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Starts the rewarded screen, once. */
    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        RewardVideoActivity.start(activity, ads, new RewardVideoActivity.ShowListener() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShowed();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onReward() {
                if (listener != null) listener.onUserEarnedReward(new PAGRewardItem());
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdDismissed();
            }
        });
    }
}
