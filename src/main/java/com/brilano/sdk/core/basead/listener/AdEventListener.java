package com.brilano.sdk.core.basead.listener;

import android.view.View;

/**
 * The listener an own ad's view binder (AdViewBinder.bindDomainInfo) registers the ad's source,
 * domain and warning views with, once each shows its text.
 */
public interface AdEventListener {
    void registerSourceView(View view);

    void registerDomainView(View view);

    void registerWarningView(View view);
}
