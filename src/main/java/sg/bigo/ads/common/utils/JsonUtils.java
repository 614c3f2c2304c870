package sg.bigo.ads.common.utils;

/** JsonUtils, written from its callers in the part. */
public class JsonUtils {
    /** Puts the value under the key when both are there (JSONObject.putOpt). */
    public static void putOpt(org.json.JSONObject p0, java.lang.String p1, Object p2) {
        if (p0 == null) {
            return;
        }
        try {
            p0.putOpt(p1, p2);
        } catch (org.json.JSONException ignored) {
        }
    }
}
