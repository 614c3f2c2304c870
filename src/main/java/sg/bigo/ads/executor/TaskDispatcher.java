/*
 * Keeps one shared map of named LoadStrategy executors, one per key, and creates each one lazily
 * with a size limit and core flag. These come from the static PoolConfig when it is set and from
 * hard-coded defaults otherwise. Because a pool is cached on first use, the config only affects
 * pools created after setPoolConfig is called. Each TaskDispatcher instance wraps a request and a
 * callback. schedule hands the instance to its executor, and run then notifies the listener before
 * calling the onDispatch hook, which does nothing here.
 */
package sg.bigo.ads.executor;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.parcel.PoolConfig;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.threading.LoadStrategy;

public class TaskDispatcher implements Runnable {

    /**
     * Read and written only inside the synchronized obtainExecutor, so the class lock guards every
     * access to the map.
     */
    private static final Map<String, LoadStrategy> executorCache = new HashMap<>();
    /**
     * Static and read without locking. While it is null, each getter uses its built-in size and a
     * false core flag, except getSinglePool, which always passes true.
     */
    private static PoolConfig poolConfig;
    private final Executor executor;
    private final BaseRequest request;
    private final RequestCallback listener;

    public TaskDispatcher(Executor executor, BaseRequest request, RequestCallback listener) {
        // A null executor is replaced by the shared default pool, so schedule always has an
        // executor to submit to.
        this.executor = executor == null ? defaultExecutor() : executor;
        this.request = request;
        this.listener = listener;
    }

    public static LoadStrategy defaultExecutor() {
        // The core flag is true only when a config is set and its default flag is true. The size
        // is always 5.
        boolean setCore = poolConfig != null && poolConfig.isDefaultFlag();
        return obtainExecutor(StringDecoder.decode(41641), 5, setCore);
    }

    /**
     * The first caller for a key fixes that pool's maxSize and setCore. Later calls with different
     * values get the existing pool unchanged. A null or empty key is mapped to the default pool's
     * key.
     */
    private synchronized static LoadStrategy obtainExecutor(String key, int maxSize, boolean setCore) {
        if (TextUtils.isEmpty(key)) {
            key = StringDecoder.decode(41641);
        }
        LoadStrategy executor = executorCache.get(key);
        if (executor == null) {
            executor = new LoadStrategy(key, maxSize, setCore);
            executorCache.put(key, executor);
        }
        return executor;
    }

    public static void setPoolConfig(PoolConfig config) {
        poolConfig = config;
    }

    public static void warmUp() {
    }

    public static LoadStrategy getShortPool() {
        int maxSize = 3;
        boolean setCore = false;
        if (poolConfig != null) {
            maxSize = poolConfig.getShortSize();
            setCore = poolConfig.isShortFlag();
        }
        return obtainExecutor(StringDecoder.decode(41642), maxSize, setCore);
    }

    public static LoadStrategy getMediumPool() {
        int maxSize = 2;
        boolean setCore = false;
        if (poolConfig != null) {
            maxSize = poolConfig.getMediumSize();
            setCore = poolConfig.isMediumFlag();
        }
        return obtainExecutor(StringDecoder.decode(26352), maxSize, setCore);
    }

    public static LoadStrategy getLongPool() {
        boolean setCore = false;
        int maxSize = 12;
        if (poolConfig != null) {
            maxSize = poolConfig.getLongSize();
            setCore = poolConfig.isLongFlag();
        }
        return obtainExecutor(StringDecoder.decode(41643), maxSize, setCore);
    }

    public static LoadStrategy getSerialPool() {
        boolean setCore = false;
        int maxSize = 3;
        if (poolConfig != null) {
            maxSize = poolConfig.getSerialSize();
            setCore = poolConfig.isSerialFlag();
        }
        return obtainExecutor(StringDecoder.decode(41644), maxSize, setCore);
    }

    public static LoadStrategy getIoPool() {
        boolean setCore = false;
        int maxSize = 3;
        if (poolConfig != null) {
            maxSize = poolConfig.getIoSize();
            setCore = poolConfig.isIoFlag();
        }
        return obtainExecutor(StringDecoder.decode(41645), maxSize, setCore);
    }

    public static LoadStrategy getCpuPool() {
        boolean setCore = false;
        int maxSize = 10;
        if (poolConfig != null) {
            maxSize = poolConfig.getCpuSize();
            setCore = poolConfig.isCpuFlag();
        }
        return obtainExecutor(StringDecoder.decode(41646), maxSize, setCore);
    }

    public static LoadStrategy getTimerPool() {
        int maxSize = 5;
        boolean setCore = false;
        if (poolConfig != null) {
            maxSize = poolConfig.getTimerSize();
            setCore = poolConfig.isTimerFlag();
        }
        return obtainExecutor(StringDecoder.decode(41647), maxSize, setCore);
    }

    public static LoadStrategy getBatchPool() {
        int maxSize = 5;
        boolean setCore = false;
        if (poolConfig != null) {
            // When a config is present the size is set to 40 rather than read from the config.
            // Only the core flag comes from the config.
            maxSize = 40;
            setCore = poolConfig.isBatchFlag();
        }
        return obtainExecutor(StringDecoder.decode(41648), maxSize, setCore);
    }

    public static LoadStrategy getSinglePool() {
        // Without a config the size is 5, and with any config it is 40. The core flag is true
        // either way.
        int maxSize = poolConfig == null ? 5 : 40;
        return obtainExecutor(StringDecoder.decode(41649), maxSize, true);
    }

    public void onDispatch(BaseRequest request, RequestCallback listener) {
    }

    public final void schedule() {
        // Submits this object itself, so run executes on a thread of the chosen executor.
        this.executor.execute(this);
    }


    @Override
    public final void run() {
        // The listener is notified before onDispatch runs. A null listener skips the notification,
        // but dispatch still happens.
        if (this.listener != null) {
            this.listener.onRequest(this.request);
        }
        onDispatch(this.request, this.listener);
    }
}
