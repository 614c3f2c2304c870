/*
 * Sends report HTTP requests and logs each attempt as an analytics event. send first checks a
 * prompt preference and, when config flag 9 is on, refuses plain HTTP URLs with code 901.
 * Otherwise it logs a start record, enqueues the request with callbacks on the CPU pool, and lets
 * an anonymous callback collect every redirect and checked response code. Those codes are matched
 * against the caller's ReportListener.shouldRetry or the base success test, and that match decides
 * the status and code of the final record. Every record goes through doReport, which builds one
 * flat string map and routes it by event name to one of two AdEventReporter channels.
 */
package sg.bigo.ads.report3;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.net.HttpClient2;
import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.net.RequestException;
import sg.bigo.ads.parcel.ResultListener;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;

public final class ReportSender {

    /**
     * Caller hooks for send. shouldRetry marks an HTTP code as acceptable. onRetry is invoked on
     * success or when a collected code was accepted, and onFailure is invoked otherwise.
     */
    public interface ReportListener {

        boolean shouldRetry(int code);

        void onRetry();

        void onFailure();
    }

    /**
     * Forwards unchanged to doReport; the anonymous callback in send uses it to log the final
     * outcome of a request.
     */
    public static void report(int sourceType, String event, String status, AdRequest2 request, String tag,
            boolean retried, int retryCount, int slot, Map params, int code, String message, boolean important) {
        doReport(sourceType, event, status, request, tag,
                retried, retryCount, slot, params, code, message, important);
    }

    /**
     * Logs the start record with a fixed decoded status, code 0 and an empty message, just before
     * the request is enqueued.
     */
    private static void reportStart(int sourceType, String event,
            AdRequest2 request, String tag,
            boolean retried, int retryCount,
            int slot, Map<String, String> params, boolean important) {
        doReport(sourceType, event, StringDecoder.decode(5486), request, tag,
                retried, retryCount, slot, params, 0, "", important);
    }

    /**
     * Overload for a first attempt: retried is false and retryCount is 0.
     */
    public static void send(Context context, int sourceType, String event, AdRequest2 request, String tag,
            boolean important, int slot,
            Map<String, String> params, ReportListener listener) {
        send(context, sourceType, event, request, tag,
                important, slot, false, 0, params,
                listener);
    }

    public static void send(final Context context, final int sourceType, final String event,
            final AdRequest2 request, final String tag, final boolean important,
            final int slot, final boolean retried, final int retryCount, final Map<String, String> params,
            final ReportListener listener) {
        // When a prompt is needed, nothing is sent or logged and the listener is never called.
        if (!AdPrefs.isPromptNeeded()) {
            request.getUrl();
            // With config flag 9 on, a URL accepted by URLUtil.isHttpUrl is not sent at all. A
            // failure record with code 901 is logged instead, and the listener is not called.
            if (AdManager.instance.getConfig().isEnabled(9) && URLUtil.isHttpUrl(request.getUrl())) {
                String message = StringDecoder.decode(12994);
                doReport(sourceType, event, StringDecoder.decode(413), request, tag, retried, retryCount, slot, params,
                        901, message, important);
                return;
            }
            reportStart(sourceType, event, request, tag, retried, retryCount, slot, params, important);
            HttpRequestImpl httpRequest = new HttpRequestImpl<>(request, context);
            // Callbacks run on the CPU pool, so listener methods may run off the main thread.
            httpRequest.callbackExecutor = TaskDispatcher.getCpuPool();
            HttpClient2.enqueue(httpRequest, new RequestCallback() {

                // Every code seen for this request, in arrival order, from both redirects and
                // isSuccessCode checks.
                private final List<Integer> codes = new ArrayList<>();
                // Holds the first accepted code. matched lets onFailure skip a second scan once a
                // code has been accepted.
                private int matchedCode = -1;
                private boolean matched = false;

                // Scans codes in order and stops at the first one the listener wants retried or
                // the base callback treats as success. For example, with codes [302, 404] and
                // shouldRetry(404) true, 302 is rejected, and matchedCode becomes 404. The super
                // call goes to the base check; the override below would append the code again and
                // call back into this scan.
                private boolean checkCodes(HttpRequestImpl httpRequestImpl) {
                    for (Integer num : this.codes) {
                        int intValue = num;
                        ReportListener callback = listener;
                        if ((callback != null && callback.shouldRetry(intValue)) || super.isSuccessCode(httpRequestImpl, intValue)) {
                            this.matchedCode = intValue;
                            this.matched = true;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public final HttpResponseBase convertResponse(HttpResponse2 httpResponse2) {
                    return httpResponse2;
                }

                @Override
                public final void onRedirect(BaseRequest baseRequest, String url, int code) {
                    super.onRedirect((HttpRequestImpl) baseRequest, url, code);
                    // Redirect codes are kept so a later failure can still be accepted if a
                    // redirect code matches.
                    this.codes.add(Integer.valueOf(code));
                }

                @Override
                public final void onFailure(BaseRequest baseRequest, RequestException requestException) {
                    int code;
                    String message;
                    String status;
                    // A failure whose collected codes include an accepted one is logged with the
                    // success status and the matched code instead of the exception's code.
                    if (this.matched || checkCodes((HttpRequestImpl) baseRequest)) {
                        ReportListener callback = listener;
                        if (callback != null) {
                            callback.onRetry();
                        }
                        code = this.matchedCode;
                        message = StringDecoder.decode(79164);
                        status = StringDecoder.decode(412);
                    } else {
                        requestException.getMessage();
                        ReportListener callback = listener;
                        if (callback != null) {
                            callback.onFailure();
                        }
                        // No code was accepted, so the exception's own code and message are logged
                        // with the failure status.
                        code = requestException.code;
                        message = requestException.getMessage();
                        status = StringDecoder.decode(413);
                    }
                    ReportSender.report(sourceType, event, status, request, tag, retried, retryCount, slot, params,
                            code, message, important);
                }

                @Override
                public final void onSuccess(BaseRequest baseRequest, HttpResponseBase httpResponseBase) {
                    // The cast holds because convertResponse returns its input unchanged.
                    HttpResponse2 httpResponse2 = (HttpResponse2) httpResponseBase;
                    ReportListener callback = listener;
                    if (callback != null) {
                        callback.onRetry();
                    }
                    String message = StringDecoder.decode(412);
                    // On success, the code field carries the response length, not an HTTP status.
                    ReportSender.report(sourceType, event, StringDecoder.decode(412), request, tag, retried, retryCount,
                            slot, params, httpResponse2.length, message, important);
                }

                @Override
                public final boolean isSuccessCode(BaseRequest baseRequest, int code) {
                    // The code is appended before the scan, so once any earlier code has matched,
                    // every later call returns true as well.
                    this.codes.add(Integer.valueOf(code));
                    return checkCodes((HttpRequestImpl) baseRequest);
                }
            });
        }
    }

    /**
     * Builds a new map from params, so the caller's map is never modified. Null params become
     * empty, and an empty event name is replaced by a decoded default. The fixed keys are written
     * after the copy, so they overwrite any caller entries with the same names.
     */
    private static void doReport(int sourceType, String event, String status, AdRequest2 request, String tag,
            boolean retried, int retryCount, int slot, Map<String, String> params, int code, String message,
            boolean important) {
        String eventName = event;
        Map<String, String> values = params;
        if (params == null) {
            values = new HashMap<>();
        }
        if (TextUtils.isEmpty(event)) {
            eventName = StringDecoder.decode(1094);
        }
        HashMap<String, String> hashMap = new HashMap<>(values);
        hashMap.put(StringDecoder.decode(183), eventName);
        hashMap.put(StringDecoder.decode(27426), request.getUrl());
        // Missing extra info is stored as an empty value rather than being left out.
        String extraInfo = request.hasExtraInfo() ? request.getExtraInfo() : "";
        hashMap.put(StringDecoder.decode(79165), extraInfo);
        hashMap.put(StringDecoder.decode(5996), tag);
        hashMap.put(StringDecoder.decode(7303), status);
        String yes = StringDecoder.decode(21);
        // retried becomes one of two decoded flag strings; the first is reused below as the
        // important marker.
        String retriedValue = retried ? yes : StringDecoder.decode(1183);
        hashMap.put(StringDecoder.decode(568), retriedValue);
        hashMap.put(StringDecoder.decode(79166), String.valueOf(code));
        String messageValue = message == null ? "" : message;
        hashMap.put(StringDecoder.decode(79167), messageValue);
        hashMap.put(StringDecoder.decode(35350), String.valueOf(retryCount));
        hashMap.put(StringDecoder.decode(79168), String.valueOf(slot));
        hashMap.put(StringDecoder.decode(9247), String.valueOf(sourceType));
        ResultListener resultListener = request.getResultListener();
        if (resultListener != null) {
            // The listener's id, tag and level are added only when the request has a result
            // listener.
            hashMap.put(StringDecoder.decode(79169), resultListener.id);
            hashMap.put(StringDecoder.decode(79170), resultListener.tag);
            hashMap.put(StringDecoder.decode(79171), String.valueOf(resultListener.level));
        }
        // The event name decides which report channel is used.
        if (eventName.equals(StringDecoder.decode(63208))
                || eventName.equals(StringDecoder.decode(63212))
                || eventName.equals(StringDecoder.decode(79172))) {
            // The important marker is written only when the flag is set; otherwise the key is
            // absent rather than set to the negative value.
            if (important) {
                hashMap.put(StringDecoder.decode(79174), yes);
            }
            AdEventReporter.reportExtra(hashMap);
        } else if (eventName.equals(StringDecoder.decode(63211))
                || eventName.equals(StringDecoder.decode(79173))
                || eventName.equals(StringDecoder.decode(13035))) {
            // This channel never gets the important marker. Any event name outside both groups
            // falls through, so the map is built but nothing is reported.
            AdEventReporter.reportRaw(hashMap);
        }
    }
}
