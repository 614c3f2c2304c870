package com.brilano.sdk.core.common.mix.nativead.view;

/** A native ad's view in a mixed-format show (a native ad shown as a splash); no such view is in the tree yet. */
public interface NativeAdView2 {
}
