/*
 * Holds the state of one ad load request in public fields and makes derived copies of it for later
 * steps. copyWith is the shared base: each public copy method starts from it, puts in a new offer
 * list and copies most fields by reference, so copies share context, maps, config and listener
 * objects with the source. prepareBids adds the bidding step. It orders the given offers, loads an
 * adapter for the first one and asks it for an inner bid token. It stores the resulting JSON with
 * that offer in bidResult and carries callback and errorHandler across.
 */
package com.brilano.sdk.core.common.config2;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.common.LoadController;
import com.brilano.sdk.core.common.pipeline.OfferSelector;
import com.brilano.sdk.core.net.bid.BidTokenPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequest {

    public static final String TAG = "mm";

    /**
     * 拷贝一份当前请求信息
     */
    private BidRequest copyWith(List<AdOffer> rankedOffers) {
        BidRequest bidRequest = new BidRequest();
        bidRequest.context = this.context;

        bidRequest.placementId = this.placementId;

        bidRequest.adType = this.adType;
        bidRequest.priority = this.priority;
        bidRequest.startTime = this.startTime;

        bidRequest.requestFactory = this.requestFactory;
        // A negative timeout becomes 10000 ms in the copy, while zero and positive values pass
        // through: -1 turns into 10000, but 0 stays 0.
        if (this.timeoutMillis < 0) {
            bidRequest.timeoutMillis = 10000L;
        } else {
            bidRequest.timeoutMillis = this.timeoutMillis;
        }

        bidRequest.loaded = this.loaded;
        bidRequest.adUnitId = this.adUnitId;
        bidRequest.placementName = this.placementName;

        bidRequest.offers = rankedOffers;
        bidRequest.extras = this.extras;

        bidRequest.expireTime = this.expireTime;

        bidRequest.config = this.config;
        bidRequest.listener = this.listener;

        bidRequest.maxRetries = this.maxRetries;
        bidRequest.priceMap = this.priceMap;
        bidRequest.successCount = this.successCount;
        bidRequest.network = this.network;

        bidRequest.tracker = this.tracker;

        bidRequest.bidFloor = this.bidFloor;

        bidRequest.sessionId = this.sessionId;
        bidRequest.price = this.price;
        bidRequest.retryCount = this.retryCount;
        bidRequest.status = this.status;
        bidRequest.adSource = this.adSource;
        bidRequest.loadTime = this.loadTime;
        return bidRequest;
    }

    private BidRequest copyForRetry(List<AdOffer> bestSelectionList) {

        BidRequest bidRequest = this.copyWith(bestSelectionList);

        bidRequest.adUnitId = this.adUnitId;
        bidRequest.startTime = this.startTime;
        return bidRequest;
    }

    public final BidRequest withOffers(List<AdOffer> rankedOffers) {
        return copyWith(rankedOffers);
    }

    /**
     * Copies this request and attaches the inner bid token built for the first offer.
     */
    public final BidRequest prepareBids(List<AdOffer> bestSelectionList, List<AdOffer> offerList) {
        String bidTokenKey = SigL360.d(6382);
        BidRequest bidRequest = this.copyWith(bestSelectionList);

        bidRequest.bidToken = this.bidToken;
        // With a null or empty offerList, the result is only the copy plus bidToken, callback and
        // errorHandler; bidResult and sortedOffers stay null.
        if (null != offerList && offerList.size() > 0) {
            // Sorts the caller's list in place by AdOffer's natural ordering before
            // weightedShuffle reorders it. The token is built for the first element of the
            // returned list.
            Collections.sort(offerList);

            offerList = com.brilano.sdk.core.common.util.CommonUtil2.weightedShuffle(offerList, null);

            AdOffer topOffer = offerList.get(0);
            List<Integer> list = new ArrayList<>();
            List<String> multilibList = new ArrayList<>();
            Map<String, String> multilibMap = new LinkedHashMap<>();

            // Collects offers of source type 7: their unit ids as integers for the JSON array
            // added below, and a map from unit id to extraInfo for the adapter. Integer.parseInt
            // runs outside the try block, so a non-numeric unit id on such an offer throws out of
            // prepareBids.
            for (AdOffer offer : offerList) {
                if (offer.getSourceType() == 7) {
                    list.add(Integer.parseInt(offer.getUnitId()));
                    multilibList.add(offer.getUnitId());
                    multilibMap.put(offer.getUnitId(), offer.extraInfo);
                }
            }

            AdapterResult adapterResult = com.brilano.sdk.core.common.util.AdAdapterLoader.loadAdapter(topOffer);
            ATBaseAdAdapter internalAdapter = null;
            if (adapterResult != null) {
                internalAdapter = adapterResult.adapter;
            }
            // When no adapter loads, the loader result records the error message and the copy is
            // returned without bidResult.
            if (internalAdapter == null) {
                if (adapterResult != null) {
                    adapterResult.setErrorMessage(SigL360.d(16784));
                }
            } else {
                ATAdRequest adRequest = null;
                if (this.config != null) {
                    adRequest = config.getAdRequest();
                }

                Map<String, Object> bannerMap = requestFactory.getAdInfo().buildRequestParams(adType, placementId, topOffer, adRequest);
                JSONObject pcpcJsonObject = internalAdapter.getInnerBidToken(com.brilano.sdk.core.common.control.SdkCore.getInstance().getContext(), bannerMap, multilibMap);
                // A null token JSON from the adapter leaves bidResult and sortedOffers unset on
                // the copy.
                if (pcpcJsonObject != null) {
                    String requestCount = String.valueOf(bidRequest.priority);

                    requestFactory.getAdInfo();

                    com.brilano.sdk.core.net.request.BidRequestParams.fill(pcpcJsonObject, requestCount, topOffer, bidRequest);

                    // requestType stays 0 only when the priority string hashes to 50 (for an int
                    // priority, only "2") and equals SigL360.d(1843). Hash 52 (only "4") together
                    // with a match on SigL360.d(704) gives 1, and any other priority gives -1.
                    int requestType = 0;
                    try {
                        String keyRequestCount = String.valueOf(bidRequest.priority);
                        // Branches on the request count: 0 for the first match, 1 for the second, -1 otherwise
                        int hashCode = keyRequestCount.hashCode();
                        if (hashCode != 50) {
                            if (hashCode == 52 && keyRequestCount.equals(SigL360.d(704))) {
                                requestType = 1;
                            } else {
                                requestType = -1;
                            }
                        } else if (!keyRequestCount.equals(SigL360.d(1843))) {
                            requestType = -1;
                        }
                        String statusKey = SigL360.d(16771);
                        // For type 0 the token is read back from freshly built request params
                        // under bidTokenKey. If that key is absent, get returns null and toString
                        // throws, and the catch then skips the remaining puts, including the unit
                        // id array.
                        if (requestType == 0) {
                            ATAdRequest myAdRequest = null;
                            if (bidRequest.config != null) {
                                myAdRequest = bidRequest.config.getAdRequest();
                            }
                            String token = bidRequest.requestFactory.getAdInfo().buildRequestParams(bidRequest.adType, bidRequest.placementId, topOffer, myAdRequest).get(bidTokenKey).toString();
                            if (!TextUtils.isEmpty(token)) {
                                pcpcJsonObject.put(bidTokenKey, token);
                            }
                        } else if (requestType == 1) {
                            pcpcJsonObject.put(statusKey, 2);
                        }
                        // When successCount equals the number of offers, the status key is set to
                        // 2 whatever requestType was.
                        if (bidRequest.successCount == offerList.size()) {
                            pcpcJsonObject.put(statusKey, 2);
                        }
                        // list.toString() gives text such as [101, 205], which JSONArray parses
                        // back into numbers.
                        pcpcJsonObject.put(SigL360.d(16768), new JSONArray(list.toString()));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // Also reached after a caught failure, so the stored JSON may lack the keys
                    // that follow the failing put.
                    bidRequest.sortedOffers = offerList;
                    bidRequest.bidResult = new BidTokenPayload(topOffer, pcpcJsonObject);
                }
            }

        }

        bidRequest.callback = this.callback;
        bidRequest.errorHandler = this.errorHandler;
        return bidRequest;
    }

    public final BidRequest withPlacementName(List<AdOffer> rankedOffers) {
        BidRequest bidRequest = this.copyWith(rankedOffers);
        bidRequest.placementName = this.placementName;
        return bidRequest;
    }

    /**
     * 是否已准备好
     */
    private boolean isPrepared() {
        return isPrepared;
    }

    public Context context;

    public String placementId;

    public String adType;

    public int priority;

    public long startTime;

    public AdRequestInfo requestFactory;

    /**
     * Timeout in ms; copies replace a negative value with 10000.
     */
    public long timeoutMillis;

    public AdRequestParams adSource;

    public double price;

    public int retryCount;

    public boolean isPrepared = false;

    public boolean loaded;

    public String adUnitId;

    public String placementName;

    public String bidToken;

    public List<AdOffer> offers;
    /**
     * Set only by prepareBids, to the ordered offer list whose first element the token was built
     * for.
     */
    public List<AdOffer> sortedOffers;

    public Map<String, Object> extras;

    public LoadController loadController;

    public long loadTime = -1L;

    public long expireTime;

    public AdLoadParams config;

    public AdRequestPayload listener;

    /**
     * Defaults to 2 and is carried into every copy.
     */
    public int maxRetries = 2;

    public Map<String, Double> priceMap;

    public int successCount = 0;

    public OfferSelector network;

    public AdRequestKey tracker;

    public ATAdxBidFloorInfo bidFloor;

    public String sessionId;

    public int status = 2;

    /**
     * Pairs the top offer with its token JSON; null unless prepareBids received a token.
     */
    public BidTokenPayload bidResult;

    public CachedAdState callback;

    public AdPlacementInfo errorHandler;

    private long getLoadTime() {
        return loadTime;
    }


}
