package com.brilano.sdk.core.common.config2;

import org.json.JSONObject;

/**
 * The base of one ad request's state (AdRequestPayload extends it): the placement, request and ad
 * source it belongs to, the network firm, and the ids the reporters copy into their records. The
 * loader fills the public fields directly (AdUnitBuilder sets status, mode and level; the adapter's
 * versions are copied in), the rest through the setters below.
 */
public abstract class AdDetails {
    public int status;
    public int mode;
    public int level;
    public int requestMode;
    public String trackId;
    public String extraId;
    public String url;
    public String networkSdkVersion;
    public String adapterVersion;
    /** Kept as text: the payload compares it with the firm ids it reports specially. */
    protected String networkFirmId;
    protected String originPlacementId;
    protected Object commonExtra;
    protected String placementId;
    protected String requestId;
    protected String adSourceId;
    protected String groupName;
    protected String customValue;
    protected String segmentId;
    protected int segmentIndex;
    protected int settingVersion;
    protected String format;
    protected int priority;
    /** The request's index in its placement's sequence (AdUnitBuilder copies it from the offer). */
    public int requestIndex;
    /** The ad source's display name (AdUnitBuilder: the offer's or the bid's, a default when empty). */
    protected String sourceName;

    public void setPlacementId(String value) {
        placementId = value;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setRequestId(String value) {
        requestId = value;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setNetworkFirmId(int value) {
        networkFirmId = String.valueOf(value);
    }

    /** The firm id as a number; -1 while unset or not numeric. */
    public int getNetworkFirmId() {
        try {
            return Integer.parseInt(networkFirmId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getFirmIdText() {
        return networkFirmId;
    }

    public void setAdSourceId(String value) {
        adSourceId = value;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getSourceId() {
        return adSourceId;
    }

    public void setSourceName(String value) {
        sourceName = value;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCustomValue() {
        return customValue;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSettingVersion(int value) {
        settingVersion = value;
    }

    public int getSettingVersion() {
        return settingVersion;
    }

    public int getLevel() {
        return level;
    }

    public void setFormat(String value) {
        format = value;
    }

    public String getFormat() {
        return format;
    }

    public void setPriority(int value) {
        priority = value;
    }

    public int getPriority() {
        return priority;
    }

    public int getRequestIndex() {
        return requestIndex;
    }

    /**
     * The payload for an event code; AdRequestPayload adds its fields to the object returned here.
     * The base's own report keys are hidden strings that no caller shows, so none are written here.
     */
    public JSONObject buildPayload(int code) {
        return new JSONObject();
    }

    // What AdResponseData reads from its ad data. The cost is the payload's
    // (AdRequestPayload holds it); the texts and the extra are plain, filled by no parser in the tree.
    private String extra;
    private JSONObject extraJsonObject;
    private String title;
    private String description;

    public abstract double getCost();

    public String getExtra() {
        return extra;
    }

    public JSONObject getExtraJson() {
        return extraJsonObject;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
