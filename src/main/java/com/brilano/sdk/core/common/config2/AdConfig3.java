package com.brilano.sdk.core.common.config2;

import java.io.Serializable;

/**
 * Where an own ad (mix-ad slot, ADX ad) is shown: the request, placement and ad source it came
 * from, its network, format and traffic group, its position and show index in the slot, its bid
 * and price, and its display settings (meta).
 */
public class AdConfig3 implements Serializable {
    public String requestId;
    public String placementId;
    public String adSourceId;
    public int networkId;
    public String format;
    public String groupId;
    public String segmentId;
    public String trafficId;
    public int position;
    public int showIndex;
    public String scenarioId;
    public String bidId;
    public double ecpm;
    public AdMeta meta;
    /** The parts of BaseAdStore's stored-value key; for its reader, no JSON key in the tree. */
    public String keyPrefix;
    public String keyName;
    public int keyIndex;
    /** Read by PlacementAdManager.buildRequestKey (plain; nothing in the tree sets them). */
    public String batchToken;
    public String providerId;
    public String modeFlag;

    // What AdRequestInfo2.copyFromConfig copies; nothing in the tree fills them.
    public String adSlotId;
    public String adType;
    public int sdkVersion;
    public int networkType;
    public String jsonArrayData;
    public String requestSign;
    /** The two times BaseATActivity adds up and reports when its screen ends (plain; nothing sets them). */
    public long startTime;
    public long endTime;
    public int channelSource;

    /** The slot's type as AdViewBinder reads it (types 28 and 34 get their own styling); plain, nothing in the tree sets it. */
    public int type;
}
