package com.belrenor.adconfig;

import com.belrenor.ad.offer.AdOffer;

import java.util.Map;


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
    /** The entry's JSON as the server sent it, as a map (BidAdHandler reads its options from it). */
    public Map<String, Object> extras;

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
    /** Read from the entry under 32025, the key the bid load log writes it under; 66 as ReportData.subType. */
    public int flagCode = 66;
    public String configValue;

    /**
     * Read by the bid load (activation.BidAdHandler) into the request's report data: the bid's
     * token, note, source SDK and position, its display type, location and status; their keys are
     * hidden strings that the part does not hold, so they keep their defaults.
     */
    public long endValue;
    public int retryCount;
    public String itemToken;
    public String note;
    public int displayType;
    public double latitude;
    public double accuracy;
    public double longitude;
    public int status;
    public int sourceType;
    public String clickUrl;
    public int itemType;
    public String sdkName;
    public int position;
    public SessionInfo sessionInfo;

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
