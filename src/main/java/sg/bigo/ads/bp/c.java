package sg.bigo.ads.bp;

import java.util.LinkedHashMap;
import java.util.Map;

/** c: one HTTP request: its address, headers, body and timeout. */
public abstract class c {
    public sg.bigo.ads.bn.g d;
    public long m = 15000L;
    public final Map<String, String> n = new LinkedHashMap<>();

    public void a(String name, String value) {
        if (name != null && value != null) n.put(name, value);
    }

    public int o;

    /** Times the request was retried. */
    public int e() {
        return o;
    }

    /** The address the request goes to. */
    public String j() {
        return d == null ? null : d.a;
    }

    /** The key the outcome is reported under. */
    public abstract String g();

    /** The body sent. */
    public abstract String i();

    /** Called just before sending. */
    public void h() {
    }
}
