package com.kwai.network.framework.adCommon.model;

import com.kwai.network.core.JsonModel;

import java.util.List;

/** The URLs to call when an ad action (show, click, ...) of actionType happens. */
public class AdTrackInfo extends JsonModel {
    public int actionType;
    public List<AdTrackUrl> adTrackUrl;

    public static class AdTrackUrl extends JsonModel {
        public String url;
        public int urlOpenType;
    }
}
