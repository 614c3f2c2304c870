/*
 * Map-based request that sends only the map parameters and runs on the long pool with the
 * inherited delay. Fallback is always allowed, and success has no effect.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.task.RequestTask;

public final class ConfigRequestB extends MapBasedRequest {

	public ConfigRequestB(Map<String, Object> params, RequestParams adConfig, ConfigLoader reporter, AdLoaderBase reporter2) {
		super(params, adConfig, reporter, reporter2);
	}

	@Override
	public final LoadStrategy getExecutor() {
		return TaskDispatcher.getLongPool();
	}

	@Override
	public final RequestTask createAd() {
		return this.reporter.createRequest(StringDecoder.decode(52582), null);
	}

	@Override
	public final void onSuccess() {
	}

	@Override
	public final boolean supportsFallback() {
		// Fallback is allowed unconditionally, with no flag or enablement check.
		return true;
	}
}
