package com.belrenor.sdk.basead.ui.improveclick.incentivetask;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrenor.incentive.AdvertisingSignalProvider;

/**
 * The incentive task "wait for the countdown": its label shows the seconds left
 * (SkipCountDownTimer), and once the countdown is done the task is complete.
 */
public class CountDownSkipIncentiveTaskView extends FrameLayout {
    public AdvertisingSignalProvider callback;
    public TextView countdownTextView;
    public boolean countdownDone;

    public CountDownSkipIncentiveTaskView(Context context) {
        super(context);
    }

    /** The task is done: its owner finishes it. */
    public void complete() {
        if (callback != null) {
            callback.finishTask();
        }
    }
}
