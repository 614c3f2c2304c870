package com.belrenor.layout2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;

import java.util.HashMap;

/**
 * One feature shown over a video ad. AdFeatureHost builds each feature, hands it the ad, its
 * settings and the views it may attach to (init), and passes every player event on to it
 * (handleEvent) with a copy of the host's extras.
 */
public abstract class BaseFeature {
    public Context context;
    public BaseAdData adInfo;
    public AdRequestInfo adConfig;
    /** The container the feature attaches its own views to. */
    public ViewGroup group;
    /** The host's draw area, or null when the layout has none. */
    public RelativeLayout layout;
    /** The ad's custom view, or null. */
    public View view;
    public int type;
    public AdCallback adCallback;

    public void init(Context context, BaseAdData adInfo, AdRequestInfo adConfig, ViewGroup group, RelativeLayout layout, View view, int type, AdCallback adCallback) {
        this.context = context;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.group = group;
        this.layout = layout;
        this.view = view;
        this.type = type;
        this.adCallback = adCallback;
    }

    public abstract void handleEvent(int event, HashMap extras);
}
