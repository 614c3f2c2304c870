package sg.bigo.ads.api.core;

import org.json.JSONObject;

/** b: one ad as the server sends it: its id, ad type, how long it stays valid, its template and content. */
public class b {
    public final JSONObject a;
    final long c = System.currentTimeMillis();

    public b(JSONObject json) {
        this.a = json;
    }

    /** The ad id. */
    public String b() {
        return a.optString("id");
    }

    /** The ad type. */
    public int y() {
        return a.optInt("adtype");
    }

    /** Seconds the ad stays valid (an hour when unset). */
    public long M() {
        return a.optLong("expire", 3600L);
    }

    /** The times the ad was requested. */
    public Long aa() {
        return a.optLong("request_times", 1L);
    }

    /** The render template, or null. */
    public JSONObject ag() {
        return a.optJSONObject("template");
    }

    /** The ad has expired. */
    public boolean K() {
        return System.currentTimeMillis() - c > M() * 1000L;
    }

    public String c() {
        return a.optString("title");
    }

    public String d() {
        return a.optString("description");
    }

    public String e() {
        return a.optString("cta");
    }
}
