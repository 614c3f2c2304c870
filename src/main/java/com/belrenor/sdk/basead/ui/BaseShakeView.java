package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The shake-to-open view: a front and a back icon that show the ad's icon bitmap once it is
 * loaded (ShakeImageUpdater sets them).
 */
public class BaseShakeView extends FrameLayout {
    public ImageView iconView;
    public ImageView iconViewBack;
    public Bitmap iconBitmap;

    public BaseShakeView(Context context) {
        super(context);
    }
}
