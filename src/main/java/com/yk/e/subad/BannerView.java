package com.yk.e.subad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yk.ads.util.ImageHandler;

import lorveno.NativeClickCallback;

/**
 * A house banner: its image fills the view; the callback hears when the image shows (onShow and
 * onAdShown) and when the view is clicked (onClick), besides the view's own click listener.
 */
public class BannerView extends FrameLayout {
    public final Activity activity;
    public final ImageView imageView;
    public NativeClickCallback nativeCallBack;

    public BannerView(Activity activity) {
        super(activity);
        this.activity = activity;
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

    /** Loads the image at the given size; once it shows, the callback hears it. */
    public void loadImage(String url, int width, int height) {
        new ImageHandler().loadImg(activity, url, imageView, "", new ImageHandler.IImageHandlerCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (nativeCallBack != null) {
                    nativeCallBack.onShow();
                    nativeCallBack.onAdShown();
                }
            }

            @Override
            public void onFailed(String reason) {
            }
        });
    }

    public void showImage(String url, int width, int height) {
        loadImage(url, width, height);
    }
}
