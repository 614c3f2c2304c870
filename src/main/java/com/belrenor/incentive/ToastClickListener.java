/*
 * Reacts to a tap on the incentive task view: shows a long toast, then marks the task result 2 and
 * finishes the task.
 */
package com.belrenor.incentive;

import android.view.View;
import android.widget.Toast;

import com.StringDecoder;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.QAIncentiveTaskView;
import com.belrenor.task.IncentiveTaskHandler;

public final class ToastClickListener implements View.OnClickListener {

    public final QAIncentiveTaskView taskView;

    public ToastClickListener(QAIncentiveTaskView QAIncentiveTaskView) {
        this.taskView = QAIncentiveTaskView;
    }

    @Override
    public final void onClick(View view) {
        // Uses the application context, so the toast does not hold the view's context.
        Toast.makeText(this.taskView.getContext().getApplicationContext(), ResourceUtils.getResourceId(this.taskView.getContext(), StringDecoder.d(71486), StringDecoder.d(6189)), Toast.LENGTH_LONG).show();
        AdvertisingSignalProvider advertisingSignalProvider = this.taskView.callback;
        if (advertisingSignalProvider != null) {
            IncentiveTaskHandler handler = (IncentiveTaskHandler) advertisingSignalProvider;
            // Result 2 is set before finishTask is called; with no callback, only the toast is
            // shown.
            handler.session.taskResult = 2;
            handler.finishTask();
        }
    }
}
