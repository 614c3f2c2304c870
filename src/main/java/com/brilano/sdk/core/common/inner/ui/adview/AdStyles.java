/*
 * Maps an ad's state to a layout resource id by name and type at runtime through ResourceUtils.
 * States 1 and 4 share one named resource and every other state gets a second one.
 */
package com.brilano.sdk.core.common.inner.ui.adview;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * 限定内置广告样式
 */
public final class AdStyles {
    public static final int LAYOUT_1 = 1;
    public static final int LAYOUT_2 = 2;
    public static final int LAYOUT_3 = 3;
    public static final int LAYOUT_4 = 4;
    public static final int LAYOUT_6 = 6;
    public static final int LAYOUT_7 = 7;

    /**
     * Uses the same state split as resolveLayout but looks up a different pair of resource names.
     */
    private static int resolveLayoutStyle(Context context, final int state) {
        if (state == 1 || state == 4) {
            return ResourceUtils.getIdentifier(context,SigL360.d(24090),SigL360.d(6189));
        } else {
            return ResourceUtils.getIdentifier(context,SigL360.d(24088),SigL360.d(6189));
        }
    }

    /**
     * 按广告状态获取布局样式
     */
    public static int resolveLayout(final Context context, final BaseItem ad) {
        // The ad must be non-null because its state is read before any check. For example, state 4
        // takes the first branch and state 2 takes the second.
        final int state = ad.getState();
        if (state == 1 || state == 4) {
            return ResourceUtils.getIdentifier(context,SigL360.d(58479),SigL360.d(6189));
        } else {
            return ResourceUtils.getIdentifier(context,SigL360.d(58478),SigL360.d(6189));
        }
    }
}
