package alsavio;

public class AdSdk {
    public Object loadAd(Object p0, int p1, String p2, String p3, int p4, String p5, alsavio.ConfigCallback p6) {
        return null;
    }
    public Object reportError(Object p0, String p1, String p2, String p3, String p4, String p5, Object p6) {
        return null;
    }
    public Object reportError(android.content.Context p0, String p1, String p2, String p3, String p4, String p5, Object p6) {
        return null;
    }
    public int signKey;
    public static int joinParams(org.json.JSONObject p0) {
        return 0;
    }
    public static int signSuffix;
    public String secret;
    public static int buildSignPayload(org.json.JSONObject p0) {
        return 0;
    }
    public Object context;
}
