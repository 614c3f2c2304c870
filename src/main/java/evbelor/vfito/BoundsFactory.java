/*
 * Builds a window insets animation bounds object from two Insets values.
 */
package evbelor.vfito;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class BoundsFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        // The first argument becomes the lower bound and the second the upper bound, so their
        // order matters.
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
