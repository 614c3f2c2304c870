package com.yk.e.callBack;

/** Rewarded-video events: loaded, cached, the reward, then the common events. */
public interface MainRewardVideoAdCallBack extends MainAdCallBack {
    void onAdLoaded();

    void onAdVideoCache();

    void onReward(String info);
}
