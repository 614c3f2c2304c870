/*
 * Holds one ad offer's bidding, pricing, loss and display details on top of the base offer, and
 * turns them into a flat JSON string for callers that need a text form. Both constructors fix the
 * currency to USD, and only the second also records a score. toJson reads inherited and local
 * fields alike, so its output reflects whatever state the offer holds when it is called.
 */
package com.belrenor.ad.offer;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.sdk.api.SDMAdConst;
import com.belrenor.sdk.api.format.SDMLossInfo;

import org.json.JSONObject;

public final class AdOffer extends BaseOffer {
    public double originPrice;
    public double bidPrice;
    public double floorPrice;
    public String adSourceId;
    public String extraInfo;
    public JSONObject extraJson;
    public String winnerId;
    public int winnerType;
    public String winnerName;
    public int lossCode;
    public boolean hasVideo;
    public String tag;
    public String expireTime;
    public long startTime;
    public long endTime;
    public String subtitle;
    public String pageUrl;
    public int rating;
    public boolean isCached;
    public int type;
    public String token;
    public String packageName;
    public String name;
    public JSONObject customJson;
    public String scenarioId;
    public String lossReason;
    public SDMLossInfo lossInfo;
    public String reason = "";
    public double ecpm = 0;
    /**
     * Stays -1 until some caller assigns a position, and toJson writes it unchanged, so -1 reaches
     * the JSON when no order was set.
     */
    public int sortIndex = -1;
    public int retryCount = 0;


    public AdOffer(boolean studio, double price, String name, String subtitle, String packageName,
                   String deeplink, String token) {
        super(studio, price, name, subtitle, packageName, deeplink, token, SDMAdConst.CURRENCY.USD);
    }

    public AdOffer(boolean studio, double score, double price, String name, String subtitle,
                   String packageName, String deeplink, String token) {
        super(studio, price, name, subtitle, packageName, deeplink, token, SDMAdConst.CURRENCY.USD);
        // Set after super returns, so the base constructor never sees this score; the other
        // constructor leaves it at the inherited default.
        this.score = score;
    }

    public final String toJson() {
        // Every field goes into one flat object except the winner details, which nest under their
        // own key. All the put calls share one try block, so an exception stops serialization at
        // that point and the text holds only the keys added before it. For example, a NaN in
        // bidPrice makes JSONObject reject the value, so floorPrice and everything after it are
        // missing.
        JSONObject json = new JSONObject();
        try {
            json.put(SigL360.d(24365), requestId);
            json.put(SigL360.d(24366), name);
            json.put(SigL360.d(24367), bidId);
            json.put(SigL360.d(1302), price);
            json.put(SigL360.d(24368), networkFirmId);
            json.put(SigL360.d(24369), networkName);
            json.put(SigL360.d(2985), subtitle);
            json.put(SigL360.d(16443), rating);
            json.put(SigL360.d(654), isSuccess? 1:0);
            json.put(SigL360.d(721), type);
            json.put(SigL360.d(722), currency);
            json.put(SigL360.d(24370), startTime);
            json.put(SigL360.d(24371), endTime);
            json.put(SigL360.d(24372), hasVideo);
            json.put(SigL360.d(16733), tag);
            json.put(SigL360.d(24373),errorMsg);
            json.put(SigL360.d(16764),token);
            json.put(SigL360.d(16739), originPrice);
            json.put(SigL360.d(24374), bidPrice);
            json.put(SigL360.d(24375), floorPrice);
            json.put(SigL360.d(11422), adSourceId);
            json.put(SigL360.d(24376), packageName);
            json.put(SigL360.d(24377), expireAt);
            json.put(SigL360.d(16765),score);
            json.put(SigL360.d(24378),extra);
            json.put(SigL360.d(5429),extraInfo);
            json.put(SigL360.d(24379), ecpm);
            if (extraJson != null) {
                json.put(SigL360.d(24380), extraJson);
            }
            // The winner object is added only when winnerId is non-empty, and winnerName only when
            // it is non-empty too, so a missing name leaves just the id and type.
            if (!TextUtils.isEmpty(winnerId)) {
                JSONObject winnerJson = new JSONObject();
                winnerJson.put(SigL360.d(24381), winnerId);
                winnerJson.put(SigL360.d(745), winnerType);
                if (!TextUtils.isEmpty(winnerName)) {
                    winnerJson.put(SigL360.d(24382), winnerName);
                }
                json.put(SigL360.d(24383), winnerJson);
            }
            json.put(SigL360.d(24384), sortIndex);
            json.put(SigL360.d(24385), reason);
            json.put(SigL360.d(24386), lossReason);
            json.put(SigL360.d(24387), lossCode);
            json.put(SigL360.d(24388), sortPriority);
            json.put(SigL360.d(16553), scenarioId);
        } catch (Throwable ignored) {
        }
        return json.toString();
    }
}
