/*
 * Handles the result of one ADX bid for a single offer within a request session. destroy releases
 * the offer's cache entry once. notifyWin and notifyLose share the notified flag, so only the
 * first of them to run does any work. All three methods lock on this handler. A loss sends a loss
 * notice carrying a mapped reason and the loss price. A win stores an expected price on the bid
 * response's detail and reports an event. Both may save a token from the caller's map into
 * AdCacheStore for the placement.
 */
package com.brilano.sdk.core.basead.adxsupport;

import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.basead.adx.api.IATAdxHandler;
import com.brilano.sdk.core.bid.notice.BidResultNotifier;
import com.brilano.sdk.core.common.AdCache;
import com.brilano.sdk.core.common.AdCacheStore;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdResponseData;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CompareInput;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.CommonUtil2;

import java.util.Map;

public final class AdxHandler implements IATAdxHandler {
    public static String TAG = "acme_adx_handler";
    /**
     * Bid response that loss notices and win events are sent for; its detail receives the expected
     * price on a win.
     */
    private BidResponse request;
    private AdOffer adInfo;
    /**
     * Stops release from running twice; a second destroy only logs an error.
     */
    private boolean destroyed;
    /**
     * Shared by win and lose, so at most one of the two results is ever processed.
     */
    private boolean notified;
    private AdRequestPayload session;

    public AdxHandler(BidResponse bidResponse, AdOffer aTBaseAdInfo, AdRequestPayload payload) {
        this.request = bidResponse;
        this.adInfo = aTBaseAdInfo;
        this.session = payload;
    }

    @Override
    public final void destroy() {
        synchronized (this) {
            if (!this.destroyed) {
                this.destroyed = true;
                Log.i(TAG, SigL360.d(50564) + this.session.getPlacementId() + SigL360.d(50565) + this.adInfo.getUnitId());
                try {
                    // The release is keyed by placement id, offer and request id; any Throwable
                    // from it is printed, not rethrown.
                    AdCache.getInstance().release(this.session.getPlacementId(), this.adInfo, this.session.getRequestId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, SigL360.d(50563));
            }
        }
    }

    @Override
    public final void notifyLose(IATAdxHandler.LOSS_REASON loss_reason, double lossPrice, Map<String, Object> map) {
        synchronized (this) {
            if (this.notified) {
                Log.e(TAG, SigL360.d(50566));
                return;
            }
            // The flag is set before the null and price checks, so a loss that is rejected here
            // still blocks a later notifyWin.
            this.notified = true;
            if (this.request != null && this.adInfo != null) {
                // A zero or negative price, for example 0.0, is logged and no notice is sent.
                if (lossPrice <= 0.0d) {
                    Log.e(TAG, SigL360.d(50567) + lossPrice + SigL360.d(50568));
                    return;
                }
                Log.i(TAG, SigL360.d(50569) + loss_reason + SigL360.d(24109) + lossPrice + SigL360.d(50570) + map);
                try {
                    String lossReason;
                    // LOSS_TO_AUCTION_FLOOR and LOSS_TO_HIGHER_BID get their own reason strings;
                    // any other reason gets the SigL360.d(14965) string.
                    switch (loss_reason) {
                        case LOSS_TO_AUCTION_FLOOR:
                            lossReason = SigL360.d(2956);
                            break;
                        case LOSS_TO_HIGHER_BID:
                            lossReason = SigL360.d(14904);
                            break;
                        default:
                            lossReason = SigL360.d(14965);
                            break;
                    }
                    CompareInput compareInput = new CompareInput(2, this.adInfo, this.session);
                    String winnerText = "";
                    // The map is optional; only String values are used, for the winner text and
                    // for a token saved per placement.
                    if (map != null) {
                        Object winnerValue = map.get(SigL360.d(24111));
                        if (winnerValue instanceof String) {
                            winnerText = winnerValue.toString();
                        }
                        Object tokenValue = map.get(SigL360.d(24113));
                        if (tokenValue instanceof String) {
                            AdCacheStore.getInstance().putToken(this.session.getPlacementId(), (String) tokenValue);
                        }
                    }
                    // A floor loss clears any winner text from the map and drops the placement
                    // manager's first pending item; errors here are printed so the notice is still
                    // sent.
                    if (loss_reason == IATAdxHandler.LOSS_REASON.LOSS_TO_AUCTION_FLOOR) {
                        try {
                            winnerText = "";
                            PlacementAdManager placementAdManager = PlacementAdManager.getOrCreate(SdkCore.getInstance().getContext(), this.session.getPlacementId(), this.session.getFormat());
                            if (placementAdManager != null) {
                                placementAdManager.removeFirstPendingItem();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // This records the price, winner text and reason that BidResultNotifier sends;
                    // any Throwable while building or sending is printed and swallowed.
                    compareInput.setBidResult(lossPrice, winnerText, lossReason);
                    BidResultNotifier.sendLossNotice(this.request, compareInput, false, 28);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void notifyWin(Map<String, Object> map) {
        synchronized (this) {
            if (this.notified) {
                Log.e(TAG, SigL360.d(50566));
                return;
            }
            this.notified = true;
            // A win needs both the response and the offer; if either is null, only the flag
            // changes.
            if (this.request != null) {
                if (this.adInfo != null) {
                    Log.i(TAG, SigL360.d(50571) + map);
                    try {
                        Double expectPrice = null;
                        String predictionId = "";
                        if (map != null) {
                            Object priceValue = map.get(SigL360.d(24115));
                            if (priceValue != null) {
                                try {
                                    // The value's string form is parsed, so "1.25" gives 1.25 and
                                    // Integer 2 gives 2.0; "abc" prints a stack trace and leaves
                                    // the price null.
                                    expectPrice = Double.parseDouble(priceValue.toString());
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                            Object predictionIdValue = map.get(SigL360.d(24111));
                            if (predictionIdValue instanceof String) {
                                predictionId = predictionIdValue.toString();
                            }
                            Object tokenValue = map.get(SigL360.d(24113));
                            if (tokenValue instanceof String) {
                                AdCacheStore.getInstance().putToken(this.session.getPlacementId(), (String) tokenValue);
                            }
                        }
                        // With no usable price, the offer's own price from CommonUtil2 is used and
                        // predictionId is replaced by SigL360.d(50572), overriding any id taken
                        // from the map.
                        if (expectPrice == null) {
                            expectPrice = CommonUtil2.getPrice(this.adInfo);
                            predictionId = SigL360.d(50572);
                        }
                        AdResponseData aTBaseAdRequestInfo = this.request.detail;
                        // A null detail skips only the price update; the event is still reported.
                        if (aTBaseAdRequestInfo != null) {
                            aTBaseAdRequestInfo.setExpectPrice(expectPrice, predictionId);
                        }
                        BidResultNotifier.reportEvent(this.request, this.adInfo, 4);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        }
    }
}
