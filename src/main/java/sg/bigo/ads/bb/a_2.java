package sg.bigo.ads.bb;

import org.json.JSONObject;

/** a_2: reads one top-level string field of a JSON text, or the fallback. */
public class a_2 {
    public static String a(String json, String key, String fallback) {
        try {
            return new JSONObject(json).optString(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }
}
