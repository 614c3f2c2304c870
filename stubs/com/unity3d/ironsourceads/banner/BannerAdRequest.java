/*
 * STAND-IN for IronSource (LevelPlay) BannerAdRequest: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads.banner;

import android.content.Context;

import com.unity3d.ironsourceads.AdSize;

/** One bidding banner load: where, with which bid response, at which size. */
public class BannerAdRequest {
    final Context context;
    final String adm;

    private BannerAdRequest(Context context, String adm) {
        this.context = context;
        this.adm = adm;
    }

    public static class Builder {
        private final Context context;
        private final String adm;

        /** The stand-in serves any instance at any size; the bid response (adm) decides the load. */
        public Builder(Context context, String instanceId, String adm, AdSize size) {
            this.context = context;
            this.adm = adm;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(context, adm);
        }
    }
}
