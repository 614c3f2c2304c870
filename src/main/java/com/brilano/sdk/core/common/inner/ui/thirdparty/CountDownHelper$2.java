package com.brilano.sdk.core.common.inner.ui.thirdparty;

import java.util.TimerTask;

/**
 * The countdown's tick, once a second on the timer's thread: takes a second off and shows the
 * rest on the UI thread, or ends the countdown when none is left (mode 1: the tree names only the
 * tap's mode 2, so the run-out end takes the other).
 */
final class CountDownHelper$2 extends TimerTask {
    private final CountDownHelper helper;

    CountDownHelper$2(CountDownHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        final long left;
        synchronized (CountDownHelper.getLock(this.helper)) {
            left = CountDownHelper.decrementRemaining(this.helper, 1000L);
        }
        CountDownHelper.getAnchorView(this.helper).post(new Runnable() {
            @Override
            public final void run() {
                if (left <= 0L) {
                    CountDownHelper.finishCountDown(CountDownHelper$2.this.helper, 1);
                } else {
                    CountDownHelper.refreshCountDownText(CountDownHelper$2.this.helper, left);
                }
            }
        });
    }
}
