package sg.bigo.ads.common.utils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** HeaderSource, written from its callers in the part: a response's headers, names matched without case as HTTP has them. */
public class HeaderSource<T> {
    private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public java.util.List<String> get(java.lang.String p0) { return p0 == null ? null : headers.get(p0); }

    /** The status line, which URLConnection lists under a null name, is not a header and is left out. */
    public void putAll(java.util.Map<java.lang.String,java.util.List<java.lang.String>> p0) {
        for (Map.Entry<String, List<String>> entry : p0.entrySet()) {
            if (entry.getKey() != null) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void remove(java.lang.String p0) {
        if (p0 != null) {
            headers.remove(p0);
        }
    }
}
