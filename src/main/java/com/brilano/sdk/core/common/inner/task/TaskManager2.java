/*
 * Keeps one shared registry that maps string keys to Task2 instances, created lazily through a
 * nested holder class the first time getInstance is called. Task2 holds an integer status and an
 * optional data map. The first call to finish records the status in that map, and the done flag
 * turns every later call into a no-op.
 */
package com.brilano.sdk.core.common.inner.task;

import com.SigL360;
import com.brilano.sdk.core.common.inner.param.ParamPair;
import com.brilano.sdk.core.common.report.EventBus2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TaskManager2 {

    public static final String TAG =
        "mn";

    /**
     * The initial capacity is 2. Adding under an existing key replaces the earlier task, and a
     * lookup of an unknown or removed key returns null.
     */
    private Map<String, Task2> tasks;


    private TaskManager2() {
        tasks = new HashMap<String, Task2>(2);
    }

    public static final class InstanceHolder {

        private static final TaskManager2 INSTANCE = new TaskManager2();

        private InstanceHolder() {
        }

        public static TaskManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static TaskManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public abstract static class Task2 implements Serializable {

        private int status;

        private Map<String, Object> data;

        /**
         * Marked volatile so that a write from one thread is visible to the listener's check and
         * to finish when they run on another thread.
         */
        private volatile boolean done = false;

        public Task2() {

        }

        // Finishes the task with status 3 once an event matching the tag arrives
        private Task2(Map<String, Object> data, final String tag) {
            this.data = data;
            EventBus2.getInstance().register(tag, new EventBus2.Listener() {
                @Override
                public final void onEvent(String event) {
                    if (tag.equals(event)) {
                        if (!Task2.this.done) {
                            Task2.this.setStatus(3);
                            Task2.this.finish();
                        }
                    }
                }
            });
        }

        public abstract void start();

        public final void setStatus(final int status) {
            this.status = status;
        }

        public abstract void setInput(ParamPair input);

        public abstract void setRequest(TaskRequest request);

        public abstract void setCancelled(boolean cancelled);

        public abstract void stop();

        public abstract void setResponse(TaskRequest response);

        public abstract void fail();

        /**
         * The done flag is set before the map write, so a repeated call returns at once and the
         * status is stored only once. With null data, only the flag changes.
         */
        public void finish() {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.data != null) {
                this.data.put(SigL360.d(6452), this.status);
            }
        }

        public final int getStatus() {
            return this.status;
        }
    }

    /**
     * Returns null when nothing was added under the key or the task was removed.
     */
    public final Task2 getTask(final String key) {
        return this.tasks.get(key);
    }

    public final void addTask(String key, final Task2 task) {
        this.tasks.put(key, task);
    }

    public final void removeTask(final String key) {
        this.tasks.remove(key);
    }

}
