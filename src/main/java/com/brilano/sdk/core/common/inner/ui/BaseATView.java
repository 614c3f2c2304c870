/*
 * Abstract RelativeLayout base for ad views. The constructor that takes ad data stores the config,
 * source and extra id, creates an empty click-view list, then calls preInit and initLayout, so
 * subclass overrides run before the subclass constructor body. start runs onStart at most once.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.task.TaskRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseATView extends RelativeLayout {

    protected ScanningAnimButton scanButton;

    protected AdConfig3 adData;
    protected BaseItem adSource;

    protected List<View> clickViews;
    /**
     * Default label taken from a decoded constant.
     */
    String label = StringDecoder.decode(31774);

    String extraId;
    volatile boolean started = false;

    public BaseATView(Context context) {
        super(context);
    }

    public BaseATView(Context context, AdConfig3 adData, BaseItem adSource) {
        this(context, adData, adSource, "");
    }

    public BaseATView(Context context, AdConfig3 adData, BaseItem adSource, String extraId) {
        super(context);
        this.adData = adData;
        this.adSource = adSource;
        this.extraId = extraId;

        clickViews = new ArrayList<>();

        preInit();
        initLayout();
    }

    public void preInit() {
    }

    public abstract void initLayout();

    public abstract void bindAd(TaskRequest task);

    public abstract void setMuted(boolean muted);


    /**
     * synchronized plus the volatile flag make onStart run once even when several threads call
     * this.
     */
    private synchronized void start() {
        if (started) return;

        started = true;
        onStart();
    }

    public abstract void onStart();

    /**
     * Default does nothing; subclasses release their own resources.
     */
    public void destroy() {
        return;
    }

}
