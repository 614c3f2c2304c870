package com.belrenor.adconfig;

import com.belrenor.ad.offer.AdOffer;

import java.util.Map;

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

    /** Read by the bid load handlers (activation.BidLoadHandler, ReportTask) and their log. */
    public Map params;
    public String errorInfo;
    public int index;
    public String itemId;
    public int state;
    public int code;
    public double bidValue;
    public int mode;
    public int width;
    public int height;
    public long costTime;
    public boolean expired;
    public int lossCode;
    public long expireTime;
    public String pageUrl;
    /** Written by the bid load log (device2.ReportTask, under 81671, 32025 and 1290). */
    public String configKey;
    public int flagCode;
    public String configValue;

    /**
     * Takes a bid's offer: its state (1 for a successful offer, 0 otherwise) and what the status
     * report sends of it under the keys AdOffer.toJson writes them under (itemId 2985 subtitle,
     * code 16443 rating, bidValue 16765 score).
     */
    public final void bind(AdOffer offer, int state) {
        this.offer = offer;
        this.state = state;
        this.itemId = offer.subtitle;
        this.code = offer.rating;
        this.bidValue = offer.score;
    }
}
