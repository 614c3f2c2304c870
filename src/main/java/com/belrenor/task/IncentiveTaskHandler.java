package com.belrenor.task;

import android.view.View;
import android.view.ViewGroup;

import com.belrenor.incentive.AdvertisingSignalProvider;

/**
 * The owner of an incentive task view: keeps the task's result in its session (1 answered by the
 * result view, 2 answered with the hint toast; incentive ShowAnimationClickListener,
 * ToastClickListener) and, once the task is finished, takes the task view off the screen.
 */
public class IncentiveTaskHandler implements AdvertisingSignalProvider {

    /** One showing of the task. */
    public static final class Session {
        public int taskResult;
        public boolean finished;
    }

    public final Session session = new Session();
    public final View taskView;

    public IncentiveTaskHandler(View taskView) {
        this.taskView = taskView;
    }

    @Override
    public void finishTask() {
        session.finished = true;
        if (taskView != null && taskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) taskView.getParent()).removeView(taskView);
        }
    }
}
