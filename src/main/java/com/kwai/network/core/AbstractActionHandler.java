package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

import java.util.Map;

/**
 * The base of the node builders whose views bind a model (ViewBindingRender: image, shape, progress,
 * video): such a node is a leaf, so adding its children only logs (ActionHandlerBase is the builders'
 * base Renderer, dispatchAction its addChildren, ActionParams the node's LayoutSpec, named by its id).
 */
public abstract class AbstractActionHandler<T extends BaseModel, R extends ViewBindingRender<T>>
        extends Renderer<T> {

    /**
     * This base only logs the node's id. theme must also be a ServiceHost, or the cast throws
     * ClassCastException.
     */
    @Override
    public void addChildren(Context context, Theme theme, Dimension dimension, LayoutSpec actionParams, AbstractAdView adView, Map extra) {
        R r = (R) adView;
        ValueHelper.logDebug(((ServiceHost) theme).getService(Logger2.class), StringDecoder.d(2862) + actionParams.id + StringDecoder.d(30533));
    }
}
