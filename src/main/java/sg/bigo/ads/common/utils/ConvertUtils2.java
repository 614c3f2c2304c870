package sg.bigo.ads.common.utils;

import java.util.Map;

/** ConvertUtils2, written from its callers in the part: a config value (number or numeric text) as a number, null when it is none. */
public class ConvertUtils2 {
    public static Float toFloat(java.lang.Object p0) {
        if (p0 instanceof Number) return ((Number) p0).floatValue();
        try { return p0 instanceof String ? Float.valueOf((String) p0) : null; } catch (NumberFormatException e) { return null; }
    }
    public static Integer toInteger(java.lang.Object p0) {
        if (p0 instanceof Number) return ((Number) p0).intValue();
        try { return p0 instanceof String ? Integer.valueOf((String) p0) : null; } catch (NumberFormatException e) { return null; }
    }
    public static Map<String, String> toStringMap(org.json.JSONObject p0) { return null; }
}
