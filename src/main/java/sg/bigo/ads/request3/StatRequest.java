/*
 * Request that sends a sequence number, screen dimensions and a mode value from AdPrefs. Errors
 * and events go to an AdLoaderBase. It runs on the long pool, with the retry delay when a reporter
 * exists. Fallback needs rewarded enablement and the fifth flag that onSuccess clears.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.context.ContextHolder;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.AdDimensions;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.task.RequestTask;

public final class StatRequest extends AdRequest2 {

	private final AdLoaderBase reporter3;

	public StatRequest(RequestParams adConfig, ConfigLoader reporter, long delayMs, AdLoaderBase reporter3) {
		// The caller's delay goes to the base class, but getDelay prefers retryMs whenever a
		// reporter is present.
		super(adConfig, reporter, delayMs);
		this.reporter3 = reporter3;
	}

	@Override
	public final void onError(int errorFormat, int errorCode, String errorMsg) {
		// As in MapBasedRequest, the final argument is always null.
		reporter3.onError(getId(), errorFormat, errorCode, errorMsg, null);
	}

	@Override
	public final void onEvent(String eventString, Map<String, Object> extras) {
		reporter3.onEvent(getId(), new String[] { eventString });
	}

	@Override
	public final void setListener(ParamCallback cb) {
		cb.onParam(StringDecoder.decode(26407), ContextHolder.nextSeq());
		AdDimensions adDimensions = adConfig.getDimensions();
		// Without dimensions, the three fields are sent as empty strings.
		String field = adDimensions == null ? "" : String.valueOf(adDimensions.density);
		cb.onParam(StringDecoder.decode(26380), field);
		String field2;
		field2 = adDimensions == null ? "" : String.valueOf(adDimensions.width);
		cb.onParam(StringDecoder.decode(26381), field2);
		String field3;
		field3 = adDimensions == null ? "" : String.valueOf(adDimensions.height);
		cb.onParam(StringDecoder.decode(26382), field3);
		cb.onParam(StringDecoder.decode(23048), AdPrefs.getModeD());
	}

	@Override
	public final LoadStrategy getExecutor() {
		return TaskDispatcher.getLongPool();
	}

	@Override
	public final long getDelay() {
		return null != reporter ? reporter.config.timeoutConfig.retryMs : super.getDelay();
	}

	@Override
	public final RequestTask createAd() {
		// The abort reason is passed to the same task key when set, and null otherwise.
		return abortReason != null ?
				this.reporter.createRequest(StringDecoder.decode(52583), abortReason)
				: this.reporter.createRequest(StringDecoder.decode(52583), null);
	}

	@Override
	public final void onSuccess() {
		AdPrefs.clearFifthFlag();
	}

	@Override
	public final boolean supportsFallback() {
		// The fifth flag is cleared by onSuccess, so after a success fallback stays off until the
		// flag is set again.
		return AdManager.instance.isRewardEnabled() && AdPrefs.isFifthFlag();
	}
}
