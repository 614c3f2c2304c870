/*
 * STAND-IN for IronSource (LevelPlay) InitRequest: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads;

import java.util.List;

/** The start request: the app key and the legacy formats it serves. */
public class InitRequest {
    private final String appKey;

    private InitRequest(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withLegacyAdFormats(List<IronSourceAds.AdFormat> formats) {
            return this;
        }

        public InitRequest build() {
            return new InitRequest(appKey);
        }
    }
}
