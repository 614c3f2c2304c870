package com.kwai.network.core;

/** A view's style record (AbstractAdView.ViewParams.style); its readers come in with the presenters. */
public class ViewInfo {
}
