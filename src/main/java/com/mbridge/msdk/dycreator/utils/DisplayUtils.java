/*
 * Converts between pixels and other length units. pxToDp and dpToPx use the density of the default
 * display, fetched through the window manager service, and round to the nearest whole number. The
 * other conversions pass the matching TypedValue unit to DimensionBridge.applyDimension and
 * truncate the result toward zero.
 */
package com.mbridge.msdk.dycreator.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.StringDecoder;

import runtime.bridge.DimensionBridge;

public class DisplayUtils {

    public static int pxToDp(Context context, float pxValue) {
        final float scale = getDisplayMetrics(context).density;
        // For example, 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context con, float dp) {
        final float scale = getDisplayMetrics(con).density;
        return (int) (dp * scale + 0.5f);
    }

    public static int inToPx(Context con, float inch) {
        return (int) DimensionBridge.applyDimension(con, TypedValue.COMPLEX_UNIT_IN, inch);
    }

    public static int dipToPx(Context con, int dpValue) {
        return (int) DimensionBridge.applyDimension(con, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    public static int spToPx(Context con, int spValue) {
        return (int) DimensionBridge.applyDimension(con, TypedValue.COMPLEX_UNIT_SP, spValue);
    }

    public static int mmToPx(Context con, float mm) {
        return (int) DimensionBridge.applyDimension(con, TypedValue.COMPLEX_UNIT_MM, mm);
    }

    public static int ptToPx(Context con, float pt) {
        return (int) DimensionBridge.applyDimension(con, TypedValue.COMPLEX_UNIT_PT, pt);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A new DisplayMetrics is filled on every call. A null context or a missing service throws
        // NullPointerException, which is not caught here.
        Display mDisplay = ((WindowManager) context.getSystemService(StringDecoder.decode(2042))).getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);
        return mDisplayMetrics;
    }
}
