package com.bytedance.sdk.component.thread.task;

/**
 * A task with a name, so that the SDK's executors and logs can tell its tasks apart.
 */
public abstract class NamedRunnable implements Runnable {

    private final String name;
    private int priority;

    public NamedRunnable(String name) {
        this.name = name;
    }

    public NamedRunnable(String name, int priority) {
        this(name);
        this.priority = priority;
    }

    public String getName() {
        return name;
    }
}
