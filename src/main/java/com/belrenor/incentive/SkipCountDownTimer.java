/*
 * Counts down the skip task, showing the remaining whole seconds and completing the task when the
 * timer ends.
 */
package com.belrenor.incentive;

import com.StringDecoder;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.CountDownSkipIncentiveTaskView;
import com.belrenor.timer.CountdownTimer;

public final class SkipCountDownTimer extends CountdownTimer {
    public final CountDownSkipIncentiveTaskView taskView;

    public SkipCountDownTimer(CountDownSkipIncentiveTaskView CountDownSkipIncentiveTaskView, long j) {
        super(j);
        this.taskView = CountDownSkipIncentiveTaskView;
    }

    @Override
    public final void onFinish() {
        // complete runs only if countdownDone was already true when time runs out; otherwise the
        // timer just sets the flag.
        if (!this.taskView.countdownDone) {
            this.taskView.countdownDone = true;
        } else {
            this.taskView.complete();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.taskView.countdownTextView != null) {
            // Seconds round up: 1500 ms left shows 2 and 1 ms shows 1.
            this.taskView.countdownTextView.setText(String.format(this.taskView.getContext().getString(ResourceUtils.getResourceId(this.taskView.getContext(), StringDecoder.d(71485), StringDecoder.d(6189))), new Object[]{Integer.valueOf((int) Math.ceil(((double) millisUntilFinished) / 1000.0d))}));
        }
    }
}
