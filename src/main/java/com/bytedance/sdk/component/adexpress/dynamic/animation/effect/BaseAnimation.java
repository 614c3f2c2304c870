/*
 * Holds the shared state and behaviour of the view animations. Each subclass builds its
 * ObjectAnimators in createAnimators, which this constructor calls. configure applies the
 * TemplateItem's delay, repeat count, repeat mode and interpolator to each animator. start runs
 * the animators and, when a repeat interval is set, pauses each one on every repeat and schedules
 * a DelayedResume that posts the resume through the host's handler. The scheduled futures are kept
 * in a synchronized set so that cancel can stop both the animators and any pending resumes.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfigHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.BaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.BridgeHost;
import com.bytedance.sdk.component.adexpress.utils.ActionState;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseAnimation implements BridgeHost {

    /**
     * Subclasses may replace this inside createAnimators, for example with a container parent,
     * before they build their animators on it.
     */
    public View targetView;
    /**
     * Set once in the constructor from createAnimators; when it is null, start and cancel do
     * nothing.
     */
    public List<ObjectAnimator> animators;
    TemplateItem config;
    /**
     * Futures of pending resumes; start adds one on each repeat and DelayedResume removes its own
     * once it posts.
     */
    private Set<ScheduledFuture<?>> scheduledTasks;


    public BaseAnimation(View targetView, TemplateItem config) {
        this.targetView = targetView;
        this.config = config;
        scheduledTasks = Collections.synchronizedSet(new HashSet<ScheduledFuture<?>>());
        // createAnimators runs inside the super constructor, before the subclass's field
        // initializers and constructor body. It may rely only on targetView and config, and a
        // subclass field initializer would overwrite any value set during this call.
        animators = createAnimators();
    }


    public abstract List<ObjectAnimator> createAnimators();

    @Override
    public void cancel() {
        // Cancelled futures are not removed from the set.
        if (animators == null) {
            return;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        // Iteration holds the set's own lock, as a Collections.synchronizedSet requires, so an add
        // or remove on another thread cannot break the loop.
        synchronized (scheduledTasks) {
            for (ScheduledFuture<?> future : scheduledTasks) {
                future.cancel(true);
            }
        }
    }

    /**
     * Each animator starts at once, though the start delay from configure still applies. The
     * repeat interval is given in seconds, so 1.5 becomes a 1500 ms pause between runs.
     */
    public void start() {
        if (animators == null) {
            return;
        }
        for (final ObjectAnimator objectAnimator : animators) {
            objectAnimator.start();
            // The listener is added only when the interval is positive; otherwise repeats follow
            // each other with no pause.
            if (config.getRepeatInterval() > 0) {
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    // Pauses on every repeat and resumes after the configured interval.
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        objectAnimator.pause();
                        DelayedResume delayedResume = new DelayedResume(objectAnimator);
                        // The future exists only after scheduling, so it is handed to the task
                        // afterwards; this lets the task remove itself from the set when it runs.
                        ScheduledFuture future = ActionState.schedule(
                                delayedResume, (long) (config.getRepeatInterval() * 1000), TimeUnit.MILLISECONDS);
                        delayedResume.setFuture(future);
                        getScheduledTasks(BaseAnimation.this).add(future);
                    }
                });
            }
        }
    }

    /**
     * Delay is in seconds and becomes milliseconds. A positive repeat count N means N runs in
     * total, so 3 gives setRepeatCount(2); zero or a negative count repeats forever.
     */
    public ObjectAnimator configure(ObjectAnimator objectAnimator) {
        objectAnimator.setStartDelay((long) (config.getDelay() * 1000));
        if (config.getRepeatCount() > 0) {
            objectAnimator.setRepeatCount(config.getRepeatCount() - 1);
        } else {
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // When the repeat direction equals the first key, the repeat mode the animator already has
        // is kept. Two other keys choose REVERSE, and any other value, including null, chooses
        // RESTART.
        if (!StringDecoder.d(3787).equals(config.getRepeatDirection())) {
            if (StringDecoder.d(35284).equals(config.getRepeatDirection())
                    || StringDecoder.d(53114).equals(config.getRepeatDirection())) {
                objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            } else {
                objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        // An unknown or null interpolator falls back to linear. Each branch replaces any
        // interpolator set on the animator before configure was called.
        if (StringDecoder.d(91264).equals(config.getInterpolator())) {
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (StringDecoder.d(91265).equals(config.getInterpolator())) {
            objectAnimator.setInterpolator(new AccelerateInterpolator());
        } else if (StringDecoder.d(91266).equals(config.getInterpolator())) {
            objectAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            objectAnimator.setInterpolator(new LinearInterpolator());
        }
        // On the first frame with positive play time, which comes after the start delay, this
        // makes the view visible, and its parent too if that is a BaseWidget. It then removes
        // every update listener on this animator, so it runs only once.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getCurrentPlayTime() > 0) {
                    targetView.setVisibility(View.VISIBLE);
                    if (targetView.getParent() instanceof BaseWidget) {
                        ((View) targetView.getParent()).setVisibility(View.VISIBLE);
                    }
                    objectAnimator.removeAllUpdateListeners();

                }
            }
        });
        return objectAnimator;
    }

    /**
     * Runs on the scheduler thread after a repeat interval and resumes one paused animator.
     */
    public class DelayedResume implements Runnable {
        ObjectAnimator animator;
        ScheduledFuture<?> future;

        public DelayedResume(ObjectAnimator animator) {
            this.animator = animator;
        }

        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            // With no host, the resume is never posted, the animator stays paused and its future
            // stays in the set.
            if (AdExpressConfigHolder.getInstance().getHost() != null) {
                // Posting through the host handler resumes the animator on that handler's thread
                // instead of the scheduler's thread.
                AdExpressConfigHolder.getInstance().getHost().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        animator.resume();
                    }
                });
                if (future != null) {
                    getScheduledTasks(BaseAnimation.this).remove(future);
                }
            }
        }
    }

    /**
     * Static accessor for the set, used by the inner and anonymous classes above.
     */
    public static Set getScheduledTasks(BaseAnimation animation) {
        return animation.scheduledTasks;
    }
}
