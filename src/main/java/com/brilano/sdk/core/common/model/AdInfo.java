package com.brilano.sdk.core.common.model;

/** An own ad's info as AdViewBinder reads it: its mode and the link a click on its view opens (the slot's AdMeta). */
public abstract class AdInfo {
    public abstract int getMode();

    public abstract String getLink();
}
