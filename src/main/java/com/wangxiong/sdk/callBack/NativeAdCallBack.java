/* Part of the com.wangxiong.sdk ad SDK facade (see WxSDK): the events the app receives. */
package com.wangxiong.sdk.callBack;

import android.view.View;

import com.yk.e.object.AdInfo;

public interface NativeAdCallBack {
    void onAdLoaded(View view);

    void onAdShow(AdInfo info);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);
}
