/*
 * Holds two process-wide executors and hands work to them. Each is created lazily on first use,
 * with a double-checked null test under the class lock. execute runs a task on the general
 * executor, and schedule runs one after a delay on the scheduler.
 */
package com.kwai.network.core;

import com.SigL360;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder2
{
    public static volatile Executor executor;
    public static volatile ScheduledExecutorService scheduler;

    public static void execute(final Runnable command) {
        if (ExecutorHolder2.executor == null) {
            synchronized (ExecutorHolder2.class) {
                if (ExecutorHolder2.executor == null) {
                    Logger4.logInfo(ExecutorFactory.TAG, SigL360.d(76977));
                    ExecutorHolder2.executor = ExecutorFactory.createExecutor(SigL360.d(15832), new ExecutorFactoryImpl());
                }
            }
        }
        // Reached only after the executor is set, because the locked block assigns it before any
        // thread can pass the check with null.
        ExecutorHolder2.executor.execute(command);
    }

    public static void schedule(final Runnable runnable, final long delay, final TimeUnit unit) {
        if (ExecutorHolder2.scheduler == null) {
            synchronized (ExecutorHolder2.class) {
                if (ExecutorHolder2.scheduler == null) {
                    ExecutorHolder2.scheduler = ExecutorFactory.createScheduler();
                }
            }
        }
        ExecutorHolder2.scheduler.schedule(runnable, delay, unit);
    }
}
