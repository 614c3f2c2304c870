package ads.nativead;

public class BigoNativeLoader implements com.yk.e.inf.IComCallback {
    public ads.nativead.BigoAdSession session;
    public android.app.Activity activity;
    public Object renderStyle;
    public Object renderListener;
    public Object callback;
    public BigoNativeLoader(ads.nativead.BigoAdSession p0, android.app.Activity p1, int p2, int p3, lorveno.AdLoadCallback2 p4) {
    }
}
