package sg.bigo.ads.api.core;

import org.json.JSONObject;

/** b, written from its callers in the part. */
public class b {
    public boolean K() { return false; }
    public Long M() { return null; }
    public Long aa() { return null; }
    public JSONObject ag() { return null; }
    public Object b() { return null; }
    public Object y() { return null; }
}
