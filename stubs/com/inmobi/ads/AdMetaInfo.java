// Stand-in for InMobi's SDK (com.inmobi.ads, not served): what a loaded ad tells about itself. The
// ad service is not rebuilt, so it carries only the placement it was loaded for.
package com.inmobi.ads;

public class AdMetaInfo {
    private final long placementId;

    public AdMetaInfo(long placementId) {
        this.placementId = placementId;
    }

    public long getPlacementId() {
        return placementId;
    }
}
