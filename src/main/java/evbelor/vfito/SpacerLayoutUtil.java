/*
 * Adds a Space view to a view group with weighted LinearLayout parameters.
 */
package evbelor.vfito;

import android.widget.LinearLayout;
import android.widget.Space;

public final class SpacerLayoutUtil {
    public static void addSpacerView(int width, int height, float weight, sg.bigo.ads.p.a_2 viewGroup, Space space) {
        // The params are new for each call, so width 0, height 10 and weight 1 give that space its
        // own layout params.
        viewGroup.addView(space, new LinearLayout.LayoutParams(width, height, weight));
    }
}
