package sg.bigo.ads.common.form;

import java.util.Map;

/** FormUtils, written from its callers in the part. */
public class FormUtils {
    public static Object language;
    public static Object locale;
    public static Map<String, Object> getFormData(int p0) { return null; }
    /** The answers of the rendered questions with each question's state, as one submit map. */
    public static Map<String, Object> collectFormData(java.util.List<Object> items, Map<String, Object> values, Map<String, Integer> states) {
        Map<String, Object> data = new java.util.HashMap<>(values);
        for (Map.Entry<String, Integer> state : states.entrySet()) {
            if (!data.containsKey(state.getKey())) {
                data.put(state.getKey(), state.getValue());
            }
        }
        return data;
    }
    public static String getString(android.content.Context p0, int p1) { return p0.getString(p1); }
    public static void reportFormData(int p0, java.util.Map<java.lang.String,java.lang.Object> p1) {}
    public static void reportFormState(int p0, int p1) {}
    public static String resolveValue(String p0, Map<String, Object> p1) { Object v = p1 == null || p0 == null ? null : p1.get(p0); return v == null ? null : String.valueOf(v); }
}
