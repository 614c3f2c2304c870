package com.belrenor.adinfo;

/**
 * The device parameters DeviceUtils2.getDeviceParams gathers once: the placement type and size,
 * and the probe results (permission, class, field and method flags).
 */
public final class AdSize2 {
    public int type;
    public int width;
    public int height;
    public int permissionFlag = -1;
    public int classFlag = -1;
    public int fieldValue = -1;
    public int methodValue = -1;
    /** 1 when the device shows HTML and runs JS pages (ad.state.OfferStateUpdater, state 6); nothing in this part fills them. */
    public int htmlEnabled;
    public int jsEnabled;
}
