/*
 * Posts a small JSON record to the CDN URL holding the app id, main and backup domains and traffic
 * type from SdkCore and DomainManager, plus one fixed field. If any of the first three values is
 * empty, buildDeviceInfo first reports them joined by a separator through AdReporter, but the
 * request is still built and sent. Failures are ignored and retries on HTTP codes are turned off,
 * so nothing follows up on a failed send.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.um.model.RequestKey;

import java.util.Map;

import org.json.JSONObject;

public final class DeviceReport extends HttpLoader {
    private static String buildDeviceInfo() {
        // rr separates the three values in the report; for example, an empty backup domain gives
        // appId + rr + mainDomain + rr with nothing after the last separator.
        String rr = StringDecoder.d(1555);
        try {
            JSONObject json = new JSONObject();
            SdkCore core = SdkCore.getInstance();
            String appId = core.getAppId();
            String mainDomain = DomainManager.getInstance().getMainDomain();
            String backupDomain = DomainManager.getInstance().getBackupDomain();
            // This check only reports a problem. Building goes on, and a null value leaves its key
            // out of the JSON because org.json's put removes the mapping for null.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(mainDomain) || TextUtils.isEmpty(backupDomain)) {
                AdReporter.reportAdNamed(
                    StringDecoder.d(6366),
                    appId + rr + mainDomain + rr + backupDomain,
                    SdkCore.getInstance().getSessionToken()
                );
            }
            json.put(StringDecoder.d(4416), appId);
            json.put(StringDecoder.d(473), mainDomain);
            json.put(StringDecoder.d(6367), backupDomain);
            json.put(StringDecoder.d(6368), SdkCore.getInstance().getTrafficType());
            json.put(StringDecoder.d(6278), StringDecoder.d(6369));
            return json.toString();
        } catch (Throwable t) { return ""; }
    }

    @Override public String getUrl() { return UrlConfig.getInstance().getCdnUrl(); }
    @Override public byte[] getBody() { return buildDeviceInfo().getBytes(); }
    @Override public int getRequestMethod()    { return 1; }
    /**
     * Returning false for every code turns off retries on HTTP status codes.
     */
    @Override public boolean shouldRetryOnCode(int httpCode)   { return false; }
    @Override public void onFailure(AdError error)   { }
    @Override public Object parseResponse(Object data)   { return data; }
    @Override public String getPath() { return null; }
    @Override public String getRequestBodyString()    { return SdkCore.getInstance().getAppId(); }
    @Override public RequestKey createRequestInfo()     { return RequestKey.of(StringDecoder.d(6243)); }
    @Override public Map<String, String> getHeaders() { return null; }
    @Override public Context getContext() { return null; }
    @Override public void prepare() { }
    @Override public Map<String, Object> getExtraParams() { return null; }

}
