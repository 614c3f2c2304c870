package sg.bigo.ads.a;

/** b, written from its callers in the part. */
public class b {
    public static org.json.JSONObject a(Object p0) { return null; }
}
