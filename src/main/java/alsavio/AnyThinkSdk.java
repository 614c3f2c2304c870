package alsavio;

public class AnyThinkSdk {
    public static void init(com.yk.ads.InitCallbackAdapter p0, android.app.Activity p1, String p2, String p3) {
    }
}
