package com.yk.ads;

import com.yk.e.inf.IComCallback;

/** Hands an SDK init's result on to the adapter's own init callback. */
public class InitCallbackAdapter implements IComCallback {
    public final IComCallback target;

    public InitCallbackAdapter(IComCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess() {
        if (target != null) target.onSuccess();
    }

    @Override
    public void onFailed(int code, String message) {
        if (target != null) target.onFailed(code, message);
    }
}
