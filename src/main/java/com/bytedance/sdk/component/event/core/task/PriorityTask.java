/*
 * Base for named runnables that an executor can order by priority, which defaults to 5. Each
 * instance gets an id made from a random UUID plus System.nanoTime. compareTo never returns 0: it
 * gives 1 when this priority is lower and -1 otherwise. So priority 7 sorts before 3, and two
 * equal priorities each report -1.
 */
package com.bytedance.sdk.component.event.core.task;

import com.StringDecoder;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {

    private int priority = 5;

    private String taskId;

    private String tag;

    @Override
    public int compareTo(Object another) {
        return comparePriority((PriorityTask) another);

    }

    public PriorityTask(String tag) {
        taskId = UUID.randomUUID().toString() + StringDecoder.d(1185) + String.valueOf(System.nanoTime());
        this.tag = tag;
    }

    public int getPriority() {
        return priority;
    }

    public int comparePriority(PriorityTask another) {
        if (getPriority() < another.getPriority()) {
            return 1;
        } else if (getPriority() >= another.getPriority()) {
            return -1;
        }
        return 0;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
