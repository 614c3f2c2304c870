/*
 * Wraps a JSONObject as a Params whose toString is the JSON text. putValue stores any value and
 * logs a failed put without throwing. putString adds a value only when it is non-empty and at most
 * 100 characters long, and logs an info message for any other value.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

public class JsonParams implements Params {
    public JSONObject json;

    public JsonParams() {
        this.json = new JSONObject();
    }

    public final void putValue(String key, Object value) {
        try {
            // JSONObject.put throws for values such as NaN or infinite numbers; the catch logs it
            // and leaves the object without that key.
            this.json.put(key, value);
        } catch (Throwable th) {
            Logger4.logError(th);
        }
    }

    public void putString(String key, String value) {
        // Example: a 100-character value is stored and a 101-character one is skipped; null or ""
        // is skipped too, and any skip leaves an earlier value under the key in place.
        if (TextUtils.isEmpty(value) || value.length() > 100) {
            Logger4.logInfo(StringDecoder.d(2901), StringDecoder.d(64660));
        } else {
            putValue(key, value);
        }
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
