package com.mbridge.msdk.foundation.same.task;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task that TaskManager2 runs and tracks by id: it reports RUNNING when it starts, then FINISHED or FAILED (its work
 * threw), and CANCELLED once cancelled; a cancelled task that has not started does no work.
 */
public abstract class AcSignals implements Runnable {
    public enum State {
        READY, RUNNING, FINISHED, FAILED, CANCELLED
    }

    public interface StateListener {
        void onStateChanged(State newState);
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private final long id = NEXT_ID.getAndIncrement();
    private volatile State state = State.READY;
    private volatile StateListener listener;

    /** The task's own work. */
    protected abstract void runTask();

    public long getId() {
        return id;
    }

    public void setOnStateChangeListener(StateListener listener) {
        this.listener = listener;
    }

    public synchronized void cancel() {
        if (state == State.READY || state == State.RUNNING) {
            setState(State.CANCELLED);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (state != State.READY) {
                return;
            }
            state = State.RUNNING;
        }
        tell(State.RUNNING);
        try {
            runTask();
            if (state == State.RUNNING) {
                setState(State.FINISHED);
            }
        } catch (Exception e) {
            setState(State.FAILED);
        }
    }

    private void setState(State newState) {
        state = newState;
        tell(newState);
    }

    /** Told outside the task's lock: a listener may cancel the manager's tasks, which takes their locks. */
    private void tell(State newState) {
        StateListener l = listener;
        if (l != null) {
            l.onStateChanged(newState);
        }
    }
}
