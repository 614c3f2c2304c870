package sg.bigo.ads.bq;

import org.json.JSONObject;

/** d: an answer read as text; a(key) reads one top-level field of its JSON. */
public class d extends c {
    public d(a_2 raw) {
        super(raw);
    }

    public String a() {
        return a.b;
    }

    public String a(String key) throws Exception {
        return new JSONObject(a.b).optString(key);
    }
}
