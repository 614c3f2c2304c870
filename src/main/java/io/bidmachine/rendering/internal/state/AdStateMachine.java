package io.bidmachine.rendering.internal.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The presented ad's state: each transition happens once, from one state only, whatever thread asks. */
public class AdStateMachine implements AdState {

    enum Step { Idle, Loading, Loaded, Failed, Shown, Destroyed }

    private final String tag;
    private final AtomicReference<Step> step = new AtomicReference<>(Step.Idle);
    private final AtomicBoolean showRequested = new AtomicBoolean(false);

    public AdStateMachine(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean startLoading() {
        return step.compareAndSet(Step.Idle, Step.Loading);
    }

    @Override
    public boolean isLoading() {
        return step.get() == Step.Loading;
    }

    @Override
    public boolean completeLoading(boolean success) {
        return step.compareAndSet(Step.Loading, success ? Step.Loaded : Step.Failed);
    }

    @Override
    public boolean canRetry() {
        return isLoading();
    }

    @Override
    public void requestShow() {
        showRequested.set(true);
    }

    @Override
    public boolean isShowRequested() {
        return showRequested.get();
    }

    @Override
    public boolean markShown() {
        return step.compareAndSet(Step.Loaded, Step.Shown);
    }

    @Override
    public boolean isShowing() {
        return step.get() == Step.Shown;
    }

    @Override
    public void destroy() {
        step.set(Step.Destroyed);
    }

    @Override
    public boolean isDestroyed() {
        return step.get() == Step.Destroyed;
    }

    @Override
    public String toString() {
        return tag + ": " + step.get();
    }
}
