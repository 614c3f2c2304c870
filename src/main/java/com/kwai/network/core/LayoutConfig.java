package com.kwai.network.core;

/** A view's layout settings (AbstractAdView.ViewParams.layoutConfig); its readers come in with the layouts. */
public class LayoutConfig {
}
