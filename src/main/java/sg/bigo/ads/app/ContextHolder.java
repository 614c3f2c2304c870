package sg.bigo.ads.app;

import android.content.Context;

/** ContextHolder, written from its callers in the part. */
public class ContextHolder {
    public android.content.Context context;
    public static int getAppState() { return sg.bigo.ads.env.ContextHolder.getAppState(); }
    public static Context getCurrentContext() { return null; }
}
