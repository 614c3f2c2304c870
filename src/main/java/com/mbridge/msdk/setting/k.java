package com.mbridge.msdk.setting;

import org.json.JSONObject;

/**
 * The app setting answers the setting loader takes in: a(answer) holds the answer that is about to
 * be stored, a() marks it applied once it is stored and the domains are set from it.
 */
public class k {
    private static JSONObject pending;
    private static JSONObject applied;

    public static synchronized void a(JSONObject answer) {
        pending = answer;
    }

    public static synchronized void a() {
        if (pending != null) {
            applied = pending;
            pending = null;
        }
    }
}
