package com.bytedance.sdk.openadsdk.core;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.model.ExtraInfo;

/**
 * Small checks shared by the SDK's core.
 */
public class CoreHelper {

    /**
     * Whether the view is on screen with at least minPercent of its area showing; when
     * needFocus is set, its window must also have focus.
     */
    public static boolean check(View view, int minPercent, ExtraInfo extraInfo, boolean needFocus) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (needFocus && !view.hasWindowFocus()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long shown = (long) rect.width() * rect.height() * 100;
        return shown >= (long) view.getWidth() * view.getHeight() * minPercent;
    }

    /** The name of the process the SDK runs in. */
    public static String getProcessName() {
        return ProcessUtils.getProcessName(AppContext.getContext());
    }
}
