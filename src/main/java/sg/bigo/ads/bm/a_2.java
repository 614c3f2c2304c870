package sg.bigo.ads.bm;

import android.util.Log;

/** a_2: the SDK's log; level 0 is an error, anything else information. */
public class a_2 {
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    public static void a(int level, String tag, String message) {
        if (level == 0) Log.e(tag, message);
        else Log.i(tag, message);
    }
}
