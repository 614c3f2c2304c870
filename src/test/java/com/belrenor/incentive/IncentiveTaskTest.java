package com.belrenor.incentive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.belrenor.sdk.basead.ui.improveclick.incentivetask.QAIncentiveTaskView;
import com.belrenor.task.IncentiveTaskHandler;
import com.belrenor.timer.CountdownTimer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The question task: answering it records result 1, hides the question for the result view and
 * stops the countdown; once the result's animation has run, the task is finished and leaves the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IncentiveTaskTest {

    @Test
    public void answeringShowsTheResultStopsTheCountdownAndFinishesTheTask() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        QAIncentiveTaskView task = new QAIncentiveTaskView(activity);
        screen.addView(task);
        task.titleView = new View(activity);
        task.firstOptionView = new View(activity);
        task.secondOptionView = new View(activity);
        task.resultView = new View(activity);
        task.resultView.setVisibility(View.GONE);
        final int[] ticks = new int[1];
        task.countdown = new CountdownTimer(60_000L) {
            @Override public void onTick(long millisUntilFinished) { ticks[0]++; }
            @Override public void onFinish() { }
        };
        task.countdown.start(60_000L, 1_000L);
        IncentiveTaskHandler handler = new IncentiveTaskHandler(task);
        task.callback = handler;

        new ShowAnimationClickListener(task).onClick(task.firstOptionView);

        assertEquals(1, handler.session.taskResult);
        assertEquals(View.GONE, task.titleView.getVisibility());
        assertEquals(View.GONE, task.firstOptionView.getVisibility());
        assertEquals(View.GONE, task.secondOptionView.getVisibility());
        assertEquals(View.VISIBLE, task.resultView.getVisibility());
        assertTrue(task.countdown.idle);

        Animation result = task.resultView.getAnimation();
        Field listener = Animation.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(result)).onAnimationEnd(result);
        assertTrue(handler.session.finished);
        assertNull(task.getParent());
    }

    @Test
    public void answeringATaskWithoutACallbackStillShowsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QAIncentiveTaskView task = new QAIncentiveTaskView(activity);
        task.firstOptionView = new View(activity);
        task.resultView = new View(activity);
        task.resultView.setVisibility(View.GONE);

        new ShowAnimationClickListener(task).onClick(task.firstOptionView);

        assertEquals(View.GONE, task.firstOptionView.getVisibility());
        assertEquals(View.VISIBLE, task.resultView.getVisibility());
    }
}
