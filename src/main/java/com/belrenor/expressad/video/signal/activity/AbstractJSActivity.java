package com.belrenor.expressad.video.signal.activity;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The base of the activities that show a template or video ad (expressad.reward.player.
 * ATRewardVideoActivity): it holds the page's JS factory and, once its window knows the screen's
 * cut-out, tells the subclass the notch's padding on each side (setNotchPadding).
 */
public abstract class AbstractJSActivity extends Activity {
    /** The JS module factory of the shown ad; the subclass makes it and hands it to its containers. */
    public Object jsFactory;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || getWindow() == null) {
            return;
        }
        View decor = getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        if (cutout != null) {
            setNotchPadding(getResources().getConfiguration().orientation, cutout.getSafeInsetTop(),
                    cutout.getSafeInsetBottom(), cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
        }
    }

    /** The screen's notch: the orientation it was measured in and the padding each side needs, in pixels. */
    public void setNotchPadding(int orientationFlag, int top, int bottom, int left, int right) {
    }
}
