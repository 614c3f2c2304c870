package com.belrenor.request3;

import com.belrenor.ad2.LabelValue;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * What one request sends: its address (the app name the request task uses as URL), its method
 * choice (priority 1 sends a body), its headers and its body. By default the body is the payload
 * JSON as UTF-8 text.
 */
public abstract class BaseRequest {

    public abstract int getPriority();

    public abstract String getAppName();

    public Map getHeaders() {
        return new HashMap();
    }

    public JSONObject buildPayload() {
        return new JSONObject();
    }

    public String buildSignedBody() {
        return buildPayload().toString();
    }

    public byte[] getBodyBytes() {
        try {
            return buildSignedBody().getBytes("UTF-8");
        } catch (Throwable t) {
            return new byte[0];
        }
    }

    public int getRequestType() {
        return 0;
    }

    public List getItems() {
        return null;
    }

    /** The key the response policies keep this request's answers under; none by default. */
    public LabelValue getMeta() {
        return null;
    }

    /** The held config's server URL, where the SDK's data requests go; "" when none is held. */
    protected static String configServerUrl() {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        return config != null && config.serverUrl != null ? config.serverUrl : "";
    }

    /** The text gzip-compressed; an empty array when it cannot be. */
    public static byte[] gzipCompress(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(text.getBytes("UTF-8"));
            gzip.close();
            return bytes.toByteArray();
        } catch (Throwable t) {
            return new byte[0];
        }
    }
}
