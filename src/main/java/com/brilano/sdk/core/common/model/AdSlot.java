package com.brilano.sdk.core.common.model;

/** Where an own ad's built-in view shows: the slot's type (28 and 34 get their own styling in AdViewBinder) and the ad's info. */
public class AdSlot {
    public final int type;
    public final AdInfo info;

    public AdSlot(int type, AdInfo info) {
        this.type = type;
        this.info = info;
    }
}
