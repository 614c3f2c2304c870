/*
 * Map-based request that adds the placement and runs on the medium pool. It builds a DisplayTask
 * itself instead of asking the ConfigLoader. Reporting and fallback are disabled, and success has
 * no effect.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.AdsHelper;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.task.RequestTask;

public final class DisplayRequest extends MapBasedRequest {

	public DisplayRequest(Map<String, Object> params, RequestParams adConfig, ConfigLoader reporter, AdLoaderBase reporter2) {
		super(params, adConfig, reporter, reporter2);
	}

	@Override
	public final void setListener(ParamCallback cb) {
		super.setListener(cb);
		cb.onParam(StringDecoder.decode(1571), adConfig.getPlacement());
	}

	@Override
	public final LoadStrategy getExecutor() {
		return TaskDispatcher.getMediumPool();
	}

	@Override
	public final RequestTask createAd() {
		// The abort reason is used when set, otherwise AdsHelper's default key. Both cases are
		// resolved with the same fixed second argument.
		return abortReason != null ?
				new DisplayTask(AdsHelper.resolve(abortReason, StringDecoder.decode(12829))) :
				new DisplayTask(AdsHelper.resolve(AdsHelper.defaultKey(), StringDecoder.decode(12829)));
	}

	@Override
	public final boolean shouldReport() {
		// This request is excluded from reporting.
		return false;
	}

	@Override
	public final void onSuccess() {
	}

	@Override
	public final boolean supportsFallback() {
		return false;
	}
}
