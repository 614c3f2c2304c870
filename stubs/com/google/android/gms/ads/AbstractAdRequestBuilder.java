/*
 * STAND-IN for Google Mobile Ads (AdMob) AbstractAdRequestBuilder: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The request steps that every ad request builder shares: its agent and each adapter's extras. */
public abstract class AbstractAdRequestBuilder<T extends AbstractAdRequestBuilder<T>> {
    protected String requestAgent;
    protected final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    @SuppressWarnings("unchecked")
    public T setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
        return (T) this;
    }
}
