package com.belrenor.screen;

import android.content.Context;
import android.view.OrientationEventListener;

import com.belrenor.expressad.activity.ATBaseActivity;

/**
 * Watches the device turn for an ad activity: when the display's rotation code differs from the
 * one the activity last laid out for, the cutout insets are read again (DisplayCutoutTask).
 * Rotation codes as DisplayCutoutTask sets them: 0->3, 1->1, 2->4, 3->2.
 */
public final class RotationListener extends OrientationEventListener {
    public final ATBaseActivity activity;

    public RotationListener(Context context, ATBaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int rotation = activity.getDisplayRotation();
        int code = rotation == 0 ? 3 : rotation == 1 ? 1 : rotation == 2 ? 4 : rotation == 3 ? 2 : -1;
        if (code != activity.lastRotation) {
            activity.lastRotation = code;
            activity.getWindow().getDecorView().post(new DisplayCutoutTask(activity));
        }
    }
}
