/*
 * Lays out an ATBaseActivity around the display cutout. It reads the cutout's safe insets from the
 * decor view's root window insets, converts the display rotation into degrees and passes both to
 * applyLayout. It also installs the activity's orientation listener on the first run that can
 * detect orientation. Any failure is swallowed, so a run that throws early changes nothing.
 */
package com.belrenor.screen;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.belrenor.expressad.activity.ATBaseActivity;

public final class DisplayCutoutTask implements Runnable {
    public final ATBaseActivity activity;

    public DisplayCutoutTask(ATBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Defaults used when insets are unavailable, on Android below API 28 or without a cutout:
        // zero insets and rotation -1.
        int leftInset = 0;
        int rightInset = 0;
        int topInset = 0;
        int bottomInset = 0;
        int rotation = -1;
        int jcVersion = Build.VERSION.SDK_INT;
        try {
            WindowInsets safetyBar = this.activity.getWindow().getDecorView().getRootWindowInsets();
            // getDisplayCutout exists only from Android P (API 28), hence the version check;
            // getRootWindowInsets returns null while the view is not attached.
            if (safetyBar != null && jcVersion >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = safetyBar.getDisplayCutout();
                if (cutout != null) {
                    leftInset = cutout.getSafeInsetLeft();
                    rightInset = cutout.getSafeInsetRight();
                    topInset = cutout.getSafeInsetTop();
                    bottomInset = cutout.getSafeInsetBottom();
                    ATBaseActivity aTBaseActivity = this.activity;
                    int netNumber = ATBaseActivity.DEFAULT_VALUE;
                    int currentRotation = aTBaseActivity.getDisplayRotation();
                    // lastRotation is seeded only once, while it is still -1, with its own codes:
                    // 0 maps to 3, 1 to 1, 2 to 4 and 3 to 2, and anything else stays -1.
                    if (this.activity.lastRotation == -1) {
                        this.activity.lastRotation = currentRotation == 0 ? 3 : currentRotation == 1 ? 1 : currentRotation == 2 ? 4 : currentRotation == 3 ? 2 : -1;
                    }
                    // The rotation index becomes degrees, for example 1 gives 90 and 3 gives 270;
                    // an unknown value gives -1.
                    switch (currentRotation) {
                        case 0:
                            rotation = 0;
                            break;
                        case 1:
                            rotation = 90;
                            break;
                        case 2:
                            rotation = 180;
                            break;
                        case 3:
                            rotation = 270;
                            break;
                        default:
                            rotation = -1;
                            break;
                    }
                }
            }
            // Runs even without a cutout, so the layout is applied with the defaults.
            this.activity.applyLayout(rotation, leftInset, rightInset, topInset, bottomInset);
            // The listener is created only once; if the device cannot detect orientation it is
            // disabled and cleared, so the next run tries again.
            if (this.activity.orientationListener == null) {
                this.activity.orientationListener = new RotationListener(this.activity, this.activity);
                if (this.activity.orientationListener.canDetectOrientation()) {
                    this.activity.orientationListener.enable();
                } else {
                    this.activity.orientationListener.disable();
                    this.activity.orientationListener = null;
                }
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }
}
