package com.kwai.network.core;

/** The listener a view's events go to (AbstractAdView.ViewParams.listener); its calls come in with the presenters. */
public class ViewListener {
}
