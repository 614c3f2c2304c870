package sg.bigo.ads.sysinfo;

/** SystemInfo, written from its callers in the part. */
public class SystemInfo {
    public static void addListener(Object p0, sg.bigo.ads.core.player.VisibilityTracker p1) {}
    /** The data saver state for the app (ConnectivityManager's RESTRICT_BACKGROUND_STATUS_*), 0 when unknown. */
    public static int getBackgroundDataUsage(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm == null ? 0 : cm.getRestrictBackgroundStatus();
    }
    public static AdDimensions getBatteryState(android.content.Context p0) { return null; }
    public static boolean isDisplayStateOn() { return false; }
    /** The user restricted the app's background work. */
    public static boolean isRestricted(android.content.Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && am != null && am.isBackgroundRestricted();
    }

    public static boolean isScreenOn(android.content.Context context) {
        android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
    public interface VolumeListener {
        void onVolumeChanged(int p0);
    }
}
