/*
 * Assigns the given ColorSpace to the options' outColorSpace field, which exists from Android API
 * 26.
 */
package evbelor.vfito;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ColorSpaceSetter {
    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
