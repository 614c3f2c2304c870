/*
 * STAND-IN for the public API of Mintegral MBNativeAdvancedHandler: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A native advanced ad: a load builds its view (a plain placeholder), answers loaded and the impression. */
public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private FrameLayout adView;
    private int width;
    private int height;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            adView = new FrameLayout(activity);
            adView.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
            if (width > 0 && height > 0) adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            if (listener != null) listener.onLoadSuccessed(ids);
            if (listener != null) listener.onLogImpression(ids);
        });
    }

    /** The loaded ad's view, or null before a load. */
    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        adView = null;
        listener = null;
    }
}
