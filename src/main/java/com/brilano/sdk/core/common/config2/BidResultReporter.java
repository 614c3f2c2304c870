/*
 * Collects the bid results of one request and reports them once, after a winner is known.
 * setPendingBids must come first. It ties the reporter to a request id and keeps the list only if
 * some bid comes from network firm 8 with bidding enabled and report mode 1; otherwise it marks
 * the request as already reported. report then takes the same lock, sorts the kept bids and
 * describes the winning unit and the bids ranked after it. It converts prices with toRmb, passes
 * the JSON strings to AdReporter and drops the list.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDKUtils;
import com.brilano.sdk.core.api.IATThirdPartyMaterial;
import com.brilano.sdk.core.net.bid.BidResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BidResultReporter {

    private final String presetValue = SigL360.d(102408);

    /**
     * hasBids, pendingBids, reported and placementKey are only read or written while holding this
     * object's monitor.
     */
    private boolean hasBids;
    private List<BidResult> pendingBids;
    private boolean reported;
    private String placementKey;

    // Converts a USD price to RMB when a positive exchange rate is configured
    private static double toRmb(double price) {
        // With a rate of 7.2, a price of 1.5 becomes 10.8; a zero or negative rate returns the
        // price unchanged.
        if (ATSDKUtils.getUsdChangeToRmbRate() > 0.0) {
            return ATSDKUtils.getUsdChangeToRmbRate() * price;
        }
        return price;
    }

    public final synchronized void setPendingBids( String requestId, List<BidResult> pendingBids) {

        // A repeat call for the same id after reporting is ignored, so a finished request cannot
        // be armed again, while a new id resets the state.
        if (TextUtils.equals(this.placementKey, requestId)) {
            if (this.reported) {
                return;
            }
        }
        this.placementKey = requestId;

        boolean hasMyNetwork = false;
        if (pendingBids != null && pendingBids.size() > 0) {
            for (int i = 0; i < pendingBids.size(); i++) {
                // The adapter and its unit group info are used without a null check here, so a bid
                // lacking either throws from this method.
                AdOffer unitGroupInfo = pendingBids.get(i).getAdapter().getUnitGroupInfo();
                if (unitGroupInfo.getNetworkFirmId() == 8
                        && unitGroupInfo.isBiddingEnabled()
                        && unitGroupInfo.getReportMode() == 1) {
                    hasMyNetwork = true;
                    break;
                }
            }
        }

        this.hasBids = hasMyNetwork;

        if (hasMyNetwork) {
            this.pendingBids = pendingBids;
            this.reported = false;
        } else {
            // With no qualifying bid, reported is set so report returns at once for this id.
            this.pendingBids = null;
            this.reported = true;
        }
    }

    public final void report( String requestId, String adSourceId, String userId) {

        synchronized (this) {
            // The second argument must equal the id given to setPendingBids; requestId is only
            // passed on to AdReporter.
            if (TextUtils.equals(this.placementKey, adSourceId)
                    && this.hasBids
                    && !this.reported) {

                if (this.pendingBids != null && this.pendingBids.size() > 0) {
                    try {
                        // Set before the work so a failure is not retried; the catch swallows it
                        // and the list stays in place.
                        this.reported = true;
                        List<Integer> networkFirmIdList = new ArrayList<>();
                        // Sorts the stored list in place by BidResult's natural order; the
                        // winner's position in that order decides which bids count as ranked after
                        // it.
                        Collections.sort(this.pendingBids);
                        JSONObject useAd = new JSONObject();
                        JSONObject inAdScore = new JSONObject();
                        JSONObject otherScore = new JSONObject();
                        String winGroupId = "";
                        double myhbBidPrice = 0;
                        // Stays at Integer.MAX_VALUE when no unit id equals userId, so no other
                        // bid is scored and the report carries an empty winGroupId and empty JSON
                        // objects.
                        int winGIndex = Integer.MAX_VALUE;
                        for (int i = 0; i < this.pendingBids.size(); i++) {
                            BidResult bidResult = pendingBids.get(i);

                            if (bidResult.getAdapter() != null && bidResult.getAdapter().getUnitGroupInfo() != null) {
                                AdOffer unitGroupInfo = bidResult.getAdapter().getUnitGroupInfo();
                                if (TextUtils.equals(userId, unitGroupInfo.getUnitId())) {
                                    winGroupId = bidResult.getRequestInfo().getGroupId();
                                    useAd.put(SigL360.d(16443), unitGroupInfo.getNetworkFirmId());
                                    useAd.put(SigL360.d(1302), toRmb(unitGroupInfo.getEcpm()));

                                    IATThirdPartyMaterial material = bidResult.getThirdPartyMaterial();
                                    if (material != null) {
                                        useAd.put(SigL360.d(102409), material.getAdvertiserName());
                                        useAd.put(SigL360.d(4631), material.getTitle());
                                        useAd.put(SigL360.d(5192), material.getMainImageUrl());
                                        useAd.put(SigL360.d(33017), material.getDescriptionText());
                                        useAd.put(SigL360.d(5190), material.getVideoUrl());
                                    }
                                    winGIndex = i;
                                }
                            }
                            // Only bids sorted after the winner are described: with the winner at
                            // index 2, entries 3 onward count and 0 and 1 are skipped.
                            if (i > winGIndex) {
                                if (bidResult.getAdapter() != null && bidResult.getAdapter().getUnitGroupInfo() != null) {
                                    AdOffer unitGroupInfo = bidResult.getAdapter().getUnitGroupInfo();
                                    Map<String, Object> gg;
                                    if (bidResult.getThirdPartyMaterial() != null) {
                                        gg = bidResult.getThirdPartyMaterial().getNetworkInfoMap();
                                    } else {
                                        gg = bidResult.getAdapter().getNetworkInfoMap();
                                    }
                                    String timess = bidResult.getAdapter().getNetworkPlacementId();
                                    if (unitGroupInfo.getNetworkFirmId() == 8) {
                                        // Takes the first nonzero converted eCPM among firm 8 bids
                                        // after the winner; a zero eCPM leaves it open for the
                                        // next one.
                                        if (myhbBidPrice == 0) {
                                            myhbBidPrice = toRmb(unitGroupInfo.getEcpm());
                                        }
                                        if (!TextUtils.isEmpty(timess)) {
                                            String requestTimeMs = "";
                                            if (gg != null) {
                                                Object value = gg.get(SigL360.d(5429));
                                                if (value != null) {
                                                    requestTimeMs = value.toString();
                                                }
                                            }
                                            // Time from the request start to the bid's load; a
                                            // load at 1500 and a start at 1200 give "300".
                                            String timess2 = String.valueOf(bidResult.getLoadTime() - bidResult.getRequestInfo().getStartTime());
                                            otherScore.put(timess, requestTimeMs + SigL360.d(587) + timess2 + SigL360.d(587) + toRmb(unitGroupInfo.getEcpm()));
                                        }
                                    } else if (!networkFirmIdList.contains(unitGroupInfo.getNetworkFirmId())) {
                                        networkFirmIdList.add(unitGroupInfo.getNetworkFirmId());
                                        inAdScore.put("" + unitGroupInfo.getNetworkFirmId(), toRmb(unitGroupInfo.getEcpm()));
                                    }
                                }
                            }
                        }
                        com.brilano.sdk.core.common.report.AdReporter.reportRequestTimes(requestId, adSourceId, winGroupId, myhbBidPrice, otherScore.toString(), useAd.toString(), inAdScore.toString());
                        // Cleared only when the report call completes without throwing.
                        this.pendingBids = null;
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }


}
