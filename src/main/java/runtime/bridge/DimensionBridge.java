package runtime.bridge;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionBridge {
    /**
     * The value in the given unit (TypedValue.COMPLEX_UNIT_*) converted to pixels for the
     * context's display.
     */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
