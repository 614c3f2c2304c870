package evbelor.vfito;

import com.yandex.mobile.ads.impl.t01;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {

    public TaskExecutor() {}

    @Override
    public final void execute(Runnable runnable) {
        // Whether and where the runnable runs is decided by t01.execute.
        t01.execute(runnable);
    }

    public TaskExecutor(int i) {}
}
