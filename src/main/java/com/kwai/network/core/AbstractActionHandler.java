package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

import java.util.Map;

public abstract class AbstractActionHandler<T extends BaseModel, R extends ViewBindingRender<T>>
        extends ActionHandlerBase {

    /**
     * This base only logs the action name. theme must also be a ServiceHost, or the cast throws
     * ClassCastException.
     */
    @Override
    public void dispatchAction(Context context, Theme theme, Dimension dimension, ActionParams actionParams, AbstractAdView adView, Map extra) {
        R r = (R) adView;
        ValueHelper.logDebug(((ServiceHost) theme).getService(Logger2.class), StringDecoder.d(2862) + actionParams.name + StringDecoder.d(30533));
    }
}
