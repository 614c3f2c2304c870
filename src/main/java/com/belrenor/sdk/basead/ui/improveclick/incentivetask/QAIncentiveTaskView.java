package com.belrenor.sdk.basead.ui.improveclick.incentivetask;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrenor.incentive.AdvertisingSignalProvider;
import com.belrenor.timer.CountdownTimer;

/**
 * The incentive task "answer a question": a title with two options, a result view shown once
 * the question is answered (incentive ShowAnimationClickListener, ToastClickListener) and the
 * task's countdown, stopped when the result shows. Whoever shows the view sets its views,
 * listeners and owner (callback).
 */
public class QAIncentiveTaskView extends FrameLayout {
    public AdvertisingSignalProvider callback;
    public View titleView;
    public View firstOptionView;
    public View secondOptionView;
    public View resultView;
    public CountdownTimer countdown;

    public QAIncentiveTaskView(Context context) {
        super(context);
    }
}
