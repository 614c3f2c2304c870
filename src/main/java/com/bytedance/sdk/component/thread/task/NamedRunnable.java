package com.bytedance.sdk.component.thread.task;

/**
 * A task with a name, so that the SDK's executors and logs can tell its tasks apart.
 */
public abstract class NamedRunnable implements Runnable {

    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
