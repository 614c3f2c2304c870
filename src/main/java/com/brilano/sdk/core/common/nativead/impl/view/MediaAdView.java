package com.brilano.sdk.core.common.nativead.impl.view;

/**
 * A full-screen ad view that shows the network's own media view: BaseATActivity makes it the
 * content directly. No such view is in the tree.
 */
public interface MediaAdView extends NativeAdView2 {
}
