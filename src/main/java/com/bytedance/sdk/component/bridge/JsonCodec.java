/*
 * Converts between JSON text and objects by wrapping a delegate. JSONObject and JSONArray values
 * go straight to org.json, and every other type goes to the delegate. In both directions the text
 * passes through checkWrapped, which tests for a fixed opening and closing marker and hands any
 * mismatch to cc.nb instead of throwing it here.
 */
package com.bytedance.sdk.component.bridge;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.cc;
import com.bytedance.sdk.component.nb.fn;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCodec {

    private fn delegate;

    private JsonCodec(fn delegate) {
        this.delegate = delegate;
    }

    public static JsonCodec wrap(fn delegate) {
        return new JsonCodec(delegate);
    }

    private static void checkWrapped(String json) {
        if (!json.startsWith(StringDecoder.d(1139))
                || !json.endsWith(StringDecoder.d(1140))) {
            cc.nb(new IllegalArgumentException(StringDecoder.d(99266).concat(json)));
        }
    }

    public <T> T fromJson(String json, Type typeOfT) throws JSONException {
        checkWrapped(json);
        // Only a raw Class can match, so JSONObject or a subclass is built directly from the text,
        // while a parameterized Type always goes to the delegate.
        if (typeOfT.equals(JSONObject.class) || typeOfT instanceof Class && JSONObject.class
                .isAssignableFrom((Class<?>) typeOfT)) {
            return (T) PangleVideoBridge.jsonObjectInit(json);
        }
        return delegate.fromJson(json, typeOfT);
    }

    public <T> String toJson(T object) {
        // A null object yields a fixed string and skips checkWrapped.
        if (object == null) {
            return StringDecoder.d(9001);
        }
        String json =
                (object instanceof JSONObject || object instanceof JSONArray) ? object.toString()
                        : delegate.toJson(object);
        checkWrapped(json);
        return json;
    }
}
