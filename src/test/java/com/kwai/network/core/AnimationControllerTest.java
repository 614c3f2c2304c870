package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An animation runner plays one set at a time: a new set cancels the running one, an empty list leaves it playing. */
@RunWith(RobolectricTestRunner.class)
public class AnimationControllerTest {

    private static final class Runner extends BaseAnimationController {
        Runner() {
            super(new Container(RuntimeEnvironment.getApplication(), null, new ViewCache(), new AdState(), null), new HashMap<>());
        }

        @Override
        public void start() {
        }
    }

    private static Animator longAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(60_000L);
        return animator;
    }

    @Test
    public void aNewSetCancelsTheRunningOne() {
        Runner runner = new Runner();
        assertNull(runner.animatorSet);
        runner.playAnimators(Collections.singletonList(longAnimator()));
        AnimatorSet first = runner.animatorSet;
        assertTrue(first.isStarted());

        runner.playAnimators(Collections.emptyList());
        assertTrue("an empty list leaves the set playing", first.isStarted());

        runner.playAnimators(Collections.singletonList(longAnimator()));
        assertNotSame(first, runner.animatorSet);
        assertFalse(first.isStarted());
        assertTrue(runner.animatorSet.isStarted());

        runner.cancelAnimators();
        assertFalse(runner.animatorSet.isStarted());
    }
}
