package com.belrenor.ad.ui;

import android.view.ViewGroup;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.splash3.AdCallback;

/**
 * The ad's button area (title and action buttons): inflated into the ad's root view, bound to the
 * ad and its request, reset to the layout's look and enabled once the ad may be acted on.
 */
public interface AdButtonBinder {
    void inflate(ViewGroup adRootView);

    void bind(ViewGroup adRootView, BaseAdData adData, AdRequestInfo adRequestData, boolean splashLayout, AdCallback adCallBack);

    void reset(ViewGroup adRootView);

    void enable(ViewGroup adRootView);
}
