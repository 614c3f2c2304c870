package com.yk.e.callBack;

/** Result of the SDK's init. */
public interface MainInitSdkCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
