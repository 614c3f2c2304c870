/*
 * Orders caller-supplied custom content entries by value so the highest-valued one comes first.
 * Once the SDK core has started, rankCustomContent prices each entry from its own positive number,
 * or from the eCPM of an ad currently available for its placement name. It then sorts them highest
 * first, attaches the matching ad info, and reports per-entry stats and the winner through
 * AnalyticsTracker. Before start, it only sorts unnamed entries by their number. The public
 * methods wrap this ranking with fallbacks, and applyPrices copies a payload's price and cost onto
 * the entry whose ad info shares its request and ad source ids.
 */
package com.brilano.sdk.core.common.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATCustomContentInfo;
import com.brilano.sdk.core.api.ATCustomContentResult;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.ResultSummary;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSelector {
    private static final String TAG = "uw";

    /**
     * Returns the top-ranked entry. If ranking throws or yields null, it falls back to the first
     * input entry, or to null for a null or empty list.
     */
    public static ATCustomContentInfo selectTop(List<ATCustomContentInfo> inputList) {
        try {
            ATCustomContentResult result = rankCustomContent(inputList);
            if (result != null) {
                return result.getCustomContentInfoList().get(0);
            }
        } catch (Throwable e) {
        }
        if (inputList == null || inputList.size() <= 0) {
            return null;
        }
        return inputList.get(0);
    }

    /**
     * Stores the result on the payload, then finds the first entry whose ad info has the same
     * request id and ad source id as the payload. If that ad info is an AdInfoFactory, the
     * payload's price and cost are copied onto it. Scanning stops at the first match even when no
     * price gets set. Null or empty lists leave the payload unchanged.
     */
    public static void applyPrices(ATCustomContentResult result, AdRequestPayload config2) {
        if (result != null && config2 != null) {
            List<ATCustomContentInfo> infos = result.getCustomContentInfoList();
            if (infos != null && infos.size() != 0) {
                config2.setCustomContentResult(result);
                String id = config2.getRequestId();
                String nwId = config2.getAdSourceId();
                for (ATCustomContentInfo info : infos) {
                    if (info != null) {
                        ATAdInfo adInfo = info.getAdInfo();
                        if (adInfo != null) {
                            String requestId = adInfo.getRequestId();
                            String adsourceId = adInfo.getAdsourceId();
                            if (TextUtils.equals(id, requestId) && TextUtils.equals(nwId, adsourceId)) {
                                double price = config2.getPrice();
                                double cost = config2.getCost();
                                if (adInfo instanceof AdInfoFactory) {
                                    AdInfoFactory adInfoFactory = (AdInfoFactory) adInfo;
                                    adInfoFactory.setPrice(price);
                                    adInfoFactory.setCost(cost);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On a ranking error the input comes back in its own order. A null or empty list still gives
     * null, because that case logs and returns without throwing.
     */
    public static ATCustomContentResult selectWithFallback(List<ATCustomContentInfo> adList) {
        try {
            return rankCustomContent(adList);
        } catch (Throwable e) {
            return new ATCustomContentResult(adList);
        }
    }

    /**
     * Works on a copy so the caller's list is not reordered, and leaves null entries out of the
     * ranking. Each entry gets a value and mode: its own positive number (mode 2), else the eCPM
     * of an available ad for its placement name (mode 1), else 0 (mode 0). Lookup failures are
     * swallowed per entry. Example: A holds 1.5, B names a placement whose ad has eCPM 2.0, and C
     * names one with no ad. They rank B, A, C, and B's name becomes the summary's winner.
     */
    private static ATCustomContentResult rankCustomContent(List<ATCustomContentInfo> inputList) {
        long start = SystemClock.elapsedRealtime();
        if (inputList != null && inputList.size() != 0) {
            List<ATCustomContentInfo> infoList = new ArrayList<>(inputList);
            // Before the core starts, no placement lookup is attempted and only numeric values
            // order the list.
            if (!SdkCore.getInstance().isStarted()) {
                return prioritizeByValue(infoList);
            }
            List<SortItem> sortItems = new LinkedList<>();
            for (ATCustomContentInfo info : infoList) {
                if (info != null) {
                    try {
                        String customContentName = info.getCustomContentString();
                        double customContentPrice = info.getCustomContentDouble();
                        AdInstance offer = null;
                        double price = 0.0d;
                        // mode 2: explicit price, 1: price of a loaded ad, 0: no price
                        int mode = 0;
                        if (customContentPrice > 0.0d) {
                            price = customContentPrice;
                            mode = 2;
                        } else if (!TextUtils.isEmpty(customContentName)) {
                            try {
                                // Each missing step throws into the empty catch below, leaving
                                // offer null and the entry at value 0, mode 0.
                                PlacementConfig config = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(customContentName);
                                if (config == null) {
                                    throw new RuntimeException(SigL360.d(77631) + customContentName + SigL360.d(77632));
                                }
                                PlacementAdManager loader = AdNetworkRegistry.getInstance().find(customContentName, String.valueOf(config.getId()));
                                if (loader == null) {
                                    throw new RuntimeException(SigL360.d(77630));
                                }
                                offer = loader.getAvailableAd(SdkCore.getInstance().getContext(), false, false, new AdRequestParams());
                                if (offer == null) {
                                    throw new RuntimeException(SigL360.d(77629).concat(String.valueOf(customContentName)));
                                }
                            } catch (Throwable e) {
                            }
                            if (offer != null) {
                                // A missing unit group (offer) leaves price 0 and mode 0. The
                                // offer is kept anyway, so its ad info is still attached below.
                                try {
                                    price = offer.getOffer().getEcpm();
                                    mode = 1;
                                } catch (Throwable e) {
                                }
                            }
                        }
                        sortItems.add(new SortItem(mode, info, price, offer));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only when every entry was null or failed to build. The copy is returned
            // unranked and nothing is tracked.
            if (sortItems.size() == 0) {
                return new ATCustomContentResult(infoList);
            }
            // SortItem orders by value, highest first. Collections.sort is stable, so equal values
            // keep their input order, and mode plays no part.
            Collections.sort(sortItems);
            JSONArray statsArray = new JSONArray();
            ATCustomContentInfo bestInfo = null;
            double bestValue = -1.0d;
            int bestMode = 0;
            String bestName = "";
            List<ATCustomContentInfo> sortedInfoList = new ArrayList<>();
            for (SortItem item : sortItems) {
                if (item != null) {
                    ATCustomContentInfo itemInfo = item.info;
                    double itemValue = item.value;
                    AdInstance base = item.loadInfo;
                    // The first item after sorting is the winner, and its mode decides what the
                    // summary records.
                    if (bestInfo == null) {
                        bestMode = item.mode;
                        bestName = itemInfo.getCustomContentString();
                        bestInfo = itemInfo;
                        bestValue = itemValue;
                    }
                    // Any entry that resolved an available ad gets that ad's info attached, even
                    // when its eCPM could not be read.
                    if (base != null) {
                        itemInfo.setATAdInfo(base.getAdInfo());
                    }
                    sortedInfoList.add(itemInfo);
                    JSONObject statsObj = new JSONObject();
                    try {
                        if (itemInfo.getCustomContentObject() instanceof String) {
                            statsObj.put(SigL360.d(77633), itemInfo.getCustomContentObject());
                        }
                        statsObj.put(SigL360.d(1302), String.valueOf(itemValue));
                        // Entries with an explicit number record only their object and value. The
                        // rest also record their name and the request fields of their ad, with
                        // empty or zero values when no ad was found.
                        if (item.mode != 2) {
                            statsObj.put(SigL360.d(16543), itemInfo.getCustomContentString());
                            AdRequestPayload requestConfig;
                            if (base != null) {
                                requestConfig = base.getRequestPayload();
                            } else {
                                requestConfig = null;
                            }
                            statsObj.put(SigL360.d(13939), requestConfig != null ? requestConfig.getRequestId() : "");
                            statsObj.put(SigL360.d(16766), requestConfig != null ? requestConfig.getSourceType() : 0);
                            statsObj.put(SigL360.d(31808), requestConfig != null ? requestConfig.getAdSourceId() : "");
                            // The flag is stored as 1 or 0, and is also 0 when there is no
                            // payload.
                            statsObj.put(SigL360.d(71430), (requestConfig == null || !requestConfig.isFlagged()) ? 0 : 1);
                            statsObj.put(SigL360.d(71423), requestConfig != null ? requestConfig.getExtraInfo() : "");
                        }
                        statsArray.put(statsObj);
                    } catch (Throwable e) {
                    }
                }
            }
            // The summary's winner text is the winning number for mode 2, the placement name for
            // mode 1, and null for mode 0.
            String sb = null;
            if (bestMode == 2) {
                sb = String.valueOf(bestValue);
            } else if (bestMode == 1) {
                sb = bestName;
            }
            // Elapsed time is measured on the elapsedRealtime clock from entry to here, covering
            // pricing, sorting and stats.
            ResultSummary summary = new ResultSummary(statsArray, bestMode, sb, SystemClock.elapsedRealtime() - start);
            AdRequestPayload config2 = new AdRequestPayload();
            config2.setResultSummary(summary);
            AnalyticsTracker.init(SdkCore.getInstance().getContext());
            // Reported as event type 26 through a fresh payload that carries only the summary.
            AnalyticsTracker.track(26, config2);
            return new ATCustomContentResult(sortedInfoList);
        }
        Log.e(TAG, SigL360.d(77634));
        return null;
    }

    /**
     * Unnamed entries are sorted by their number, highest first, and placed first. Named entries
     * follow in their original order, and null entries are dropped. Example: unnamed 1.0 and 3.0
     * with named X give 3.0, 1.0, X.
     */
    private static ATCustomContentResult prioritizeByValue(List<ATCustomContentInfo> pagingDataList) {
        List<ATCustomContentInfo> result = new ArrayList<>();
        List<ATCustomContentInfo> infoStringList = new ArrayList<>();
        for (ATCustomContentInfo info : pagingDataList) {
            if (info != null) {
                if (TextUtils.isEmpty(info.getCustomContentString())) {
                    result.add(info);
                } else {
                    infoStringList.add(info);
                }
            }
        }
        if (result.size() != 0) {
            Collections.sort(result, new Comparator<ATCustomContentInfo>() {
                @Override
                public final int compare(ATCustomContentInfo pagingData, ATCustomContentInfo pagingData2) {
                    if (pagingData.getCustomContentDouble() > pagingData2.getCustomContentDouble()) {
                        return -1;
                    }
                    if (pagingData.getCustomContentDouble() < pagingData2.getCustomContentDouble()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        result.addAll(infoStringList);
        return new ATCustomContentResult(result);
    }

    /**
     * Pairs an entry with its computed value, pricing mode and any available ad found for it. Only
     * value drives the ordering.
     */
    public static final class SortItem implements Comparable<SortItem> {
        ATCustomContentInfo info;
        AdInstance loadInfo;
        int mode;
        double value;

        public SortItem(int mode, ATCustomContentInfo info, double value, AdInstance loadInfo) {
            this.mode = mode;
            this.info = info;
            this.value = value;
            this.loadInfo = loadInfo;
        }

        private int compareValue(SortItem sortItem) {
            int ret = 0;
            if (this.value > sortItem.value) {
                ret = -1;
            }
            if (this.value < sortItem.value) {
                return 1;
            }
            return ret;
        }

        @Override
        public final int compareTo(SortItem sortItem) {
            SortItem other = sortItem;
            int ret = 0;
            if (this.value > other.value) {
                ret = -1;
            }
            if (this.value < other.value) {
                return 1;
            }
            return ret;
        }
    }
}
