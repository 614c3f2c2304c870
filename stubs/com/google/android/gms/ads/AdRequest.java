/*
 * STAND-IN for Google Mobile Ads (AdMob) AdRequest: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder extends AbstractAdRequestBuilder<Builder> {
        /** The bid response the ad is rendered from; the stand-in renders the same ad with or without it. */
        public Builder setAdString(String adString) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
