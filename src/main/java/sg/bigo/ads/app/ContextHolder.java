package sg.bigo.ads.app;

import android.content.Context;

/** ContextHolder, written from its callers in the part. */
public class ContextHolder {
    public android.content.Context context;
    public static Object getAppState() { return null; }
    public static Context getCurrentContext() { return null; }
}
