package com.kwai.network.core;

import android.os.Handler;
import android.os.Looper;

import com.SigL360;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Represents a deferred-resolution value. Add success listeners and failure listeners to get the result.
 */
public class LottieTask<T> {
  public static Executor EXECUTOR = ExecutorHolder2::execute;
  public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
  public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
  public final Handler handler = new Handler(Looper.getMainLooper());
  public volatile Result2<T> result = null;

  /**
   * Created even with runNow, but in that case this class never runs it.
   */
  public final FutureTask<Result2<T>> futureTask;
  public Thread thread;

  /**
   * With runNow the callable runs on the calling thread; otherwise it runs on the executor.
   */
  public LottieTask(Callable<Result2<T>> callable, boolean runNow) {
    futureTask = new FutureTask<>(callable);

    if (runNow) {
      try {
        // Exceptions from the callable become a failure result instead of propagating out of the
        // constructor.
        setResult(callable.call());
      } catch (Throwable e) {
        setResult(new Result2<T>(e));
      }
    } else {
      // Only the polling thread moves the future's outcome into result.
      EXECUTOR.execute(futureTask);
      startPolling();
    }
  }

  /**
   * Add a task listener that will be called when the result is set.
   * If the result has already been set, it will be called immediately.
   */
  public synchronized LottieTask<T> addSuccessListener(LottieListener<T> listener) {
    // A result that is already present is delivered at once, and the listener is still kept.
    // startPolling then returns immediately because result is set.
    if (result != null && result.value != null) {
      listener.onResult(result.value);
    }
    successListeners.add(listener);
    startPolling();
    return this;
  }

  /**
   * Remove a task listener.
   */
  public synchronized LottieTask<T> removeSuccessListener(LottieListener<T> listener) {
    successListeners.remove(listener);
    stopPollingIfDone();
    return this;
  }

  /**
   * Add a task listener that will be called when the an exception is encountered.
   * If there is already an exception, it will be called immediately.
   */
  public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
    if (result != null && result.exception != null) {
      listener.onResult(result.exception);
    }
    failureListeners.add(listener);
    startPolling();
    return this;
  }

  /**
   * Remove a task listener.
   */
  public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> listener) {
    failureListeners.remove(listener);
    stopPollingIfDone();
    return this;
  }

  /**
   * Starts a thread that waits for the future task and stores its result,
   * unless such a thread is running or the result is already set.
   */
  public final synchronized void startPolling() {
    // At most one polling thread runs, and none is started once the result exists.
    if (thread != null && thread.isAlive()) {
      return;
    }
    if (result != null) {
      return;
    }
    thread = new Thread(SigL360.d(70176)) {
      // Set once the result of the future task has been stored.
      public boolean done = false;

      @Override
      public void run() {
        while (!isInterrupted() && !done) {
          if (futureTask.isDone()) {
            try {
              // get() does not block here because isDone() was checked first. An exception from
              // the callable arrives as ExecutionException and becomes a failure result.
              setResult(futureTask.get());
            } catch (InterruptedException | ExecutionException e) {
              setResult(new Result2<T>(e));
            }
            done = true;
            // The thread stops itself here, since result is now set.
            stopPollingIfDone();
          }
        }
      }
    };
    thread.start();
    DebugLog.ignore(SigL360.d(70177));
  }

  /**
   * Stops the polling thread once no success listener is left or the result is set.
   */
  public final synchronized void stopPollingIfDone() {
    if (thread == null || !thread.isAlive()) {
      return;
    }
    // Only success listeners count. With none left, the thread is interrupted even if failure
    // listeners are still waiting. Adding any listener later starts a new thread.
    if (successListeners.isEmpty() || result != null) {
      thread.interrupt();
      thread = null;
      DebugLog.ignore(SigL360.d(70178));
    }
  }

  /**
   * Stores the result and notifies the listeners on the main thread.
   */
  public final void setResult(Result2<T> result) {
    // Each task holds exactly one result, so a second one is an error.
    if (this.result != null) {
      throw new IllegalStateException(SigL360.d(63764));
    }
    this.result = result;

    // Listeners run on the main looper, not on the thread that set the result.
    handler.post(new ResultNotifier(this));
  }
}
