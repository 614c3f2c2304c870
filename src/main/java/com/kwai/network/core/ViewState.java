package com.kwai.network.core;

/** A view's runtime state (AbstractAdView.ViewParams.state); its readers come in with the presenters. */
public class ViewState {
}
