/*
 * Requests bid data for one ad offer from a network adapter and turns the adapter's answer into a
 * BidResult for a listener. requestBid loads the adapter and reports a failure at once if none is
 * available; otherwise it runs loadBidInfo on a Schedulers2 worker. loadBidInfo builds request
 * parameters and calls the adapter, whose success callback reaches buildBidRequest. That method
 * enriches the adapter's JSON, stamps timing and cancellation state, may cache the result, and
 * passes it on. The listener field is set by requestBid and read later on the worker and in
 * adapter callbacks, so requestBid must be called before any of that work starts.
 */
package com.brilano.sdk.core.net;

import android.os.SystemClock;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.api.ATAdConst.CURRENCY;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.cache.AdSourceStore;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdapterResult;
import com.brilano.sdk.core.common.config2.BidRequest;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.AdAdapterLoader;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.net.bid.BidResult;
import com.brilano.sdk.core.net.request.BidRequestParams;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequester {
    public static String TAG = "nn";

    /**
     * Caller-supplied start time, passed as the first of the three times set on every successful
     * result.
     */
    long startTime;
    /**
     * Taken from requestInfo.extras at construction and passed unchanged to the adapter.
     */
    Map<String, Object> extras;
    /**
     * Copied into each successful result; only markCancelled sets it.
     */
    boolean cancelled;
    /**
     * Together with offerInfo.isBidCacheable(), decides whether a successful result is stored in
     * BidResultCache; only enableCache sets it.
     */
    boolean cacheEnabled;
    BidRequest requestInfo;
    BidRequestListener listener;

    /**
     * Prefix of the cache key for stored results.
     */
    String placementId;

    /**
     * Requests bid info for the given placement through an ad adapter.
     */
    public BidRequester(String placementId, BidRequest requestInfo, long startTime) {
        this.placementId = placementId;
        this.requestInfo = requestInfo;
        this.extras = requestInfo.extras;
        this.startTime = startTime;
    }

    private void markCancelled() {
        cancelled = true;
    }

    /**
     * Run the flow that asks the adapter for bid data.
     */
    public final void requestBid(final AdOffer offerInfo, final BidRequestListener listener) {
        this.listener = listener;
        AdapterResult adapter = AdAdapterLoader.loadAdapter(offerInfo);
        final ATBaseAdAdapter baseAdapter = adapter != null ? adapter.adapter : null;
        if(baseAdapter == null) {
            // Default error text, replaced by the AdapterResult's own message whenever the loader
            // returned a result object.
            String errMs = StringDecoder.decode(16784);
            if(adapter != null) {
                errMs = adapter.getErrorMessage(errMs);
            }

            if(listener != null) {
                listener.onBidRequestFailed(new BidResult(offerInfo, errMs));
            }
            return;
        }

        // The adapter call and parameter building run off the calling thread.
        Schedulers2.getInstance().execute(new Runnable(){
            @Override
            public void run() {
                loadBidInfo(baseAdapter, offerInfo);
            }
        });
    }

    private void loadBidInfo(ATBaseAdAdapter baseAdapter, final AdOffer offerInfo) {
        try {
            //Combine extra params
            AdLoadParams config = requestInfo.config;
            // With no load config, the adapter is given a null ATAdRequest.
            ATAdRequest adRequest = config != null ? config.getAdRequest() : null;

            PlacementConfig placementConfig = requestInfo.requestFactory.getAdInfo();
            Map<String, Object> serviceExtra = placementConfig.buildRequestParams(requestInfo.adType, requestInfo.placementId, offerInfo, adRequest);
            // The payload from copy() is filled from the offer with index 0 and false, then merged
            // into serviceExtra by putAdInfo.
            AdRequestPayload unitPayload = requestInfo.listener.copy();
            AdUnitBuilder.fillUnitFromOffer(unitPayload, offerInfo, 0, false);
            CommonUtil2.putAdInfo(serviceExtra, unitPayload);

            // Only offers whose network firm id is 66 get the adapter attached to them.
            if (offerInfo.getNetworkFirmId() == 66) {
                offerInfo.setAdapter(baseAdapter);
            }

            // The success callback hands the adapter's info to buildBidRequest; the failure
            // callback forwards the adapter's error text unchanged.
            baseAdapter.internalGetBidRequestInfo(requestInfo.context, serviceExtra, extras, new ATBidRequestInfoListener() {
                @Override
                public void onSuccess(ATBidRequestInfo bidRequestInfo) {
                    buildBidRequest(offerInfo, bidRequestInfo);
                }

                @Override
                public void onFailed(String errorInfo) {
                    if (listener != null) {
                        listener.onBidRequestFailed(new BidResult(offerInfo, errorInfo));
                    }
                }
            });
            // Ready fires as soon as the adapter call returns. If the adapter called back
            // synchronously, it comes after success or failure.
            if (listener != null) {
                listener.onBidRequestReady(offerInfo, baseAdapter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onBidRequestFailed(new BidResult(offerInfo, e.getMessage()));
            }
        }
    }

    /**
     * Post-process the adapter response and attach the final metadata.
     * Once parsing completes, results are returned to the downstream consumer.
     */
    private void buildBidRequest(final AdOffer offerInfo, ATBidRequestInfo bidRequestInfo) {
        try {
            JSONObject jsonObject;
            if (bidRequestInfo != null && (jsonObject = bidRequestInfo.toRequestJSONObject()) != null) {
                String priority = String.valueOf(requestInfo.priority);
                // The returned config is discarded here.
                requestInfo.requestFactory.getAdInfo();
                BidRequestParams.fill(jsonObject, priority, offerInfo, requestInfo);
                // Only preload type 3 gets the plugin array, the success-count marker, the bid
                // floor and the ad-source extraction.
                if (offerInfo.getPreloadType() == 3) {
                    try {
                        JSONArray jsonArray = SdkCore.getInstance().getPluginJsonArray();
                        jsonObject.put(StringDecoder.decode(16770), jsonArray);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // The marker with value 2 is added only when successCount is exactly 1.
                    if (requestInfo.successCount == 1) {
                        jsonObject.put(StringDecoder.decode(16771), 2);
                    }
                    // A floor of 0 or less is skipped. USD, which is also the default for a null
                    // currency, is used unchanged. RMB is multiplied by the exchange rate, and
                    // RMB_CENT is first divided by 100. For example, 500 cents at a rate of 0.14
                    // becomes 5.0 and then 0.7.
                    if (requestInfo.listener.isBidFloorEnabled() && requestInfo.bidFloor != null) {
                        boolean result = false;
                        double minPrice = requestInfo.bidFloor.getBidFloor();
                        if (minPrice > 0.0f) {
                            CURRENCY bidFloorCurrency = requestInfo.bidFloor.getCurrency();
                            bidFloorCurrency = bidFloorCurrency == null ? ATAdConst.CURRENCY.USD : bidFloorCurrency;
                            PlacementConfig preLoadRequest = requestInfo.requestFactory.getAdInfo();
                            double exchange = preLoadRequest.getExchangeRate();
                            if (bidFloorCurrency == CURRENCY.RMB) {
                                minPrice = minPrice * exchange;
                            } else if (bidFloorCurrency == CURRENCY.RMB_CENT) {
                                minPrice = minPrice / 100.0f;
                                minPrice = exchange * minPrice;
                            }

                            Map<String, Object> openApistartParamsMap = requestInfo.bidFloor.getExtraMap();
                            if (openApistartParamsMap != null) {
                                int isOpenAPIMode = 0;
                                Object returnMode = openApistartParamsMap.get(StringDecoder.decode(16772));
                                // Open-API mode is on only when the value is an Integer equal to
                                // 1; any other type or value leaves it off.
                                if (returnMode instanceof Integer) {
                                    isOpenAPIMode = (Integer) returnMode == 1 ? 1 : 0;
                                }

                                if (isOpenAPIMode == 1) {
                                    // The flag is set before the puts, so the floor is never
                                    // written under the fallback key even if one of them throws.
                                    result = true;
                                    try {
                                        jsonObject.put(StringDecoder.decode(16773), minPrice);
                                        Object priceAdsourceMap = openApistartParamsMap.get(StringDecoder.decode(16774));
                                        Object priceAuids = openApistartParamsMap.get(StringDecoder.decode(16775));
                                        Object reserve = openApistartParamsMap.get(StringDecoder.decode(16776));

                                        if (priceAdsourceMap instanceof JSONObject) {
                                            JSONObject adsourceMap = (JSONObject) priceAdsourceMap;
                                            Iterator<String> iterator = adsourceMap.keys();
                                            // Each key of the ad-source map is copied to the top
                                            // level of the request JSON, replacing any existing
                                            // field of the same name.
                                            while (iterator.hasNext()) {
                                                String placementId = iterator.next();
                                                jsonObject.put(placementId, adsourceMap.opt(placementId));
                                            }
                                        }

                                        if (priceAuids instanceof JSONArray) {
                                            JSONArray jsonArray = (JSONArray) priceAuids;
                                            jsonObject.put(StringDecoder.decode(16777), jsonArray);
                                        }

                                        // Only a Double reserve is written; other Number types are
                                        // ignored.
                                        if (reserve instanceof Double) {
                                            jsonObject.put(StringDecoder.decode(16778), ((Double) reserve).doubleValue());
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Reached with the flag still false when there is no extra map or the
                            // mode is off, so the floor goes under the fallback key.
                            if (!result) {
                                jsonObject.put(StringDecoder.decode(16779), minPrice);
                            }
                        }
                    }

                    try {
                        // remove() takes these values out of the request body. A JSONArray[] or
                        // Map value is handed to AdSourceStore, and any error here is ignored.
                        Object adsourceVal = jsonObject.remove(StringDecoder.decode(16780));
                        if (adsourceVal != null && adsourceVal instanceof JSONArray[]) {
                            AdSourceStore preloadedAdSource = AdSourceStore.getInstance();
                            preloadedAdSource.saveAdSourceArrays((JSONArray[]) adsourceVal);
                        }

                        Object auidVal = jsonObject.remove(StringDecoder.decode(16781));
                        if (auidVal != null && auidVal instanceof java.util.Map) {
                            AdSourceStore.getInstance().saveAdSourceMap((Map) auidVal);
                        }
                    } catch (Throwable e) {
                    }
                }

                // Runs for every preload type, not only type 3.
                appendResponseFields(jsonObject, offerInfo);

                final BidResult val = new BidResult(offerInfo, jsonObject);
                // Sets the start time, elapsedRealtime now, and wall-clock time now.
                val.setRequestTimes(startTime, SystemClock.elapsedRealtime(), System.currentTimeMillis());
                val.setCancelled(cancelled);

                if (offerInfo.isBidCacheable() && cacheEnabled) {
                    // The key is plain concatenation, so "p1" and unit "u9" give "p1u9"; a later
                    // result for the same key replaces the earlier one.
                    BidResultCache.getInstance().results.put(placementId + offerInfo.getUnitId(), val);
                }

                if (listener != null) {
                    listener.onBidRequestSuccess(val);
                }
                return;
            }

            // Reached when the adapter gave null info or produced no JSON.
            if (listener != null) {
                listener.onBidRequestFailed(new BidResult(offerInfo, StringDecoder.decode(16783)));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onBidRequestFailed(new BidResult(offerInfo, e.getMessage()));
            }
        }
    }

    /**
     * Only offers with network firm id 2 get the custom param and custom extra; a null argument or
     * a failing put leaves the body unchanged.
     */
    private static void appendResponseFields(JSONObject jsonRequestBody, AdOffer offerInfo) {
        if (offerInfo == null || jsonRequestBody == null) return;

        if (offerInfo.getNetworkFirmId() == 2) {
            try {
                jsonRequestBody.put(StringDecoder.decode(16782), offerInfo.getCustomParam());
                jsonRequestBody.put(StringDecoder.decode(16502), offerInfo.getCustomExtra());
            } catch (Throwable e) {

            }
        }
    }

    private void enableCache() {
        cacheEnabled = true;
    }

    /**
     * Failed can arrive on the requestBid caller's thread, the worker, or the adapter's callback
     * thread. Success always carries a timed result, and each failure carries the offer and a
     * message.
     */
    public static interface BidRequestListener {
        void onBidRequestReady(AdOffer offerInfo, ATBaseAdAdapter baseAdapter);
        void onBidRequestSuccess(BidResult val);
        void onBidRequestFailed(BidResult val);
    }

}
