package com.mbridge.msdk.out;

import android.view.ViewGroup;

import com.mbridge.msdk.splash.middle.SplashAdController;

/**
 * The public splash API on the SDK's splash controller: preLoad loads the unit's campaign, show
 * puts it in the app's container, loadAndShow loads and shows at once.
 */
public class MBSplashHandler {
    private final SplashAdController controller;

    public MBSplashHandler(String placementId, String unitId) {
        controller = new SplashAdController(null, placementId, unitId);
    }

    public void setSupportZoomOut(boolean support) {
        controller.setZoomEnabled(support);
    }

    public void createZoomOutByType(ZoomOutTypeEnum type) {
        controller.createPopView(type);
    }

    /** The load's time limit, in seconds. */
    public void setLoadTimeOut(long timeout) {
        controller.setTimeout(timeout);
    }

    public void setOrientation(int orientation) {
        controller.setOrientation(orientation);
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        controller.setLoadListener(listener);
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        controller.setShowListener(listener);
    }

    public void preLoad() {
        controller.loadAdNow("");
    }

    public boolean isReady() {
        return controller.hasCachedAd("");
    }

    public void show(ViewGroup container) {
        controller.showAdInContainer("", container);
    }

    public void loadAndShow(ViewGroup container) {
        controller.loadAdInContainer("", container);
    }
}
