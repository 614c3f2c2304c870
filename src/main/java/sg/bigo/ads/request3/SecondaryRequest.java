/*
 * Sets up a map-based request that adds a unit id and the network type as parameters and runs on
 * the medium-priority pool. Its delay comes from the reporter's retry config, and it never asks to
 * be reported itself. Fallback is allowed only while the ad manager is enabled and the second flag
 * in AdPrefs is set. A success clears that flag, so after one success the request stops qualifying
 * for fallback until something sets the flag again.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.env.ContextHolder;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.task.RequestTask;
import sg.bigo.ads.request3.ParamCallback;
import sg.bigo.ads.threading.LoadStrategy;

public final class SecondaryRequest extends MapBasedRequest {
    public SecondaryRequest(
            final Map<String, Object> map,
            final AdConfig2 params,
            final ConfigLoader config,
            final AdLoaderBase manager) {
        super(map, params, config, manager);
    }

    @Override
    public final void setListener(final ParamCallback callback) {
        super.setListener(callback);
        // These two parameters are passed to the callback after the parent has registered it.
        callback.onParam(StringDecoder.decode(1571), adConfig.getUnitId());
        callback.onParam(StringDecoder.decode(26407), ContextHolder.getNetworkType());
    }

    @Override
    public final LoadStrategy getExecutor() {
        return TaskDispatcher.getMediumPool();
    }

    @Override
    public final long getDelay() {
        // Without a reporter, the base class delay is used.
        return reporter != null ? reporter.config.retryConfig.delay : super.getDelay();
    }

    @Override
    public final RequestTask createAd() {
        // Unlike getDelay, this does not check reporter, so reporter must be set before createAd
        // runs.
        return reporter.createRequest(StringDecoder.decode(12829), null);
    }

    @Override
    public final boolean shouldReport() {
        return false;
    }

    @Override
    public final void onSuccess() {
        AdPrefs.clearSecondFlag();
    }

    @Override
    public final boolean supportsFallback() {
        return AdManager.instance.isEnabled() && AdPrefs.isSecondFlag();
    }
}
