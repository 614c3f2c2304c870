package com.belrenor.adcallback;

/**
 * What a click or show event carries to the interaction listeners: the click's action type and
 * parameter, and the show's position, counts and video flag.
 */
public final class AdEventInfo {
    public int actionType;
    public int actionParam;
    public int position;
    public int count;
    public int primaryValue;
    public int secondaryValue;
    public boolean videoFlag;
}
