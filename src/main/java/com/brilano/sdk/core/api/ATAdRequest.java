package com.brilano.sdk.core.api;

import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;

/** A load call's optional request details: the ADX bid floor, the preload request and the channel source
 * (an int: AdRequestInfo2 keeps it in its int channelSource, whose fallback is SdkCore's debug level). */
public class ATAdRequest {
    private ATAdxBidFloorInfo bidFloorInfo;
    private MgPreLoadAdRequest preLoadInfo;
    private int channelSource;

    public ATAdxBidFloorInfo getATAdxBidFloorInfo() {
        return bidFloorInfo;
    }

    public MgPreLoadAdRequest getPreLoadInfo() {
        return preLoadInfo;
    }

    public int getChannelSource() {
        return channelSource;
    }
}
