/*
 * Base class for view animators. A subclass supplies a ValueAnimator through createAnimator, and
 * start cancels any previous animator, builds a new one, and starts it from the view's message
 * queue after filling in the size. pause, resume and cancel act on the current animator and
 * swallow any Throwable. cancel also drops the animator, so the next start rebuilds it. draw is
 * empty here, and ShimmerAnimator overrides it.
 */
package com.brilano.sdk.core.common.inner.ui.animation.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;

import com.brilano.sdk.core.common.inner.ui.animation.AnimatorContract;

/**
 * 动画管理基类
 */
public abstract class BaseAnimator implements AnimatorContract {
    protected ValueAnimator animator;
    protected View view;
    protected int width;
    protected int height;

    public BaseAnimator(View v) {
        this.view = v;
    }
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void pause() {
        try {
            if (animator != null) {
                animator.pause();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void resume() {
        try {
            if (animator != null) {
                animator.resume();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void cancel() {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public synchronized void start() {
        if (view == null) {
            return;
        }
        cancel();
        // With the default createAnimator returning null, start only cancels and nothing runs.
        animator = createAnimator();
        if (animator != null) {
            // Posting defers the start to the view's message queue, so updateSize reads the view's
            // width and height at that later point. The isStarted check prevents a second start.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (animator != null && !animator.isStarted()) {
                        updateSize();
                        try {
                            animator.start();
                        } catch (Throwable e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * 构建动画实例
     */
    public ValueAnimator createAnimator() {
        return null;
    }

    public void updateSize() {
        if (view == null) {
            return;
        }
        // A size given through setSize is kept. The view's own size is used only while either
        // dimension is still 0.
        if (width == 0 || height == 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
    }
}
