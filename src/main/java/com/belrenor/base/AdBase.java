package com.belrenor.base;

import java.io.Serializable;

/**
 * The fields an offer (model2.Campaign3) shares with its base: read from and written to the
 * offer's JSON by Campaign3's parse and toJson, under the same keys.
 */
public class AdBase implements Serializable {
    public String code;
    public String packageId;
    public String channelName;
    public String baseUrl;
    public String typeCode;
    public String bundle;
    public String ownerName;
    public int displayMode;
    public double price;
    public int refreshInterval;
    public String templateName;
    public int script;
    public long createdAt;
}
