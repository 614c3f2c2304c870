package com.kwai.network.core;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The task queue of a PRIORITY pool (ViewUtils.createExecutor): tasks that are Comparable come out
 * in their order, and any two others in arrival order.
 */
public class PriorityTaskQueue<E> extends PriorityBlockingQueue<E> {
    public PriorityTaskQueue() {
        super(11, (a, b) -> a instanceof Comparable && b instanceof Comparable
                ? ((Comparable<Object>) a).compareTo(b) : 0);
    }
}
