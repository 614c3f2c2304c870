package sg.bigo.ads.common.utils;

/** JsonUtils, written from its callers in the part. */
public class JsonUtils {
    public static void putOpt(org.json.JSONObject p0, java.lang.String p1, Object p2) {}
}
