package com.belrenor.expressad.splash.view;

import com.belrenor.timer.ViewCleaner;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrenor.expressad.splash.js.SplashJSBridgeImpl;

/**
 * The splash ad's container: it holds the ad's page (or its native layout when the ad is
 * dynamic), the close control and the developer's own container, keeps what is ready (page,
 * image, video), and shows the ad when show() is called.
 */
public class ATSplashView extends FrameLayout {
    private ATSplashWebview splashWebview;
    private ATSplashNativeView splashNativeView;
    private SplashJSBridgeImpl splashJSBridgeImpl;
    private View closeView;
    private ViewGroup devContainer;
    private boolean h5Ready;
    private boolean imageReady;
    private boolean videoReady;
    private boolean dynamicView;
    private boolean allowClickSplash;

    public ATSplashView(Context context) {
        super(context);
    }

    /** Creates the page's web view. */
    public void setSplashWebview() {
        if (splashWebview == null) {
            splashWebview = new ATSplashWebview(getContext());
        }
    }

    public ATSplashWebview getSplashWebview() {
        return splashWebview;
    }

    public void setSplashNativeView(ATSplashNativeView view) {
        splashNativeView = view;
    }

    public SplashJSBridgeImpl getSplashJSBridgeImpl() {
        return splashJSBridgeImpl;
    }

    public void setSplashJSBridgeImpl(SplashJSBridgeImpl bridge) {
        splashJSBridgeImpl = bridge;
        if (splashWebview != null) {
            splashWebview.setObject(bridge);
        }
    }

    public boolean isH5Ready() {
        return h5Ready;
    }

    public void setH5Ready(boolean ready) {
        h5Ready = ready;
    }

    public void setImageReady(boolean ready) {
        imageReady = ready;
    }

    public void setVideoReady(boolean ready) {
        videoReady = ready;
    }

    public boolean isDynamicView() {
        return dynamicView;
    }

    public void setDynamicView(boolean dynamic) {
        dynamicView = dynamic;
    }

    public void setAllowClickSplash(boolean allow) {
        allowClickSplash = allow;
        setClickable(allow);
    }

    public void setCloseView(TextView view) {
        closeView = view;
    }

    public void setCloseView(ViewGroup view) {
        closeView = view;
    }

    public void setDevContainer(ViewGroup container) {
        devContainer = container;
    }

    /** The close label shows the seconds left. */
    public void updateCountdown(int seconds) {
        if (closeView instanceof TextView && seconds >= 0) {
            ((TextView) closeView).setText(String.valueOf(seconds));
        }
    }

    /**
     * Lays the ad out: its native view when the ad is dynamic, else its page, with the close
     * control on top; then the container goes into the developer's container.
     */
    public void show() {
        removeAllViews();
        View content = dynamicView && splashNativeView != null ? splashNativeView : splashWebview;
        if (content != null) {
            ViewCleaner.removeFromParent(content);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (closeView != null) {
            ViewCleaner.removeFromParent(closeView);
            addView(closeView);
        }
        if (devContainer != null && getParent() != devContainer) {
            ViewCleaner.removeFromParent(this);
            devContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Takes the ad off screen and releases its page. */
    public void destroy() {
        removeAllViews();
        ViewCleaner.removeFromParent(this);
        if (splashWebview != null) {
            splashWebview.destroy();
            splashWebview = null;
        }
        splashNativeView = null;
        splashJSBridgeImpl = null;
        closeView = null;
        devContainer = null;
    }
}
