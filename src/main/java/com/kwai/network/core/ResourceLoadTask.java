package com.kwai.network.core;

import android.os.Handler;

import com.StringDecoder;

public final class ResourceLoadTask implements Runnable {
    public final ExecutorHolder source;
    public final RequestSession session;
    public final Handler handler;
    public final LoadResult state;

    public ResourceLoadTask(ExecutorHolder source, LoadResult state, RequestSession session, Handler handler) {
        this. source = source;
        this. session = session;
        this. handler = handler;
        this. state = state;
    }

    @Override
    public void run() {
        Logger3.debug(StringDecoder.decode(2778), new Object[]{this.session.task});
        Processor processor = this.session.options.postprocessor;
        // The processed bitmap replaces the cached one in the shared state. This happens before
        // validation is queued, so the next task only ever sees the processed bitmap.
        this.state.bitmap = processor.process(this.state.bitmap);
        // Validation and notification run as a separate task on the session's configured executor.
        TaskExecutor.execute(new ValidateAndNotifyTask(this.state, this.session, this.source, TaskPriority.NORMAL), this.session.options.mainThreadCallback, this.handler, this.source);
    }
}
