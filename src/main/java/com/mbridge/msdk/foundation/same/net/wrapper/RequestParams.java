/*
 * Ordered set of string parameters plus a map of file items, rendered as a URL-encoded query
 * string or as JSON. LinkedHashMap keeps insertion order, so output follows the order of first
 * puts. The static key names are public and non-final, and every caller reads them.
 */
package com.mbridge.msdk.foundation.same.net.wrapper;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestParams {
    private static final String TAG = "e";
    private Map<String, com.mbridge.msdk.foundation.same.net.model.FileItem> models;
    private Map<String, String> params;
    public static String keyCoppa = "coppa";
    public static String keyD = "h";
    public static String keyE = "i";
    public static String keyF = "f";
    public static String keyG = "d";
    public static String keyH = "e";
    public static String keyI = "a";
    public static String keyK = "g";

    public RequestParams() {
        this.params = new LinkedHashMap();
        this.models = new LinkedHashMap();
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Removes the key from both maps. A missing key is a no-op.
     */
    public void removeParam(String str) {
        this.params.remove(str);
        this.models.remove(str);
    }

    /**
     * A null value is logged and dropped, and an empty key is dropped without a log. Empty values
     * are kept. Repeating a key replaces its value without moving its position.
     */
    public void putParam(String key, String value) {
        if (value == null) {
            LogUtil2.error(TAG, StringDecoder.d(96897));
        }
        if (!TextUtils.isEmpty(key) && value != null) {
            this.params.put(key, value);
        }
    }

    /**
     * Uses only the text parameters, not the file items. The separator between key and value comes
     * from StringDecoder. For example, a value "x y" is encoded as "x+y". On an exception, the
     * partly built string is returned.
     */
    public String buildQueryString() {
        String encoding = StringDecoder.d(251);
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), encoding));
                sb.append(StringDecoder.d(1124));
                sb.append(URLEncoder.encode(entry.getValue(), encoding));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Both keys and values are URL-encoded before being placed in the JSON. A file item becomes a
     * decoded prefix followed by the file name. A JSONException stops the loop and returns what
     * was built so far.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            Iterator<Map.Entry<String, String>> it = this.params.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, String> next = it.next();
                jSONObject.put(URLEncoder.encode(next.getKey(), StringDecoder.d(251)), URLEncoder.encode(next.getValue(), StringDecoder.d(251)));
            }
            for (Map.Entry<String, com.mbridge.msdk.foundation.same.net.model.FileItem> entry : this.models.entrySet()) {
                jSONObject.put(URLEncoder.encode(entry.getKey(), StringDecoder.d(251)), URLEncoder.encode(StringDecoder.d(96898) + entry.getValue().getFile().getName(), StringDecoder.d(251)));
            }
        } catch (JSONException e) {
            LogUtil2.error(TAG, e.getMessage());
        } catch (UnsupportedEncodingException unused) {
        }
        return jSONObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(28);
        try {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), StringDecoder.d(251)));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), StringDecoder.d(251)));
            }
            for (Map.Entry<String, com.mbridge.msdk.foundation.same.net.model.FileItem> entry2 : this.models.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry2.getKey(), StringDecoder.d(251)));
                sb.append('=');
                sb.append(URLEncoder.encode(StringDecoder.d(96898) + entry2.getValue().getFile().getName(), StringDecoder.d(251)));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil2.error(TAG, e.getMessage());
        }
        return sb.toString();
    }
}
