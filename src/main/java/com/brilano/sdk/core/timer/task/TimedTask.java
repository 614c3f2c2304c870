package com.brilano.sdk.core.timer.task;

import com.brilano.sdk.core.common.request.LoadListener;
import com.brilano.sdk.core.common.request.LoadResultCollector;
import com.brilano.sdk.core.common.task.DelayedTask;
import com.brilano.sdk.core.common.task.TaskQueue;
import com.brilano.sdk.core.common.task.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public abstract class TimedTask extends LoadResultCollector {
  private static final String TAG2 = "mm";
  public static final int EVENT_TIMEOUT = 0;
  public static final int EVENT_START = 1;

  DelayedTask startTask;
  DelayedTask timeoutTask;
  /**
   * Is the request to start.
   */
  boolean started;
  /**
   * Is the timeout event triggered.
   */
  boolean timedOut;
  /**
   * Has the start task is finished.
   */
  boolean finished2;
  private List<Integer> events = new ArrayList<Integer>(4);

  /**
   * State of the timeout event: 0 none, 1 loaded, 2 begun.
   */
  int pendingState = 0;
  boolean autoStart;

  TaskQueue scheduler;

  public TimedTask(boolean autoStart, LoadListener loadListener) {
    super(loadListener);
    this.autoStart = autoStart;
    scheduler = TaskScheduler.getInstance();
  }

  private void releaseTask(int event, boolean loadFinish) {
    // Whether the timeout task is released
    if (event == EVENT_TIMEOUT) {
      // Cancelled only while it has not yet run; once timedOut is set the reference stays.
      if (timeoutTask != null && !timedOut) {
        scheduler.cancel(timeoutTask);
        timeoutTask = null;
        return;
      }
    }

    // Whether the start task is released
    if (event == EVENT_START) {
      if (startTask != null && !finished2) {
        // On a begin event the start task is kept unless a timeout event was already seen.
        if (loadFinish || pendingState != 0) {
          // only after a load or once the timeout event was seen
          scheduler.cancel(startTask);
          startTask = null;
        }
      }
    }
  }

  public static void resume(TimedTask task) {
    task.begin();
  }

  /**
   * Runs once: finishes after the optional start delay, or at once.
   */
  private void begin() {
    // Reached from onBegin and from the timeout task; only the first call has any effect.
    if (started) {
      return;
    }
    started = true;

    if (hasStartDelay()) {
      startTask = new DelayedTask() {
        @Override public void run() {
          finished2 = true;
          if (hasReported()) {
            // the timeout event was already received
            return;
          }

          onFinish();
        }
      };

      // Start delay
      scheduler.schedule(startTask, getStartDelay(), false);
      dispatch(EVENT_START, this);
      return;
    }
    onFinish();
  }

  @Override public final void onBegin(int event) {
    if (event == EVENT_TIMEOUT) {
      pendingState = 2;
    }
    releaseTask(event, false);

    notifyState(false, event);

    begin();
  }

  public abstract void dispatch(int event, LoadResultCollector receiver);

  @Override public final void onLoaded(int event, Object param) {
    // Set before releaseTask, since its start branch reads pendingState.
    if (event == EVENT_TIMEOUT) {
      pendingState = 1;
    }
    releaseTask(event, true);

    // Every load is recorded, repeats included; hasReported and the finish check read this list.
    events.add(event);

    notifyState(true, event);

    // Finishes when the second event is recorded and a timeout load is among the two, in either
    // order. A later third event never finishes; two timeout loads also reach
    // size 2.
    if (hasReported() && events.size() == 2) {
      finishLoad(event, param);
    }
  }

  /**
   * Notifies listeners of a state change
   */
  public abstract void notifyState(boolean loading, int state);

  /**
   * Completes the load
   */
  public abstract void finishLoad(int event, Object param);

  /**
   * Whether there is a start delay
   */
  public abstract boolean hasStartDelay();

  /**
   * Delay of the timeout task
   */
  public abstract long getTimeoutMillis();

  /**
   * Start delay
   */
  public abstract long getStartDelay();

  /**
   * Performs the actual start
   */
  public abstract void onFinish();

  /**
   * Schedules the timeout task
   */
  public final void scheduleTimeout() {
    timeoutTask = new DelayedTask() {
      @Override public void run() {
        timedOut = true;
        if (hasReported()) {
          // timeout event has been received or notified
          return;
        }

        TimedTask.resume(TimedTask.this);
      }
    };

    // Timeout delay
    scheduler.schedule(timeoutTask, getTimeoutMillis(), false);
    dispatch(EVENT_TIMEOUT, this);
  }

  /**
   * Whether the timeout event has been received
   */
  public final boolean hasReported() {
    return events.contains(EVENT_TIMEOUT);
  }

  public final boolean isTimedOut() {
    return timedOut;
  }

  public final boolean isFinished2() {
    return finished2;
  }
}
