package sg.bigo.ads.common.utils;

import java.util.Map;

/** ConvertUtils2, written from its callers in the part. */
public class ConvertUtils2 {
    public static Float toFloat(java.lang.Object p0) { return null; }
    public static Integer toInteger(java.lang.Object p0) { return null; }
    public static Map<String, String> toStringMap(org.json.JSONObject p0) { return null; }
}
