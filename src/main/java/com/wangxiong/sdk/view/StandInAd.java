/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): CustomNativeLoader answers on its
 * own (the app's view binder names its layout by a hidden string). This is its load / expiry state
 * and the plain placeholder view a native ad puts on screen.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangxiong.sdk.WxSDK;

abstract class StandInAd {
    final Activity activity;
    final String adId;
    int loadTimeOut;
    boolean loaded;
    boolean shown;
    boolean destroyed;

    StandInAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setLoadTimeOut(int timeOut) {
        loadTimeOut = timeOut;
    }

    /** An ad is spent once shown or destroyed, and not usable before it has loaded. */
    public boolean isExpired() {
        return !loaded || shown || destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Runs the load on the main looper, then onLoaded unless the ad was destroyed meanwhile. */
    void load(Runnable onLoaded) {
        WxSDK.log("load " + getClass().getSimpleName() + " " + adId);
        WxSDK.post(() -> {
            if (destroyed) return;
            loaded = true;
            onLoaded.run();
        }, 0);
    }

    /** A solid placeholder with the word "Ad", standing for the network's creative. */
    TextView placeholder(int color) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18f);
        return view;
    }

    /**
     * The view of a native ad: the binder's layout when it has one, else a placeholder with a
     * "Close" control. It counts as shown when it is first attached to a window; a tap on it is a
     * click, a tap on its close control removes it and closes the ad.
     */
    View nativeView(int layoutId, int closeId, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout root = new FrameLayout(activity);
        View close = null;
        if (layoutId > 0) {
            activity.getLayoutInflater().inflate(layoutId, root, true);
            if (closeId > 0) close = root.findViewById(closeId);
        } else {
            root.addView(placeholder(Color.rgb(0x9A, 0x34, 0x12)), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView closeText = new TextView(activity);
            closeText.setText("Close");
            closeText.setTextColor(Color.WHITE);
            closeText.setBackgroundColor(Color.BLACK);
            closeText.setPadding(12, 6, 12, 6);
            root.addView(closeText, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            close = closeText;
            root.setMinimumHeight(200);
        }
        root.setOnClickListener(v -> onClick.run());
        if (close != null) {
            close.setOnClickListener(v -> {
                if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
                onClose.run();
            });
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || destroyed) return;
                shown = true;
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }
}
