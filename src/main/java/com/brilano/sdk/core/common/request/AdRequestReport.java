/*
 * Sends an HTTP request for one ad placement described by an AdRequestSource, then reports how it
 * went through AdReporter. load records a wall-clock and a monotonic start time before handing off
 * to HttpLoader. parseResponse later turns those times into a success report with a duration, and
 * onFailure reports the platform error code and message. The JSON parameters extend the parent's
 * with the source's app id, placement id, request data and a hashed request id, and getBody sends
 * the inherited signature string.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.os.SystemClock;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdRequestSource;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.report.AdReporter;

import java.util.Map;

import org.json.JSONObject;

import support.collection.MapHelper;

public final class AdRequestReport extends HttpLoader {
    private final Context context;
    private final AdRequestSource request;
    private long startTime;
    private long startElapsed;
    private String requestId;

    public AdRequestReport(Context context, AdRequestSource source) {
        this.context = context;
        this.request = source;
        // The hash is taken once from the placement id, so the same requestId goes into every
        // getJsonParams call for this object.
        this.requestId = SdkCore.getInstance().getHashedValue(source.getPlacementId());
    }

    @Override
    public void load(int method, LoadListener listener) {
        // Both clocks must be set before super.load, because parseResponse reads them; until load
        // runs they stay 0.
        startTime = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        super.load(method, listener);
    }

    @Override
    public String getUrl() {
        boolean isTest = UrlConfig.getInstance().isTestMode();
        ConfigKeys.RequestKeys keys = null;
        return DomainManager.getInstance().resolveUrl(isTest ? keys.testUrl : keys.releaseUrl);
    }

    @Override
    public Map<String, String> getHeaders() {
        return MapHelper.mapOf(
                StringDecoder.d(6250), StringDecoder.d(6219),
                StringDecoder.d(701), StringDecoder.d(6220));
    }

    @Override
    public byte[] getBody() {
        // Encodes the signature with the charset named by StringDecoder.d(2976); if that throws,
        // the signature is built again and encoded with the platform default charset.
        try {
            return this.buildSignature().getBytes(StringDecoder.d(2976));
        } catch (Exception e) {
            return this.buildSignature().getBytes();
        }
    }

    @Override
    public int getRequestMethod() { return 1; }

    @Override
    public boolean isJsonResponse() { return true; }

    @Override
    public String getRequestBodyString() {
        return request != null ? request.getAppId() : "";
    }

    @Override
    public Object parseResponse(Object data) {
        String adSlotId = request != null ? request.getPlacementId() : "";
        ATAdRequest rawRequest = request != null ? request.getAdRequest() : null;
        long endTime = System.currentTimeMillis();
        // elapsedRealtime ignores wall-clock changes, so for example startElapsed 10000 and a
        // current value of 10350 give 350 ms even if the system time was reset in between.
        long duration = SystemClock.elapsedRealtime() - startElapsed;
        // Success and failure reports share the event key StringDecoder.d(32112), so both outcomes
        // of one request carry the same label.
        AdReporter.reportLoadRequest(StringDecoder.d(32112), adSlotId, startTime, endTime, duration, rawRequest);
        return data;
    }

    @Override
    public Context getContext() { return context; }

    @Override
    public String getPath() {
        return request != null ? request.getPath() : "";
    }

    @Override
    public void onFailure(AdError error) {
        String adSlotId = request != null ? request.getPlacementId() : "";
        ATAdRequest rawRequest = request != null ? request.getAdRequest() : null;
        String errorCode = error.getPlatformCode();
        String errorMsg = error.getPlatformMSG();
        // The host in the failure report comes from a fresh getUrl call made at failure time, not
        // from a stored value.
        String host = getUrl();
        AdReporter.reportPlacementOnly(StringDecoder.d(32112), errorCode, errorMsg, host, adSlotId, "", "", rawRequest);
    }

    @Override
    public void prepare() { }

    @Override
    public Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public JSONObject getJsonParams() {
        // Without a source only the parent's parameters go out; otherwise four fields are added to
        // the same object.
        if (this.request == null) {
            return super.getJsonParams();
        } else {
            JSONObject json = super.getJsonParams();

            // A failed put is swallowed, so fields written before it stay and later ones are
            // dropped; the partly filled object is still returned.
            try {
                json.put(StringDecoder.d(4416), request.getAppId());
                json.put(StringDecoder.d(16543), request.getPlacementId());
                json.put(StringDecoder.d(12025), requestId);
                json.put(StringDecoder.d(6362), request.getRequestData());
            } catch (Throwable t) {
            }

            return json;
        }
    }
}
