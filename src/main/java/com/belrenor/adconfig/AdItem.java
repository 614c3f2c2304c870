package com.belrenor.adconfig;

import com.belrenor.ad.offer.AdOffer;

import org.json.JSONObject;

/**
 * One entry of a slot's waterfall: the ad unit it loads (key, slotId), its format and rank, its
 * bid floor, whether it is enabled and whether it triggers a bid (trigger 1), and the offer a bid
 * brought for it.
 */
public final class AdItem {
    public String key;
    public String slotId;
    public String title;
    public String description;
    public int type;
    public int adType;
    public int rank;
    public double ratio;
    public double bidFloor;
    public int trigger;
    public int enabled = 1;
    public AdOffer offer;
    /** The entry's JSON as the server sent it. */
    public JSONObject extras;
}
