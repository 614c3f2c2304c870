package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.task.SplashConfig;
import com.brilano.sdk.core.common.inner.task.TaskRequest;

/**
 * The base of the splash views the SDK lays out natively from an own ad (AsseblemSplashATView):
 * BaseATView builds it, and its layout step inflates the subclass's layout, which then finds its
 * views (bindViews) and fills the background (setupBackground). A still picture has no sound and
 * nothing to start.
 */
public abstract class BaseSdkSplashATView extends BaseATView {
    /** Set in preInit, before BaseATView lays the view out (subclass fields are not yet set then). */
    protected AdConfig3 adConfig;
    protected BaseItem adInfo;
    protected ScanningAnimButton ctaButton;
    protected SplashConfig splashConfig;

    public BaseSdkSplashATView(Context context) {
        super(context);
    }

    public BaseSdkSplashATView(Context context, AdConfig3 adConfig, BaseItem adInfo, SplashConfig splashConfig) {
        super(context, adConfig, adInfo);
        this.splashConfig = splashConfig;
    }

    @Override
    public void preInit() {
        this.adConfig = adData;
        this.adInfo = adSource;
    }

    @Override
    public void initLayout() {
        inflateLayout();
    }

    public abstract void inflateLayout();

    public abstract void bindViews();

    /** Called by the subclass once its layout is inflated. */
    public void onLayoutInflated() {
        bindViews();
        setupBackground();
    }

    public void setupBackground() {
    }

    @Override
    public void bindAd(TaskRequest task) {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void onStart() {
    }
}
