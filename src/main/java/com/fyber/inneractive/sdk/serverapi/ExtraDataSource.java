package com.fyber.inneractive.sdk.serverapi;

import java.util.HashMap;

/** Adds its signals to the extra data of an ad unit's request. */
public interface ExtraDataSource {
    void addExtraData(String adUnitId, HashMap hashMap);
}
