package com.brilano.sdk.core.common.error;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.util.PreferenceStore;

import org.json.JSONObject;

/**
 * The start error kept from an earlier launch, in the SDK's preferences, read once at the next
 * start (SdkCore.loadCachedError). The record's key and field names are plain names of the
 * project's own: the tree has none.
 */
public class InitErrorStore {
    private static final String KEY = "init_error";
    private static volatile boolean prepared;

    /** Lets the next load read the stored record; a launch reads it at most once. */
    public static void prepare() {
        prepared = true;
    }

    /** Returns the stored error, or null, and removes it so it is reported once. */
    public static InitError load(Context context) {
        if (!prepared || context == null) {
            return null;
        }
        prepared = false;
        String prefName = SigL360.d(16461);
        String json = PreferenceStore.getString(context, prefName, KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PreferenceStore.remove(context, prefName, KEY);
        try {
            JSONObject obj = new JSONObject(json);
            return new InitError(obj.optInt("code"), obj.optString("message"), obj.optString("extra"));
        } catch (Exception e) {
            return null;
        }
    }
}
