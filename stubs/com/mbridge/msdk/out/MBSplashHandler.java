/*
 * STAND-IN for the public API of Mintegral MBSplashHandler: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A splash: preLoad answers loaded; show fills the container, answers shown, then dismissed. */
public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setSupportZoomOut(boolean support) {
    }

    public void createZoomOutByType(ZoomOutTypeEnum type) {
    }

    public void setLoadTimeOut(long timeout) {
    }

    public void setOrientation(int orientation) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready) {
            if (showListener != null) showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showListener != null) showListener.onShowSuccessed(ids);
        if (showListener != null) showListener.onDismiss(ids, 2);
    }

    public void loadAndShow(ViewGroup container) {
        ready = true;
        if (loadListener != null) loadListener.onLoadSuccessed(ids, 2);
        show(container);
    }
}
