/* Part of the com.wangxiong.sdk ad SDK facade (see WxSDK): the events the app receives. */
package com.wangxiong.sdk.callBack;

import com.yk.e.object.AdInfo;

public interface InterstitialAdCallBack {
    void onAdLoaded();

    void onAdShow(AdInfo info);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);
}
