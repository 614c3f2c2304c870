/* Part of the com.wangxiong.sdk ad SDK facade (see WxSDK): the events the app receives. */
package com.wangxiong.sdk.callBack;

public interface InitSdkCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
