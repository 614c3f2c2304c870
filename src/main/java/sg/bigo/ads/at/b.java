package sg.bigo.ads.at;

import android.app.ActivityManager;

/** b: the app's state as the requests report it. */
public class b {
    /** The app is in the foreground now. */
    public static boolean d() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The delayed init report may go out: only while the app is in the foreground. */
    public static boolean e() {
        return d();
    }
}
