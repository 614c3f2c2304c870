package com.mbridge.msdk.dycreator.baseview;

import android.graphics.drawable.GradientDrawable;
import java.util.Locale;

/** A gradient's orientation from its name (DyResourceManager.buildGradient); an unknown name throws to the caller. */
public class GradientOrientationUtils {
    public static GradientDrawable.Orientation getOrientation(String name) {
        return GradientDrawable.Orientation.valueOf(name.trim().toUpperCase(Locale.ROOT));
    }
}
