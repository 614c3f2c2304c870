package sg.bigo.ads.helper;

import org.json.JSONArray;

/** JsonUtils2, written from its callers in the part. */
public class JsonUtils2 {
    public static boolean isEmpty(JSONArray p0) { return p0 == null || p0.length() == 0; }
    public static JSONArray toJsonArray(java.util.HashSet<java.lang.String> p0) { return p0 == null ? new JSONArray() : new JSONArray(p0); }
}
