/*
 * Sets how a window's layout treats the display cutout.
 */
package evbelor.vfito;

import android.view.WindowManager;

public final class LayoutParamsUtil {
    /**
     * Only the field on these params changes; the window sees it once the params are applied to
     * it.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int value) {
        params.layoutInDisplayCutoutMode = value;
    }
}
