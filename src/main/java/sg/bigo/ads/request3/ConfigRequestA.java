/*
 * Map-based request that adds three fixed parameters after the map entries. It runs on the serial
 * pool and uses the refresh delay. Fallback depends on interstitial enablement plus the third
 * AdPrefs flag, which onSuccess clears.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.context.ContextHolder;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.task.RequestTask;

public final class ConfigRequestA extends MapBasedRequest {

    public ConfigRequestA(Map<String, Object> params, RequestParams adConfig, ConfigLoader reporter, AdLoaderBase reporter2) {
        super(params, adConfig, reporter, reporter2);
    }

    @Override
    public final void setListener(ParamCallback cb) {
        // Calling super first puts the map entries before the fixed keys.
        super.setListener(cb);
        cb.onParam(StringDecoder.decode(1571), adConfig.getPlacement());
        // A new sequence number is taken on each call and is not stored anywhere.
        cb.onParam(StringDecoder.decode(26407), ContextHolder.nextSeq());
        cb.onParam(StringDecoder.decode(660), adConfig.getSlotId());
    }

    @Override
    public final LoadStrategy getExecutor() {
        return TaskDispatcher.getSerialPool();
    }

    @Override
    public final long getDelay() {
        // refreshMs applies only when a reporter exists; otherwise the inherited delay is used.
        return reporter != null ? reporter.config.timeoutConfig.refreshMs : super.getDelay();
    }

    @Override
    public final RequestTask createAd() {
        return this.reporter.createRequest(StringDecoder.decode(52581), null);
    }

    @Override
    public final void onSuccess() {
        AdPrefs.clearThirdFlag();
    }

    @Override
    public final boolean supportsFallback() {
        // ConfigRequestC uses the same third flag, so a success in either request disables
        // fallback for both.
        return AdManager.instance.isInterstitialEnabled() && AdPrefs.isThirdFlag();
    }
}
