package evbelor.vfito;

import java.util.concurrent.Executor;

/**
 * Submitted tasks are discarded, so anything waiting on them never sees completion.
 */
public final class NoOpExecutor implements Executor {

    public NoOpExecutor() {}

    // Drops the runnable without running it.
    @Override
    public final void execute(Runnable runnable) {
    }

    public NoOpExecutor(int i) {}
}
