/*
 * Collects string parameters under a name, converting numbers to text and skipping null or empty
 * keys and values, and renders them with toString.
 */
package sg.bigo.ads.report2;

import com.SigL360;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sg.bigo.ads.common.utils.StringUtils2;

public final class ParamMap {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why putString and putAll filter
     * them. putInt and putLong do not check the key, so a null key there throws
     * NullPointerException.
     */
    public final Map<String, String> params = new ConcurrentHashMap<>();
    public final String name;

    public ParamMap(String name) {
        this.name = name;
    }

    public final void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public final void putLong(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * Both key and value must be non-empty by StringUtils2.isEmpty, or nothing is stored.
     */
    public final void putString(String key, String value) {
        if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    public final void putAll(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            params.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder(SigL360.d(19872));
        builder.append(name);
        builder.append(SigL360.d(1126));
        // ConcurrentHashMap iteration order is not insertion order, so the rendered order can
        // differ between runs.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey());
            builder.append(SigL360.d(1124));
            builder.append(entry.getValue());
            builder.append(SigL360.d(587));
        }
        return builder.toString();
    }
}
