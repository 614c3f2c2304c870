/*
 * Picks a cached reward campaign for a unit and keeps that cache trimmed. fetchCandidate runs
 * loadCandidates, which asks the cache whether a lookup is due, decodes a price and a dspId from
 * the fourth segment of the unit id, and calls findCandidates to get the matching config and the
 * unexpired items. scoreCandidates drops items that have an installed app or that the adapter
 * rejects, scores the rest by age and use, trims the cache and picks the best item at or above the
 * price. reportResult sends the outcome as metrics, and preloadCampaigns saves new campaigns and
 * reruns scoring to trim. All methods share the one PreloadRecord field, which stays null if the
 * constructor fails.
 */
package com.mbridge.msdk.reward.candidate;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.cache.BaseCandidateCache;
import com.mbridge.msdk.foundation.cache.CacheItem;
import com.mbridge.msdk.foundation.cache.CheckResult;
import com.mbridge.msdk.foundation.cache.PreloadRecord;
import com.mbridge.msdk.foundation.controller.CacheManager;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardCandidateSelector {
    /**
     * Null when the constructor's lookup throws. Each public path either checks it or runs inside
     * a catch that turns the exception into a failed result or a printed trace.
     */
    private PreloadRecord cacheManager;

    public RewardCandidateSelector(String unitId, boolean bidding) {
        try {
            // Builds the record from the unit's extra array in the video settings for the current
            // app id and bidding flag. Any exception is only printed, and the field stays null.
            this.cacheManager = CacheManager.getInstance().getCacheWithDefaults(unitId, VideoSettingManager.getInstance().getUnitSetting(SdkController.getInstance().getAppId(), unitId, bidding).getExtraArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CheckResult findCandidates(double adPrice, String dspId, RewardAdapter adapter, ReportMetrics metrics, String unitId, int callback) {
        // A positive status from the config check ends the search at once, and that result is
        // returned unchanged.
        CheckResult result = this.cacheManager.checkConfig();
        try {
            if (result.getStatus() > 0) {
                return result;
            }
            JSONObject findConfig = this.cacheManager.findConfig(dspId);
            // With no config for this dspId there is nothing to pick, and this path sends no
            // report.
            if (findConfig == null) {
                result.setReason(SigL360.d(23252));
                result.setStatus(CheckResult.STATUS_FAILED);
                return result;
            }

            // pickCount defaults to 10 and maxCount to 20. maxCount is the limit later given to
            // trimCandidates, so a value of zero or less fails here before any item is read.
            int pickCount = findConfig.optInt(SigL360.d(15512), 10);
            int maxCount = findConfig.optInt(SigL360.d(15501), 20);

            if (maxCount <= 0) {
                result.setReason(SigL360.d(23251));
                result.setStatus(CheckResult.STATUS_FAILED);
                return result;
            }

            // The expiry is in seconds. With the default 8640000 the expireBefore cutoff is now
            // minus 8,640,000,000 ms, and a stored 0 also falls back to that default.
            long expireAt = findConfig.optLong(SigL360.d(23249), 8640000L);
            if (expireAt == 0L) {
                expireAt = 8640000L;
            }

            long now = System.currentTimeMillis();
            long expireBefore = now - (expireAt * 1000L);

            List<CacheItem> candidates = this.cacheManager.getCandidates(pickCount, expireBefore);
            // An empty pick is reported with type 2 and no scores before the failed result is
            // returned.
            if (candidates == null || candidates.size() <= 0) {
                result.setReason(SigL360.d(23250));
                result.setStatus(CheckResult.STATUS_FAILED);
                reportResult(metrics, unitId, result, null, findConfig, 2);
                return result;
            }
            return scoreCandidates(candidates, findConfig, maxCount, adPrice, adapter, metrics, unitId, true, callback);

        } catch (Exception e2) {
            // Any exception while reading the config or the candidates becomes a failed result
            // with its own reason instead of propagating.
            result.setReason(SigL360.d(23253));
            result.setStatus(CheckResult.STATUS_FAILED);
            return result;
        }
    }

    private CheckResult loadCandidates(String unitId, ReportMetrics metrics, String requestId, AdError2 error, int callback, RewardAdapter adapter) {
        int errorCode;
        String errorMessage;
        // Without an error, code 0 and a null message are passed on to markCampaigns.
        if (error != null) {
            errorCode = error.getCode();
            errorMessage = error.getErrorMessage();
        } else {
            errorCode = 0;
            errorMessage = null;
        }
        // Checking the shared record here lets the later calls in this path use it without further
        // checks.
        if (this.cacheManager == null) {
            CheckResult checkResult2 = new CheckResult();
            checkResult2.setReason(SigL360.d(23254));
            checkResult2.setStatus(CheckResult.STATUS_FAILED);
            return checkResult2;
        }
        // checkCandidate decides whether this lookup runs at all. A status above STATUS_NONE is
        // returned untouched.
        CheckResult result = this.cacheManager.checkCandidate(unitId);
        if (result.getStatus() > CheckResult.STATUS_NONE) {
            return result;
        }
        // After splitting, the unit id must have at least four segments. The fourth, once decoded,
        // holds the price first and may hold the dspId after it. A short id or a non-numeric price
        // throws here, and fetchCandidate turns that into a failed result.
        String[] split = CodecUtils.decode(unitId.split(SigL360.d(638))[3]).split(SigL360.d(3618));
        double adPrice = Double.parseDouble(split[0]);
        String dspId = split.length > 1 ? split[1] : "";
        CheckResult findCandidates = findCandidates(adPrice, dspId, adapter, metrics, unitId, callback);
        // Campaigns are marked whether or not the search succeeded, using the same price, request
        // id and error details.
        this.cacheManager.markCampaigns(findCandidates.getCampaigns(), metrics, requestId, errorCode, errorMessage, callback, adPrice);
        return findCandidates;
    }

    /**
     * Keeps only items where none of the campaigns is an installed app. Null items and items with
     * no campaigns are dropped and not recorded. The first installed campaign found adds the
     * item's campaign id to the installed list, updates the candidate with type 2 and that
     * campaign's ecppv, and stops checking that item. A null or empty list is returned as it is.
     */
    private List<CacheItem> filterInstalled(List<CacheItem> mCacheList, CheckResult result) {
        List<CacheItem> filtered = null;
        if (mCacheList != null && mCacheList.size() != 0) {
            filtered = new ArrayList<>();
            for (int i = 0; i < mCacheList.size(); i++) {
                CacheItem cacheItem = mCacheList.get(i);
                if (cacheItem != null) {
                    CopyOnWriteArrayList<CampaignEx> campaigns = cacheItem.getCampaigns();
                    if (campaigns != null && campaigns.size() != 0) {
                        boolean installed = false;
                        for (int j = 0; j < campaigns.size(); j++) {
                            CampaignEx campaign = campaigns.get(j);
                            installed = DensityUtils.isAppInstalled(SdkController.getInstance().getContext(), campaign.getPackageName());
                            if (installed) {
                                result.addInstalledId(cacheItem.getCampaignId());
                                if (this.cacheManager != null) {
                                    this.cacheManager.updateCandidate(cacheItem.getUnitId(), cacheItem.getCampaignId(), 2, campaign.getEcppv());
                                }
                                break;
                            }
                        }
                        if (!installed) {
                            filtered.add(cacheItem);
                        }
                    }
                }
            }
            return filtered;
        }
        return mCacheList;
    }

    /**
     * Keeps an item only when adapter.checkCampaigns passes for each of its campaigns. Each call
     * gets the whole list plus a flag saying whether that campaign has a CMPT entry URL. The first
     * failure records a rejected id, updates the candidate with type 2 and stops. With a null
     * adapter needAdd stays false, so no item is kept and none is recorded as rejected.
     */
    private List<CacheItem> filterByCallback(List<CacheItem> mCacheList, RewardAdapter adapter, CheckResult result) {
        List<CacheItem> filtereds = null;
        if (mCacheList != null && mCacheList.size() != 0) {
            filtereds = new ArrayList<>();
            for (int i = 0; i < mCacheList.size(); i++) {
                CacheItem cacheItem = mCacheList.get(i);
                if (cacheItem != null) {
                    CopyOnWriteArrayList<CampaignEx> campaigns = cacheItem.getCampaigns();
                    if (campaigns != null && campaigns.size() != 0) {
                        boolean needAdd = false;
                        for (int j = 0; j < campaigns.size(); j++) {
                            CampaignEx campaign = campaigns.get(j);
                            if (adapter != null) {
                                needAdd = adapter.checkCampaigns(campaigns, !TextUtils.isEmpty(campaign.getCMPTEntryUrl()));
                                if (!needAdd) {
                                    result.addRejectedId(cacheItem.getCampaignId());
                                    if (this.cacheManager != null) {
                                        this.cacheManager.updateCandidate(cacheItem.getUnitId(), cacheItem.getCampaignId(), 2, campaign.getEcppv());
                                    }
                                    break;
                                }
                            }
                        }
                        if (needAdd) {
                            filtereds.add(cacheItem);
                        }
                    }
                }
            }
            return filtereds;
        }
        return mCacheList;
    }

    /**
     * When a filter empties the list, its reason and failed status stand. scoredItems then stays
     * null, nothing is trimmed, and the report carries no scores.
     */
    private CheckResult scoreCandidates(List<CacheItem> list, JSONObject config, int maxCache, double price, RewardAdapter adapter, ReportMetrics metrics, String unitId, boolean report, int callback) {
        List<CacheItem> mCacheList = list;
        CheckResult result = new CheckResult();
        if (config == null) {
            result.setReason(SigL360.d(23255));
            result.setStatus(CheckResult.STATUS_FAILED);
            return result;
        } else if (mCacheList == null || mCacheList.size() == 0) {
            result.setReason(SigL360.d(23263));
            result.setStatus(CheckResult.STATUS_FAILED);
            return result;
        } else {
            // Every item passed in is listed as a candidate before filtering, so the report shows
            // what was considered and not only what survived.
            if (mCacheList != null) {
                for (int i = 0; i < mCacheList.size(); i++) {
                    CacheItem cacheItem = mCacheList.get(i);
                    if (cacheItem != null) {
                        result.addCandidateId(cacheItem.getCampaignId());
                    }
                }
            }
            if (mCacheList != null && mCacheList.size() > 0) {
                // The installed-app filter runs before the adapter check, so an item dropped here
                // is never passed to the adapter.
                mCacheList = filterInstalled(mCacheList, result);
                if (mCacheList == null || mCacheList.size() == 0) {
                    result.setReason(SigL360.d(23256));
                    result.setStatus(CheckResult.STATUS_FAILED);
                }
            }
            if (mCacheList != null && mCacheList.size() > 0) {
                mCacheList = filterByCallback(mCacheList, adapter, result);
                if (mCacheList == null || mCacheList.size() == 0) {
                    result.setReason(SigL360.d(23257));
                    result.setStatus(CheckResult.STATUS_FAILED);
                }
            }
            List<BaseCandidateCache.ScoredItem> scoredItems = null;
            CacheItem bestItem = null;

            if (mCacheList != null && mCacheList.size() > 0) {
                scoredItems = new ArrayList<>();
                // When keys are missing, the defaults are 0.8 per decay interval, 0.95 per use, no
                // price tolerance and an interval of 1800 seconds.
                double decayBase = config.optDouble(SigL360.d(23258), 0.8);
                double useDecayBase = config.optDouble(SigL360.d(23259), 0.95);
                double priceTolerance = config.optDouble(SigL360.d(23260), 0.0);
                int decayInterval = config.optInt(SigL360.d(23261), 1800);
                double bestScore = 0.0;

                for (int i = 0, size = mCacheList.size(); i < size; i++) {
                    CacheItem cacheItem = mCacheList.get(i);
                    if (cacheItem != null) {
                        // the score decays with the item's age and with how often it was used
                        double score = cacheItem.getPrice();
                        // Example: price 10, age 3,600,000 ms and interval 1800 give an exponent
                        // of 2, so 10 × 0.8² = 6.4. A use count of 1 then gives 6.4 × 0.95 = 6.08.
                        score *= Math.pow(decayBase, (double) (System.currentTimeMillis() - cacheItem.getCreateTime()) / (decayInterval * 1000.0));
                        double finalScore = score * Math.pow(useDecayBase, (double) cacheItem.getUseCount());
                        // Every scored item is kept for trimming and reporting, including items
                        // below the price threshold.
                        scoredItems.add(new BaseCandidateCache.ScoredItem(finalScore, cacheItem));
                        // An item must reach price minus tolerance: with price 6.0 and tolerance
                        // 0, a score of 6.08 qualifies. The price of -1 from preloadCampaigns lets
                        // every non-negative score through.
                        if (finalScore < price - priceTolerance) continue;
                        // bestScore starts at 0, so a score of 0 or below is never chosen, and on
                        // a tie the earlier item is kept.
                        if (finalScore > bestScore) {
                            bestScore = finalScore;
                            bestItem = cacheItem;
                        }
                    }
                }

                if (this.cacheManager != null) {
                    // Trimming gets all scored items and maxCache, whether or not a best item was
                    // found.
                    this.cacheManager.trimCandidates(scoredItems, maxCache);
                }

                if (bestItem != null) {
                    result.setCampaigns(bestItem.getCampaigns());
                    result.setStatus(CheckResult.STATUS_SUCCESS);
                } else {
                    result.setReason(SigL360.d(23262));
                    result.setStatus(CheckResult.STATUS_FAILED);
                }
            }
            // preloadCampaigns passes false here, so its scoring sends no report.
            if (report) {
                reportResult(metrics, unitId, result, scoredItems, config, 2);
            }
            return result;
        }
    }

    /**
     * Public entry for a lookup. The campaign supplies only the request id, which is empty when
     * the campaign is null. If the lookup throws, the fresh result made here is marked failed, and
     * the inner catch sets a second reason if setting the first one throws.
     */
    public CheckResult fetchCandidate(String unitId, ReportMetrics metrics, CampaignEx campaign, AdError2 error, int callback, RewardAdapter rewardAdapter) {
        CheckResult checkResult = new CheckResult();
        try {
            checkResult = loadCandidates(unitId, metrics, campaign == null ? "" : campaign.getRequestId(), error, callback, rewardAdapter);
        } catch (Exception e) {
            try {
                checkResult.setReason(SigL360.d(23264));
                checkResult.setStatus(CheckResult.STATUS_FAILED);
            } catch (Exception e2) {
                checkResult.setReason(SigL360.d(23265));
                checkResult.setStatus(CheckResult.STATUS_FAILED);
            }
        }
        return checkResult;
    }

    public void reportResult(ReportMetrics metrics, String unitId, CheckResult result, List<BaseCandidateCache.ScoredItem> scores, JSONObject config, int callback) {
        try {
            MetricsData metricsData = new MetricsData();
            String type;
            // The callback code picks the report type: 1, 2 and 3 each have their own, and any
            // other value gets a fourth.
            if (callback == 1) {
                type = SigL360.d(12877);
            } else if (callback == 2) {
                type = SigL360.d(23266);
            } else if (callback == 3) {
                type = SigL360.d(12876);
            } else {
                type = SigL360.d(1094);
            }

            metricsData.put(SigL360.d(8650), type);

            // Price, enabled flag and config are added only when the record exists. A negative
            // price is left out, and the price is encoded before it is sent.
            if (this.cacheManager != null) {
                double price = this.cacheManager.getPrice(unitId);
                if (price >= 0.0) {
                    metricsData.put(SigL360.d(14255), CodecUtils.encode("" + price));
                }
                metricsData.put(SigL360.d(23267), isEnabled(unitId) ? SigL360.d(5840) : SigL360.d(6399));

                try {
                    // The config is found through the payload stored for the unit id. A failure
                    // here is printed and the rest of the report still goes out.
                    JSONObject findConfig = this.cacheManager.findConfig(this.cacheManager.getPayload(unitId));
                    if (findConfig != null) {
                        metricsData.put(SigL360.d(7163), findConfig.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String reasonKey = SigL360.d(1256);
            String resultKey = SigL360.d(1335);

            // The result field is 1 for success and 2 otherwise, and only failures carry the
            // reason. A null result is sent as a failure with a fixed reason.
            if (result != null) {
                if (result.getStatus() == CheckResult.STATUS_SUCCESS) {
                    metricsData.put(resultKey, 1);
                } else {
                    metricsData.put(resultKey, 2);
                    metricsData.put(reasonKey, result.getReason());
                }
                metricsData.put(SigL360.d(23268), result.getCandidateIds());
                metricsData.put(SigL360.d(23269), result.getRejectedIds());
                metricsData.put(SigL360.d(12176), result.getFilterDetail());
                metricsData.put(SigL360.d(23270), result.getInstalledIds());
            } else {
                metricsData.put(resultKey, 2);
                metricsData.put(reasonKey, SigL360.d(23271));
            }

            // Each scored item adds its encoded price, its use count and its age in milliseconds
            // at report time. Null items are skipped.
            if (scores != null && scores.size() > 0) {
                JSONArray scoresJson = new JSONArray();
                for (int i = 0; i < scores.size(); i++) {
                    CacheItem cacheItem = scores.get(i).getItem();
                    if (cacheItem != null) {
                        JSONObject item = new JSONObject();
                        item.put(SigL360.d(15516), CodecUtils.encode("" + cacheItem.getPrice()));
                        item.put(SigL360.d(15517), cacheItem.getUseCount());
                        item.put(SigL360.d(23272), (System.currentTimeMillis() - cacheItem.getCreateTime()));
                        scoresJson.put(item);
                    }
                }
                metricsData.put(SigL360.d(184), scoresJson.toString());
            }

            String reportKey = SigL360.d(23273);
            // Cached data under the report key is removed before the new entry is stored, so each
            // metrics object holds only the latest data. A null metrics object is still passed to
            // sendReport.
            if (metrics != null) {
                metrics.setRequestType(reportKey);
                metrics.removeCachedData(reportKey);
                metrics.putCachedData(reportKey, metricsData);
                if (result != null && result.getCampaigns() != null) {
                    metrics.setOtherCampaigns(result.getCampaigns());
                }
            }

            MetricsManager.getInstance().sendReport(reportKey, metrics, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the update straight to the record and does nothing when the record is null.
     */
    public void recordCampaign(String unitId, String campaign, int type, String extra) {
        if (this.cacheManager != null) {
            this.cacheManager.updateCandidate(unitId, campaign, type, extra);
        }
    }

    /**
     * Saves new campaigns for a payload and reports whether any were stored. Then, if a config
     * exists and the stored price is above 0, it scores the cached items so the cache is trimmed
     * to maxCount. A null record or an empty payload returns at once, and exceptions are only
     * printed.
     */
    public void preloadCampaigns(List<CampaignEx> entities, String payload, RewardAdapter adapter, String unitId) {
        try {
            if (this.cacheManager == null || TextUtils.isEmpty(payload)) {
                return;
            }
            // status is true only when saveCampaigns returns more than 0.
            boolean status = this.cacheManager.saveCampaigns(entities, payload) > 0;
            this.cacheManager.reportStatus(BaseCandidateCache.reportType, 2, entities, status, "", "", -1, unitId);
            JSONObject config = this.cacheManager.findConfig(this.cacheManager.getPayload(payload));
            if (config != null && this.cacheManager.getPrice(payload) > 0.0) {
                int pickCount = config.optInt(SigL360.d(15512), 10);
                int maxCount = config.optInt(SigL360.d(15501), 20);
                // An expireBefore of 0 is passed. With a price of -1.0 and report set to false,
                // the result is thrown away; only the trim and the candidate updates made by the
                // filters remain.
                scoreCandidates(this.cacheManager.getCandidates(pickCount, 0L), config, maxCount, -1.0, adapter, new ReportMetrics(), payload, false, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the config found through the payload has the flag set to exactly 1. A null
     * record, a missing config or any exception gives false.
     */
    public boolean isEnabled(String payload) {
        try {
            if (this.cacheManager != null) {
                JSONObject config = this.cacheManager.findConfig(this.cacheManager.getPayload(payload));
                if (config != null) {
                    return config.optInt(SigL360.d(23274), 0) == 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
