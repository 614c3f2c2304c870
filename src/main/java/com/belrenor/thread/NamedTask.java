/*
 * Runnable base that renames the running thread to the task's name, then calls runTask; the name
 * starts as a decoded default.
 */
package com.belrenor.thread;

import com.StringDecoder;

public abstract class NamedTask implements Runnable {
    public String name = StringDecoder.decode(50839);

    public abstract void runTask();

    @Override
    public final void run() {
        Thread.currentThread().setName(this.name);
        runTask();
    }
}
