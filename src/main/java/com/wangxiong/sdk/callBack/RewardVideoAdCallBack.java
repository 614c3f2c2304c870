/* Part of the com.wangxiong.sdk ad SDK facade (see WxSDK): the events the app receives. */
package com.wangxiong.sdk.callBack;

import com.yk.e.object.AdInfo;

public interface RewardVideoAdCallBack {
    /** The video is loaded and cached; showAd may be called. */
    void onAdVideoCache();

    void onAdShow(AdInfo info);

    void onAdVideoComplete();

    void onReward(String info);

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);
}
