package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.strings.BackgroundStorage;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's storage: its user id, values read and written off the main thread, and listeners of each write. */
public final class je extends BackgroundStorage {
    private static final String USER_ID = "userId";
    private final List<ag> ﻐ = new CopyOnWriteArrayList<>();
    private final List<d> ﾇ = new CopyOnWriteArrayList<>();

    /** Hears a stored value read. */
    public interface b {
        void ﻛ(String value);
    }

    /** Hears that the SDK made a new user id. */
    public interface d {
        void ﾒ();
    }

    public je(Context context, String preferencesName, String preferencesPassword) {
        super(context, preferencesName, preferencesPassword);
    }

    /** The user id, made and kept on first use. */
    public final synchronized String ﺙ() {
        String id = get(USER_ID);
        if (id == null) {
            id = UUID.randomUUID().toString();
            put(USER_ID, id);
            for (d listener : ﾇ) {
                listener.ﾒ();
            }
        }
        return id;
    }

    public final void ﾇ(ag listener) {
        ﻐ.add(listener);
    }

    public final void ﻛ(d listener) {
        ﾇ.add(listener);
    }

    /** Reads a value off the main thread. */
    public final void ﻐ(String key, b callback) {
        requestValue(key, callback::ﻛ);
    }

    /** Writes a value off the main thread; the listeners hear of it. */
    public final void ｋ(String key, String value, Task2 callback) {
        putAsync(key, value, callback);
        JSONObject event = new JSONObject();
        try {
            event.put(key, value);
        } catch (JSONException ignored) {
        }
        for (ag listener : ﻐ) {
            listener.onEventReceived(event);
        }
    }
}
