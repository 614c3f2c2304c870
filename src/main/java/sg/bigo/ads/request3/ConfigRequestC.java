/*
 * Behaves like ConfigRequestA in parameters, serial pool, refresh delay and third-flag handling.
 * Only the key passed to createRequest differs.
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

public final class ConfigRequestC extends MapBasedRequest {

	public ConfigRequestC(Map<String, Object> params, RequestParams adConfig, ConfigLoader reporter, AdLoaderBase reporter2) {
		super(params, adConfig, reporter, reporter2);
	}

	@Override
	public final void setListener(ParamCallback cb) {
		super.setListener(cb);
		cb.onParam(StringDecoder.decode(1571), adConfig.getPlacement());
		cb.onParam(StringDecoder.decode(26407), ContextHolder.nextSeq());
		// The extra parameters follow the map entries, as in ConfigRequestA, and each call takes a
		// new sequence number.
		cb.onParam(StringDecoder.decode(660), adConfig.getSlotId());
	}

	@Override
	public final LoadStrategy getExecutor() {
		return TaskDispatcher.getSerialPool();
	}

	@Override
	public final long getDelay() {
		return reporter != null ? reporter.config.timeoutConfig.refreshMs : super.getDelay();
	}

	@Override
	public final RequestTask createAd() {
		// This key is the only behavioural difference from ConfigRequestA.
		return this.reporter.createRequest(StringDecoder.decode(52586), null);
	}

	@Override
	public final void onSuccess() {
		AdPrefs.clearThirdFlag();
	}

	@Override
	public final boolean supportsFallback() {
		// Because the third flag is shared with ConfigRequestA, a success in either request ends
		// fallback for both.
		return AdManager.instance.isInterstitialEnabled() && AdPrefs.isThirdFlag();
	}
}
