package sg.bigo.ads.common.utils;

/** JsonValidator, written from its callers in the part. */
public class JsonValidator {
    /** A JSON object or array text. */
    public static boolean isValidJson(java.lang.String p0) {
        if (p0 == null) {
            return false;
        }
        try {
            Object value = new org.json.JSONTokener(p0).nextValue();
            return value instanceof org.json.JSONObject || value instanceof org.json.JSONArray;
        } catch (org.json.JSONException e) {
            return false;
        }
    }
}
