package com.kwai.network.framework.adCommon.model;

import com.kwai.network.core.JsonModel;

import java.util.List;

/** One filled ad: its ids, price, creative package and tracking URLs. */
public class KNAdInfo extends JsonModel {
    public long campaignId;
    public long unitId;
    public long creativeId;
    public int knAdType;
    public int sourceType;
    public String price;
    public String llsid;
    public KNPackInfo knPackInfo;
    public List<AdTrackInfo> adTrackInfo;
}
