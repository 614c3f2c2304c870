package com.kwai.network.core;

import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one image that missed the memory cache (ImageLoader2 hands it to TaskRunner): from the
 * disk cache when the uri is there, else fetched (and first saved to disk when the options cache
 * on disk), decoded to the session's size, pre-processed, put in the memory cache, post-processed,
 * and then shown by ValidateAndNotifyTask. A target that was collected or now expects another key
 * cancels the load. Written from its callers (ImageLoader2, TaskRunner, ResourceLoadTask and
 * ValueHelper's copy progress).
 */
public final class TaskExecutor implements Runnable, ProgressListener {
    public final ExecutorHolder callbackExecutor;
    public final RequestSession session;
    public final Handler callbackHandler;
    public final ProgressListener progressCallback;
    public volatile boolean cancelled;
    private volatile boolean finished;

    public TaskExecutor(ExecutorHolder engine, RequestSession session, Handler handler) {
        this.callbackExecutor = engine;
        this.session = session;
        this.callbackHandler = handler;
        this.progressCallback = session.progressListener;
    }

    /** Runs the task at once when sync, else on the handler's thread, else on the calling one. */
    public static void execute(Runnable task, boolean sync, Handler handler, ExecutorHolder engine) {
        if (sync || handler == null) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** The target is gone, or another load has claimed it since. */
    public boolean isCancelRequested() {
        ImageAware target = session.request;
        return target.isCollected() || !session.task.equals(callbackExecutor.idNameMap.get(target.getId()));
    }

    @Override
    public void onProgressUpdate(String uri, View view, int current, int total) {
        if (progressCallback != null) {
            progressCallback.onProgressUpdate(uri, view, current, total);
        }
    }

    @Override
    public void run() {
        ExecutorConfig config = callbackExecutor.config;
        DisplayOptions options = session.options;
        LoadResult result;
        session.lock.lock();
        try {
            if (isCancelRequested()) {
                fireCancelled();
                return;
            }
            result = config.memoryCache.get(session.task);
            if (result == null || !result.isValid()) {
                result = load(config);
                if (result == null) {
                    return;
                }
                if (isCancelRequested()) {
                    fireCancelled();
                    return;
                }
                if (options.preprocessor != null && result.bitmap != null) {
                    result.bitmap = options.preprocessor.process(result.bitmap);
                }
                if (result.bitmap != null && options.cacheInMemory) {
                    config.memoryCache.put(session.task, result);
                }
            }
            if (options.postprocessor != null && result.bitmap != null) {
                result.bitmap = options.postprocessor.process(result.bitmap);
            }
        } finally {
            session.lock.unlock();
            finished = true;
        }
        execute(new ValidateAndNotifyTask(result, session, callbackExecutor, TaskPriority.NORMAL), options.mainThreadCallback, callbackHandler, callbackExecutor);
    }

    /** The decoded image, or null once the listener has heard of the failure. */
    private LoadResult load(ExecutorConfig config) {
        String uri = session.requestId;
        try {
            File file = config.diskCache.getFile(uri);
            if (file == null || !file.exists() || file.length() == 0) {
                if (session.options.cacheOnDisk && saveToDisk(config, uri)) {
                    file = config.diskCache.getFile(uri);
                } else {
                    file = null;
                }
            }
            String loadUri = file != null && file.exists() ? "file://" + file.getAbsolutePath() : uri;
            LoadResult result = config.decoder.decode(new ImageRequest(session.task, loadUri, session.targetSize,
                    session.request.getScaleType(), config.streamFetcher, session.options, session.listener));
            if (result == null) {
                fireFailed(new IOException(loadUri));
            }
            return result;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            fireFailed(e);
            return null;
        }
    }

    private boolean saveToDisk(ExecutorConfig config, String uri) throws IOException {
        InputStream stream = config.streamFetcher.fetch(uri, session.options.tag);
        if (stream == null) {
            return false;
        }
        try {
            return config.diskCache.putStream(uri, stream, this);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    private void fireFailed(Throwable cause) {
        if (isCancelRequested()) {
            fireCancelled();
            return;
        }
        LoadError error = new LoadError(cause.toString(), cause);
        execute(() -> {
            if (session.options.error != null) {
                session.request.isValidDrawable(session.options.error);
            }
            session.listener.onLoadingFailed(session.requestId, session.request.getWrappedView(), error);
        }, session.options.mainThreadCallback, callbackHandler, callbackExecutor);
    }

    private void fireCancelled() {
        cancelled = true;
        execute(() -> session.listener.onLoadingCancelled(session.requestId, session.request.getWrappedView()),
                session.options.mainThreadCallback, callbackHandler, callbackExecutor);
    }
}
