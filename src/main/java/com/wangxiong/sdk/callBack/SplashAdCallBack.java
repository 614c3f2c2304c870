/* Part of the com.wangxiong.sdk ad SDK facade (see WxSDK): the events the app receives. */
package com.wangxiong.sdk.callBack;

import com.yk.e.object.AdInfo;

public interface SplashAdCallBack {
    void onAdLoaded();

    void onAdShow(AdInfo info);

    void onAdClick();

    void onAdSkipped();

    void onAdComplete();

    void onAdClose();

    void onAdFail(int code, String msg);
}
