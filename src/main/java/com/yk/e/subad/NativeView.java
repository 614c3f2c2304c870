package com.yk.e.subad;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lorveno.NativeClickCallback;

/**
 * A house native ad's view: its image in a relative layout; the callback hears clicks (onClick),
 * and the view's own click listener is kept too.
 */
public class NativeView extends RelativeLayout {
    public final Context context;
    public final ImageView imageView;
    public NativeClickCallback nativeCallBack;

    public NativeView(Activity activity) {
        super(activity);
        this.context = activity;
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeCallBack(NativeClickCallback callBack) {
        this.nativeCallBack = callBack;
    }

    @Override
    public boolean performClick() {
        if (nativeCallBack != null) nativeCallBack.onClick();
        return super.performClick();
    }
}
