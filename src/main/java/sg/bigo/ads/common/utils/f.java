package sg.bigo.ads.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** f: the screen's density and size in pixels. */
public class f {
    public static float a(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static Point d(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
