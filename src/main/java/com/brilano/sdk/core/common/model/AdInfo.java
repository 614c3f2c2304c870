package com.brilano.sdk.core.common.model;

/** An own ad's info as AdViewBinder reads it: its mode and the link a click on its view opens. */
public abstract class AdInfo {
    public abstract int getMode();

    public abstract String getLink();
}
