/*
 * Builds JavaScript calls as text and runs them in a WebView through loadUrl. callFunction joins a
 * prefix, the function name, the formatted arguments and a suffix, and loadScript runs the result
 * on the WebView's handler thread. The dispatch methods only pick a function name from SigL360.d
 * and pack their arguments.
 */
package com.iab.omid.library.bigosg.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.SigL360;
import com.iab.omid.library.bigosg.adsession.ErrorType;
import com.iab.omid.library.bigosg.d.Logger2;

import org.json.JSONObject;

public class WebViewBridge {

	private static WebViewBridge instance = new WebViewBridge();

	private WebViewBridge() {
	}

	public static WebViewBridge getInstance() {
		return instance;
	}

	public void callFunction(WebView webView, String nameOfFunction, Object... arguments) {
		if (webView != null) {
			StringBuilder sb = new StringBuilder(128);
			sb.append(SigL360.d(51720));
			sb.append(nameOfFunction);
			sb.append(SigL360.d(585));
			appendArguments(sb, arguments);
			sb.append(SigL360.d(11274));
			loadScript(webView, sb);
			return;
		}
		// With no WebView nothing runs; the function name is only logged.
		Logger2.log(SigL360.d(11275) + nameOfFunction);
	}

	public void dispatchEvent(WebView webView) {
		Object[] arguments = new Object[]{};
		callFunction(webView, SigL360.d(11268), arguments);
	}

	public void dispatchStartEvent(WebView webView) {
		Object[] arguments = new Object[]{};
		callFunction(webView, SigL360.d(11277), arguments);
	}

	public void dispatchStateEvent(WebView webView, String adState) {
		Object[] arguments = new Object[]{adState};
		callFunction(webView, SigL360.d(11278), arguments);
	}

	public void dispatchCompleteEvent(WebView webView) {
		Object[] arguments = new Object[]{};
		callFunction(webView, SigL360.d(11279), arguments);
	}

	public void dispatchJsonEvent(WebView webView, String nameOfEvent, JSONObject data) {
		if (data != null) {
			callFunction(webView, SigL360.d(11271), nameOfEvent, data);
			return;
		}
		// Without data the call receives just the event name rather than a null second argument.
		callFunction(webView, SigL360.d(11271), new Object[]{nameOfEvent});
	}

	public void dispatchFloatEvent(WebView webView, float value) {
		Object[] arguments = new Object[]{value};
		callFunction(webView, SigL360.d(11269), arguments);
	}

	public void dispatchErrorEvent(WebView webView, ErrorType errorType, String reason) {
		Object[] arguments = new Object[]{errorType.toString(), reason};
		callFunction(webView, SigL360.d(210), arguments);
	}

	public void dispatchEventObject(WebView webView, JSONObject data) {
		callFunction(webView, SigL360.d(11279), new Object[]{data});
	}

	public void dispatchSessionEvent(WebView webView, String nameOfEvent, JSONObject jsonObject1, JSONObject jsonObject2, JSONObject jsonObject3) {
		callFunction(webView, SigL360.d(11272), nameOfEvent, jsonObject1, jsonObject2, jsonObject3);
	}

	public void dispatchMessageEvent(WebView webView, String nameOfEvent) {
		callFunction(webView, SigL360.d(11280), new Object[]{nameOfEvent});
	}

	public void dispatchObjectEvent(WebView webView, JSONObject data) {
		callFunction(webView, SigL360.d(659), new Object[]{data});
	}

	public boolean loadUrl(WebView webView, String data) {
		// Returns false without loading anything for a null WebView or for null or empty data.
		if (webView != null && !TextUtils.isEmpty(data)) {
			webView.loadUrl(SigL360.d(11281) + data);
			return true;
		}
		return false;
	}

	public void setVariable(WebView webView, String name, String value) {
		// Fills the two placeholders of a template with name and value. It is skipped when name is
		// null or value is null or empty.
		if (name != null && !TextUtils.isEmpty(value)) {
			loadUrl(webView, SigL360.d(95474).replace(SigL360.d(11284), name).replace(SigL360.d(11285), value));
		}
	}

	public void appendArguments(StringBuilder stringBuilder, Object[] objectArray) {
		if (objectArray != null && objectArray.length > 0) {
			// Each argument is written and then followed by the separator. Null becomes "", a
			// String with the given prefix goes in raw, other Strings are wrapped in double
			// quotes, and other objects use their string form. For ("start", 0.5f) the output is
			// "start", then the separator, then 0.5.
			for (Object object : objectArray) {
				if (object == null) {
					stringBuilder.append('\"');
					stringBuilder.append('\"');
				} else if ((object instanceof String)) {
					String toString = object.toString();
					if (toString.startsWith(SigL360.d(1139))) {
						stringBuilder.append(toString);
					} else {
						stringBuilder.append('\"');
						stringBuilder.append(toString);
						stringBuilder.append('\"');
					}
				} else {
					stringBuilder.append(object);
				}

				stringBuilder.append(SigL360.d(587));
			}
			// Trims one character from the end, the separator left after the last argument; a null
			// or empty array skips both the loop and this trim.
			stringBuilder.setLength(stringBuilder.length() - 1);
		}
	}

	public void loadScript(final WebView webView, final StringBuilder sb) {
		final String sb2 = sb.toString();
		Handler handler = webView.getHandler();
		if (handler != null) {
			// Off the WebView's looper, the load is posted to its handler. On that looper, or when
			// the WebView has no handler, it loads at once on the calling thread.
			if (Looper.myLooper() != handler.getLooper()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl(sb2);
					}
				});
				return;
			}
		}
		webView.loadUrl(sb2);
	}
}
