package com.yk.ads;

import com.yk.e.inf.IComCallback;

/** Hands a network setup's result on to the loader's own init callback. */
public class AdLoadListener implements IComCallback {
    public final IComCallback callback;

    public AdLoadListener(IComCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailed(int code, String message) {
        callback.onFailed(code, message);
    }
}
