package sg.bigo.ads.sysinfo;

/** SystemInfo, written from its callers in the part. */
public class SystemInfo {
    public static void addListener(Object p0, sg.bigo.ads.core.player.VisibilityTracker p1) {}
    public static int getBackgroundDataUsage(java.lang.Object p0) { return 0; }
    public static AdDimensions getBatteryState(android.content.Context p0) { return null; }
    public static boolean isDisplayStateOn() { return false; }
    public static boolean isRestricted(java.lang.Object p0) { return false; }
    public static int isScreenOn() { return 0; }
    public static boolean isScreenOn(android.content.Context p0) { return false; }
    public interface VolumeListener {
        void onVolumeChanged(int p0);
    }
}
