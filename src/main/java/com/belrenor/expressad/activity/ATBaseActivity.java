package com.belrenor.expressad.activity;

import android.app.Activity;

import com.belrenor.screen.DisplayCutoutTask;
import com.belrenor.screen.RotationListener;

/**
 * The SDK's full-screen ad activity base: once it is on screen it reads the display cutout's safe
 * insets (DisplayCutoutTask) and hands them to the subclass's layout as notch padding; a rotation
 * listener reads them again when the screen turns.
 */
public abstract class ATBaseActivity extends Activity {
    /** The rotation code before the first reading (lastRotation's unset value). */
    public static int DEFAULT_VALUE = -1;

    public int lastRotation = DEFAULT_VALUE;
    public RotationListener orientationListener;

    /** The display's rotation (Surface.ROTATION_0..270). */
    public int getDisplayRotation() {
        return getWindowManager().getDefaultDisplay().getRotation();
    }

    /** Lays the ad out clear of the cutout: the insets go to setNotchPadding. */
    public void applyLayout(int rotation, int left, int right, int top, int bottom) {
        setNotchPadding(rotation, top, bottom, left, right);
    }

    public abstract void setNotchPadding(int orientationFlag, int top, int bottom, int left, int right);

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().post(new DisplayCutoutTask(this));
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onDestroy();
    }
}
