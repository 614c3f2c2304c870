/*
 * Reacts to a tap on the incentive task view: marks the task result 1 on the handler, then hides
 * the title and both options and animates the result view in.
 */
package com.belrenor.incentive;

import android.view.View;
import android.view.animation.Animation;

import com.belrenor.sdk.basead.ui.improveclick.incentivetask.QAIncentiveTaskView;
import com.belrenor.task.IncentiveTaskHandler;

import evbelor.vfito.AnimationFactory;

public final class ShowAnimationClickListener implements View.OnClickListener {

    public final QAIncentiveTaskView taskView;

    public ShowAnimationClickListener(QAIncentiveTaskView QAIncentiveTaskView) {
        this.taskView = QAIncentiveTaskView;
    }

    @Override
    public final void onClick(View view) {
        // Result 1 is set even when there is no result view to show.
        if (this.taskView.callback != null) {
            ((IncentiveTaskHandler) this.taskView.callback).session.taskResult = 1;
        }
        if (this.taskView.resultView != null) {
            // Arguments 0.5, 1.0 and 1000 ms; ResultListener handles what follows the animation.
            Animation animation = AnimationFactory.createAnimation(0.5f, 1.0f, 1000L);
            animation.setAnimationListener(new ResultListener(this));
            if (this.taskView.titleView != null) {
                this.taskView.titleView.setVisibility(View.GONE);
            }
            if (this.taskView.firstOptionView != null) {
                this.taskView.firstOptionView.setVisibility(View.GONE);
            }
            if (this.taskView.secondOptionView != null) {
                this.taskView.secondOptionView.setVisibility(View.GONE);
            }
            this.taskView.resultView.setVisibility(View.VISIBLE);
            this.taskView.resultView.startAnimation(animation);
            if (this.taskView.countdown != null) {
                // Stops the task countdown so it cannot finish after the tap.
                this.taskView.countdown.cancel();
            }
        }
    }
}
