package com.brilano.sdk.core.common.nativead.impl.view;

/** A view NativeAdViewBuilder builds for a mixed native ad shown full screen (BaseScreenATView and its kinds). */
public interface NativeAdView2 {
}
