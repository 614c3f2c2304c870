package com.kwai.network.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a composition frame by frame on the display's frame callbacks (written from CompositionDrawable, which drives
 * its layer tree from it): the frame advances by the elapsed time at the composition's frame rate, between the min
 * and max frames (the composition's own range unless narrowed), repeating as the ValueAnimator's repeat count says.
 * Update and lifecycle listeners are kept here and told by this class itself.
 */
public class FrameAnimator extends ValueAnimator implements Choreographer.FrameCallback {
    public final List<AnimatorUpdateListener> updateListeners = new ArrayList<>();
    public final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    public AnimationComposition composition;
    public float speed = 1f;
    public float frame;
    public float minFrame = -2147483647f;
    public float maxFrame = 2147483647f;
    public long lastFrameTime;
    public int iteration;
    public boolean running;

    @Override public void addUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.add(listener);
    }

    @Override public void addListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    @Override public void removeListener(Animator.AnimatorListener listener) {
        listeners.remove(listener);
    }

    public boolean isReversed() {
        return speed < 0;
    }

    public float getMinFrame() {
        return composition == null ? minFrame : Math.max(minFrame, composition.startFrame);
    }

    public float getMaxFrame() {
        return composition == null ? maxFrame : Math.min(maxFrame, composition.endFrame);
    }

    /** The frame's place in the whole composition, 0 at its first frame and 1 at its last. */
    public float getProgress() {
        if (composition == null || composition.getFrameCount() == 0) {
            return 0f;
        }
        return (frame - composition.startFrame) / composition.getFrameCount();
    }

    public void setFrame(int frame) {
        float clamped = Math.max(getMinFrame(), Math.min(getMaxFrame(), frame));
        if (this.frame == clamped) {
            return;
        }
        this.frame = clamped;
        lastFrameTime = System.nanoTime();
        notifyUpdate();
    }

    public void setMinAndMaxFrames(int minFrame, int maxFrame) {
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
        setFrame((int) Math.max(getMinFrame(), Math.min(getMaxFrame(), frame)));
    }

    public void notifyUpdate() {
        for (AnimatorUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onAnimationUpdate(this);
        }
    }

    public void notifyEnd(boolean reversed) {
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                listener.onAnimationEnd(this, reversed);
            } else {
                listener.onAnimationEnd(this);
            }
        }
    }

    public void startListening() {
        running = true;
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void stopListening() {
        Choreographer.getInstance().removeFrameCallback(this);
        running = false;
    }

    @Override public boolean isRunning() {
        return running;
    }

    @Override public void cancel() {
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
        stopListening();
    }

    /**
     * One display frame: the elapsed time moves the frame on; past an end it wraps while repeats remain, else it
     * stops there and the end listeners are told.
     */
    @Override public void doFrame(long frameTimeNanos) {
        if (!running || composition == null) {
            return;
        }
        Choreographer.getInstance().postFrameCallback(this);
        long elapsed = lastFrameTime == 0 ? 0 : frameTimeNanos - lastFrameTime;
        lastFrameTime = frameTimeNanos;
        frame += elapsed / 1e9f * composition.frameRate * speed;
        float min = getMinFrame();
        float max = getMaxFrame();
        if (frame < min || frame > max) {
            if (getRepeatCount() == INFINITE || iteration < getRepeatCount()) {
                iteration++;
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(this);
                }
                frame = isReversed() ? max : min;
            } else {
                frame = frame < min ? min : max;
                stopListening();
                notifyUpdate();
                notifyEnd(isReversed());
                return;
            }
        }
        notifyUpdate();
    }
}
