package com.kwai.network.core;

/** Holds a rendered view (AbstractAdView.ViewParams.holder): NodeBuilderRegistry sets it once the node's view is built. */
public class ViewHolder {
    public AbstractAdView<?> view;
}
