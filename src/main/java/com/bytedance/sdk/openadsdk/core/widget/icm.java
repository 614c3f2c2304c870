package com.bytedance.sdk.openadsdk.core.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the SDK's widgets follow the layout direction: left and right gravity become start and end,
 * and left and right margins become start and end margins.
 */
public final class icm {

    public static int nb(int gravity) {
        if ((gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {
            return gravity;
        }
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return (gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.START;
        }
        if (horizontal == Gravity.RIGHT) {
            return (gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.END;
        }
        return gravity;
    }

    public static ViewGroup.LayoutParams nb(View view, ViewGroup.LayoutParams params) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            int left = margins.leftMargin;
            int right = margins.rightMargin;
            if (margins.getMarginStart() == 0 && left != 0) {
                margins.setMarginStart(left);
            }
            if (margins.getMarginEnd() == 0 && right != 0) {
                margins.setMarginEnd(right);
            }
            margins.resolveLayoutDirection(view.getLayoutDirection());
        }
        return params;
    }
}
