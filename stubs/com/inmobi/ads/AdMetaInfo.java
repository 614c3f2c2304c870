// Stand-in for InMobi's SDK (com.inmobi.ads, not served): what a loaded ad tells about itself. The
// ad service is not rebuilt, so it carries the placement it was loaded for, or the creative id and
// bid transaction of an ad that the SDK's own ad unit loaded.
package com.inmobi.ads;

public class AdMetaInfo {
    private final long placementId;
    private final String creativeID;
    private final String bidInfo;

    public AdMetaInfo(long placementId) {
        this.placementId = placementId;
        this.creativeID = null;
        this.bidInfo = null;
    }

    /** The meta info of an ad that the SDK's ad unit loaded: its creative id and its bid's transaction. */
    public AdMetaInfo(String creativeID, String bidInfo) {
        this.placementId = 0L;
        this.creativeID = creativeID;
        this.bidInfo = bidInfo;
    }

    public String getCreativeID() {
        return creativeID;
    }

    public long getPlacementId() {
        return placementId;
    }
}
