/*
 * Runs AcSignals tasks on a thread pool and keeps a map of those not yet finished or failed so
 * they can be cancelled together. Each constructor reads a stored setting to either reuse the
 * shared TaskThreadPool2 executor or build a private one. Every task goes through trackTask before
 * the executor sees it; that step installs a listener which drops the task on FINISHED or FAILED
 * and cancels all tasks once the weakly held Context has been collected.
 */
package com.mbridge.msdk.foundation.same.task;

import android.content.Context;

import com.SigL360;
import com.mbridge.msdk.foundation.tools.SettingStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager2 {

    ThreadPoolExecutor executor;
    HashMap<Long, AcSignals> runningTasks;
    WeakReference<Context> contextRef;

    public TaskManager2(Context context) {
        // When this setting is true or absent, the shared pool is used and none of the sizing
        // below applies.
        if (SettingStore.getInstance().getBoolean(SigL360.d(40303), true)) {
            executor = TaskThreadPool2.getExecutor();
        } else {
            boolean switchState = SettingStore.getInstance().getBoolean(SigL360.d(40304), true);
            if (switchState) {
                // Example: with 4 processors this gives 4 * 2 + 1 = 9 fixed threads.
                int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
                int maximumPoolSize = corePoolSize;
                long keepAliveTime = 15;
                TimeUnit unit = TimeUnit.SECONDS;

                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                        new LinkedBlockingDeque<Runnable>(),
                        new ThreadPoolExecutor.DiscardPolicy());
            } else {
                // With an unbounded deque the executor queues instead of growing past its core
                // size, so here one worker is started when none exists and the maximum is not
                // reached.
                int corePoolSize = 0;
                int maximumPoolSize = Integer.MAX_VALUE;
                long keepAliveTime = 15;
                TimeUnit unit = TimeUnit.SECONDS;

                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                        new LinkedBlockingDeque<Runnable>(),
                        new ThreadPoolExecutor.DiscardPolicy());
            }
            // Lets even core threads exit after 15 idle seconds; the shared pool is left as it is.
            executor.allowCoreThreadTimeOut(true);
        }
        runningTasks = new HashMap<>();
        contextRef = new WeakReference<>(context);
    }

    /**
     *
     * @param poolLevel 线程池类型，poolLevel > 0 为线程池的核心线程数 poolLevel = 0，单任务线程，相当于单线程池
     */

    public TaskManager2(Context context, int poolLevel) {
        if (SettingStore.getInstance().getBoolean(SigL360.d(40303), true)) {
            executor = TaskThreadPool2.getExecutor();
        } else {
            int coreNum;
            // Example: poolLevel 0 gives 1 core and 5 max threads, poolLevel 3 gives 3 and 7; a
            // negative poolLevel makes ThreadPoolExecutor throw IllegalArgumentException.
            if (poolLevel == 0) {
                coreNum = 1;
                int maxNum = 5;
                executor = new ThreadPoolExecutor(coreNum, maxNum, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
            } else {
                coreNum = poolLevel;
                int maxNum = coreNum * 2 + 1;
                executor = new ThreadPoolExecutor(coreNum, maxNum, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());

            }

            executor.allowCoreThreadTimeOut(true);
        }
        runningTasks = new HashMap<>();
        contextRef = new WeakReference<>(context);
    }

    private synchronized void trackTask(final AcSignals task,
                                        final AcSignals.StateListener listener) {

        // Tasks are keyed by id, so a second task with the same id replaces the first in the map;
        // this runs before execute so the listener is set before the task can change state.
        runningTasks.put(task.getId(), task);
        task.setOnStateChangeListener(new AcSignals.StateListener() {
            @Override
            public void onStateChanged(AcSignals.State newState) {
                // Finished and failed tasks leave the map under the manager lock; a task that
                // starts running after the Context is gone cancels every tracked task, and the
                // caller's listener hears each state either way.
                if (newState == AcSignals.State.FINISHED) {
                    synchronized (TaskManager2.this) {
                        runningTasks.remove(task.getId());
                    }
                } else if (newState == AcSignals.State.FAILED) {
                    synchronized (TaskManager2.this) {
                        runningTasks.remove(task.getId());
                    }
                } else if (newState == AcSignals.State.RUNNING && contextRef.get() == null) {
                    cancelAll();
                }
                if (listener != null) {
                    listener.onStateChanged(newState);
                }
            }
        });
    }

    public synchronized void cancelAll() {
        // An exception from any cancel ends the loop before clear runs and is not rethrown.
        try {
            for (Map.Entry<Long, AcSignals> entry : runningTasks
                    .entrySet()) {
                entry.getValue().cancel();
            }
            runningTasks.clear();
        } catch (Exception e) {
        }
    }

    public void execute(final AcSignals task) {
        trackTask(task, null);
        executor.execute(task);
    }

    public void executeWithListener(final AcSignals task,
                                    final AcSignals.StateListener stateListener) {
        trackTask(task, stateListener);
        executor.execute(task);
    }
}
