package com.belrenor.preload;

import java.util.concurrent.ExecutorService;

/**
 * The staged preload's video step: VideoMetaTask reads the cached video's size and length on a
 * pool thread while this waits for it a bounded time; then the task moves to stage 4.
 */
public final class IoUtils implements Runnable {
    /** How long the read may take (the project's own value). */
    public static final long WAIT_MS = 3000L;

    public final IlrdSignalProvider session;

    public IoUtils(IlrdSignalProvider session) {
        this.session = session;
    }

    @Override
    public final void run() {
        ExecutorService executor = com.belrenor.thread.TaskExecutor.getInstance().pools.getCachedPool();
        synchronized (executor) {
            executor.execute(new VideoMetaTask(this, executor));
            try {
                executor.wait(WAIT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        session.setStage(4);
    }
}
