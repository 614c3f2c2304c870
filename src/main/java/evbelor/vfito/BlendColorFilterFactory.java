/*
 * Wraps the BlendModeColorFilter constructor; both types need Android API 29 or later.
 */
package evbelor.vfito;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendColorFilterFactory {
    public static BlendModeColorFilter createBlendColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
