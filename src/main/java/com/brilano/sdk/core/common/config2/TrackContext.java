package com.brilano.sdk.core.common.config2;

/**
 * Where an own ad's item events happen, as the reporter reads them: the format and network firm
 * of the placement, the item's display setting, the offer, request and placement ids, when the
 * request was made and the show scene.
 */
public class TrackContext {
    public int format;
    public int networkFirmId;
    public ItemSetting setting;
    public String offerId;
    public String requestId;
    public String placementId;
    public long requestTime;
    public String scene;
}
