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
        Logger3.debug(StringDecoder.decode(2778), new Object[]{this.session.key});
        ResourceDecoder decoder = this.session.config.decoder;
        // The decoded data replaces the raw data in the shared state. This happens before
        // validation is queued, so the next task only ever sees decoded data.
        this.state.data = decoder.decode(this.state.data);
        // Validation and notification run as a separate task on the session's configured executor.
        TaskExecutor.execute(new ValidateAndNotifyTask(this.state, this.session, this.source, TaskPriority.NORMAL), this.session.config.executor, this.handler, this.source);
    }
}
