package com.belrenor.thread;

// Carries a plain Runnable into the pools as a NamedTask.
public final class TaskWrapper extends NamedTask {
    public final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void runTask() {
        task.run();
    }
}
