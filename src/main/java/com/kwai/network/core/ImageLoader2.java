/*
 * A singleton image loader that works out a target size and memory-cache key for each request. A
 * cached bitmap is shown directly or through a post-processing task; otherwise a placeholder is
 * shown and a load task is queued. init must be called with a configuration first, because
 * displayImage and loadImage throw without one. Requests for the same uri share a ReentrantLock
 * kept in the engine's lockMap, and the engine's idNameMap records the cache key each target id
 * last asked for.
 */
package com.kwai.network.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.concurrent.locks.ReentrantLock;

import evbelor.vfito.StringBuilderConcat;

public class ImageLoader2 {
    public static final String TAG = "ec";
    public static volatile ImageLoader2 instance;
    public ExecutorHolder engine;
    public volatile ExecutorConfig config;
    public ImageLoadingListener cache = new DefaultImageLoadingListener();

    /**
     * mainThreadCallback forces a null handler because such requests run inline on the caller.
     * Otherwise the options' handler is used; when none is set, a new handler is made on the main
     * thread and null is returned on other threads.
     */
    public static Handler resolveHandler(DisplayOptions options) {
        Handler handler = options.handler;
        if (options.mainThreadCallback) {
            handler = null;
        } else if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            handler = new Handler();
        }
        return handler;
    }

    public static ImageLoader2 getInstance() {
        // Double-checked locking; the volatile field stops another thread from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    public void init(ExecutorConfig configuration) {
        synchronized (this) {
            if (configuration == null) {
                throw new IllegalArgumentException(StringDecoder.decode(70247));
            }
            // The first non-null configuration wins; later calls only log a warning and leave
            // engine and config unchanged.
            if (config == null) {
                Logger3.debug(StringDecoder.decode(70245), new Object[0]);
                engine = new ExecutorHolder(configuration);
                config = configuration;
            } else {
                Logger3.warn(StringDecoder.decode(70246), new Object[0]);
            }
        }
    }

    public void displayImage(String uri, ImageAware imageAware, DisplayOptions options, ImageLoadingListener listener, ProgressListener progressListener) {
        if (config == null) {
            throw new IllegalStateException(StringDecoder.decode(70250));
        }
        if (imageAware == null) {
            throw new IllegalArgumentException(StringDecoder.decode(70249));
        }
        if (listener == null) {
            listener = cache;
        }
        if (options == null) {
            options = config.defaultOptions;
        }
        if (TextUtils.isEmpty(uri)) {
            // An empty uri clears the id's pending key, shows the error image and completes at
            // once with a null result.
            this.engine.idNameMap.remove(Integer.valueOf(imageAware.getId()));
            listener.onLoadingStarted(uri, imageAware.getWrappedView());
            if (options.error == null && options.height == 0) {
                imageAware.isValidDrawable(null);
            } else {
                // A non-zero options.height is used as a drawable resource id and takes precedence
                // over options.error.
                imageAware.isValidDrawable(options.height != 0 ? this.config.resources.getDrawable(options.height) : options.error);
            }
            listener.onLoadingComplete(uri, imageAware.getWrappedView(), null);
            return;
        }
        Size targetSize = SizeResolver.resolve(imageAware, this.config.getMaxSize());
        // The key joins the uri, target width and target height with two separators, so one uri at
        // 100 x 200 and at 200 x 100 gives two different keys.
        String memoryKey = StringBuilderConcat.concat(uri, StringDecoder.decode(638)).append(targetSize.width).append(StringDecoder.decode(43)).append(targetSize.height).toString();
        this.engine.idNameMap.put(imageAware.getId(), memoryKey);
        listener.onLoadingStarted(uri, imageAware.getWrappedView());
        LoadResult displayBitmap = this.config.memoryCache.get(memoryKey);
        if (displayBitmap != null && displayBitmap.isValid()) {
            Logger3.debug(StringDecoder.decode(70248), memoryKey);
            // A cache hit with a postprocessor still goes through a task so that the bitmap is
            // processed before display; the task runs inline for mainThreadCallback, and otherwise
            // on the CPU executor after refreshExecutors.
            if (options.postprocessor != null) {
                ExecutorHolder holder = this.engine;
                ReentrantLock lock = holder.lockMap.get(uri);
                if (lock == null) {
                    lock = new ReentrantLock();
                    holder.lockMap.put(uri, lock);
                }
                RequestSession task = new RequestSession(uri, imageAware, targetSize, memoryKey, options, listener, progressListener, lock);
                Handler ihadler = resolveHandler(options);
                ResourceLoadTask runnable = new ResourceLoadTask(this.engine, displayBitmap, task, ihadler);
                if (options.mainThreadCallback) {
                    runnable.run();
                    return;
                }
                ExecutorHolder cpu = this.engine;
                cpu.refreshExecutors();
                cpu.cpuExecutor.execute(runnable);
                return;
            }
            Transition imageTransition = options.transition;
            TaskPriority taskPriority = TaskPriority.DEFAULT;
            imageTransition.getClass();
            // Without a postprocessor, the cached bitmap is set and completion is reported on the
            // calling thread.
            imageAware.isValidBitmap(displayBitmap.bitmap);
            listener.onLoadingComplete(uri, imageAware.getWrappedView(), displayBitmap);
            return;
        }
        // On a miss, a non-zero options.width is used as a placeholder resource id and wins over
        // options.placeholder; with neither set, cacheInMemory clears the target.
        if (options.placeholder != null || options.width != 0) {
            imageAware.isValidDrawable(options.width != 0 ? this.config.resources.getDrawable(options.width) : options.placeholder);
        } else if (options.cacheInMemory) {
            imageAware.isValidDrawable(null);
        }
        ExecutorHolder holder = this.engine;
        ReentrantLock lock = holder.lockMap.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            holder.lockMap.put(uri, lock);
        }
        RequestSession task = new RequestSession(uri, imageAware, targetSize, memoryKey, options, listener, progressListener, lock);
        Handler ihadler = resolveHandler(options);
        TaskExecutor task2 = new TaskExecutor(this.engine, task, ihadler);
        if (options.mainThreadCallback) {
            task2.run();
            return;
        }
        ExecutorHolder holder2 = this.engine;
        // Misses that are not run inline are wrapped in a TaskRunner and sent to the network
        // executor, unlike cache hits.
        holder2.networkExecutor.execute(new TaskRunner(holder2, task2));
    }

    public void loadImage(String uri, Size targetImageSize, DisplayOptions options, ImageLoadingListener listener) {
        if (this.config == null) {
            throw new IllegalStateException(StringDecoder.decode(70250));
        }
        if (targetImageSize == null) {
            // A null size falls back to the configured maximum; the ViewAware built below wraps no
            // view, so the caller learns the result only through the listener.
            targetImageSize = this.config.getMaxSize();
        }
        if (options == null) {
            options = this.config.defaultOptions;
        }
        displayImage(uri, new ViewAware(uri, targetImageSize, ViewScaleType.DEFAULT), options, listener, null);
    }
}
