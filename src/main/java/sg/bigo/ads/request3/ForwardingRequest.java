/*
 * Request that sends no parameters and ignores onError and onEvent. After the base handling, it
 * forwards failures and report events to a Listener, together with its id. It uses the short pool,
 * the initial delay and a fixed default policy. It is never ready and never allows fallback.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.task.AdType2;
import sg.bigo.ads.task.RequestTask;

public final class ForwardingRequest extends AdRequest2 {

	/**
	 * In both callbacks, the second argument carries this request's id rather than a format value.
	 */
	public interface Listener {

		void onFailed(String mode, int format, int errorFormat, int errorCode, String errorMsg, Map<String, Object> healthInfo);

		void onReportEvent(String mode, int format, String eventString, Map<String, Object> healthInfo);

	}

	private Listener listener;

	public ForwardingRequest(RequestParams adConfig, ConfigLoader reporter, Listener listener) {
		super(adConfig, reporter);
		this.listener = listener;
	}

	@Override
	public final void onError(int errorFormat, int errorCode, String errorMsg) {
	}

	@Override
	public final void onFailed(String mode, int errorFormat, int errorCode, String errorMsg, Map<String, Object> healthInfo) {
		// The base handling runs before the listener is notified, and a null listener simply skips
		// forwarding.
		super.onFailed(mode, errorFormat, errorCode, errorMsg, healthInfo);
		if (listener != null) {
			listener.onFailed(mode, getId(), errorFormat, errorCode, errorMsg, healthInfo);
		}
	}

	@Override
	public final void onReportEvent(String mode, String eventString, Map<String, Object> healthInfo) {
		super.onReportEvent(mode, eventString, healthInfo);
		if (listener != null) {
			listener.onReportEvent(mode, getId(), eventString, healthInfo);
		}
	}

	@Override
	public final void onEvent(String eventString, Map<String, Object> extras) {
	}

	@Override
	public final void setListener(ParamCallback cb) {
	}

	@Override
	public final LoadStrategy getExecutor() {
		return TaskDispatcher.getShortPool();
	}

	@Override
	public final AdType2 getDefaultPolicy() {
		return AdType2.of(StringDecoder.decode(6212));
	}

	@Override
	public final long getDelay() {
		// initialMs applies whenever a reporter exists.
		return reporter != null ? reporter.config.timeoutConfig.initialMs : super.getDelay();
	}

	@Override
	public final RequestTask createAd() {
		// The same task key is used either way; only the abort reason differs, passed when set and
		// null otherwise.
		return this.abortReason != null ? this.reporter.createRequest(StringDecoder.decode(12828), abortReason) : this.reporter.createRequest(StringDecoder.decode(12828), null);
	}

	@Override
	public final boolean isReady() {
		// isReady always returns false for this request.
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
