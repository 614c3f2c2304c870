package com.yk.ads;

import com.mbridge.msdk.out.SDKInitStatusListener;
import com.yk.e.inf.IComCallback;

/** Mintegral's init result, handed on to the caller. */
public class MintegralInitListener implements SDKInitStatusListener {
    public final IComCallback callback;

    public MintegralInitListener(IComCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitSuccess() {
        AdSdkInitializer.mintegralInitialized = true;
        callback.onSuccess();
    }

    @Override
    public void onInitFail(String message) {
        callback.onFailed(-1, message);
    }
}
