package sg.bigo.ads.helper;

import org.json.JSONArray;

/** JsonUtils2, written from its callers in the part. */
public class JsonUtils2 {
    public static boolean isEmpty(Object p0) { return false; }
    public static JSONArray toJsonArray(java.util.HashSet<java.lang.String> p0) { return null; }
}
