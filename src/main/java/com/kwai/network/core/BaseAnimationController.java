/*
 * Base for animation controllers that hold a target container and a map of task configs keyed by
 * integer. Each batch of animators runs together as one AnimatorSet that replaces the previous
 * set.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.StringDecoder;

import java.util.List;
import java.util.Map;

public abstract class BaseAnimationController implements AnimationController {
    public AnimatorSet animatorSet;
    public final Map<Integer, TaskConfig> stateMap;
    public final Container target;

    public BaseAnimationController(Container target, Map<Integer, TaskConfig> stateMap) {
        this.target = target;
        this.stateMap = stateMap;
    }

    public void playAnimators(List<Animator> list) {
        // An empty list leaves the current set untouched and running.
        if (list.size() > 0) {
            AnimatorSet previousSet = this.animatorSet;
            if (previousSet != null) {
                // The old set is cancelled before the new one is built, so two batches never run
                // at the same time.
                previousSet.cancel();
            }
            this.animatorSet = new AnimatorSet();
            this.animatorSet.playTogether(list);
            try {
                // If start throws IllegalStateException, it is logged as a warning instead of
                // being propagated, and the new set stays stored for cancelAnimators.
                this.animatorSet.start();
            } catch (IllegalStateException e) {
                Logger4.logWarnWithStack(StringDecoder.decode(76919), StringDecoder.decode(76920), e);
            }
        }
    }

    @Override
    public void cancelAnimators() {
        AnimatorSet currentSet = this.animatorSet;
        if (currentSet != null) {
            currentSet.cancel();
        }
    }
}
