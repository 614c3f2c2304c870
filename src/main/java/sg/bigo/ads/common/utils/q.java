package sg.bigo.ads.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/** q: the device's language and free storage. */
public class q {
    /** The language tag, e.g. en-US. */
    public static String b(Context context) {
        return Locale.getDefault().toLanguageTag();
    }

    /** Free bytes on the data partition. */
    public static long b() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        } catch (Exception e) {
            return 0L;
        }
    }
}
