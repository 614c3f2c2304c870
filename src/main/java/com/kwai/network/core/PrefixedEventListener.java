/*
 * Event listener wrapper that adds a fixed string to each event's JSON under one key before
 * passing the event on.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

public class PrefixedEventListener implements EventListener {
    public final AdClickListener next;
    public final String prefix;

    public PrefixedEventListener(AdClickListener adClickListener, String str) {
        this.next = adClickListener;
        this.prefix = str;
    }

    @Override
    public void onEvent(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(this.prefix)) {
            // A null or empty prefix leaves the JSON untouched; otherwise the object is changed in
            // place, so the next listener sees the added key.
            IoUtils.putString(jSONObject, StringDecoder.decrypt(61559), this.prefix);
        }
        this.next.onEvent(str, jSONObject);
    }
}
