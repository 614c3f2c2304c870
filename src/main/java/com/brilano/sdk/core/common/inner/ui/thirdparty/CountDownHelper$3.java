package com.brilano.sdk.core.common.inner.ui.thirdparty;

/**
 * Shows the countdown's full time when it starts, on the UI thread.
 */
final class CountDownHelper$3 implements Runnable {
    private final CountDownHelper helper;

    CountDownHelper$3(CountDownHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        CountDownHelper.refreshCountDownText(this.helper, CountDownHelper.getRemainingMillis(this.helper));
    }
}
