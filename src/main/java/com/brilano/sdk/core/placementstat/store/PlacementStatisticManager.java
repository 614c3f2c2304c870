/*
 * Records ad request and show events per placement into a persistent store, and serves them back
 * as JSON statistics or as cached counters. recordShow and recordAdRequest build a
 * PlacementStatRecord, gate it through checkPlacement, and pass it to saveRecord. saveRecord
 * writes the record and, for shows (position 4), recomputes the placement's value to decide
 * whether a new ad load is needed. PlacementState objects are shared through placementStates; they
 * are seeded lazily from preferences and refreshed from the ad loader's cached config on every
 * lookup. placementEnabled remembers the last enabled flag so that a placement turning disabled
 * gets its state and records cleared on a background task.
 */
package com.brilano.sdk.core.placementstat.store;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.config2.AdDetails;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdResponseData;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.config.RetryPolicy;
import com.brilano.sdk.core.placementstat.model.PlacementCounterEntry;
import com.brilano.sdk.core.placementstat.model.PlacementState;
import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacementStatisticManager implements PlacementStatService {

    private static final String TAG = "PlacementStatisticRecord";
    private final AdLoader3 adManager = AdLoader3.getInstance(SdkCore.getInstance().getContext());
    private final ScoreSource statisticStore = ScoreSource.getInstance();
    private final ScoreCalculator statisticCache = new ScoreCalculator(statisticStore);
    /**
     * Per-placement state shared by every path; getPlacementState creates entries and
     * removePlacement drops them asynchronously.
     */
    private final ConcurrentHashMap<String, PlacementState> placementStates  = new ConcurrentHashMap<>();
    /**
     * Last result of checkPlacement for each placement, used to detect the switch from enabled to
     * disabled.
     */
    private final ConcurrentHashMap<String, Boolean>        placementEnabled = new ConcurrentHashMap<>();

    /**
     * Holds the counter cache and dao used by getStatistic; recordAdRequest also appends new
     * records to entries already cached here.
     */
    PlacementStatStore counters = new PlacementStatStore(statisticStore);

    @Override
    public StatItem getStatistic(String placementId, int type, RetryPolicy retryPolicy) {
        PlacementStatStore store = counters;
        PlacementCounterEntry counter = store.cache.get(placementId);
        // Only single-attempt policies keep a separate slot per type; any other attempt count
        // shares slot -1, e.g. attempts 3 with type 4 reads slot -1.
        int statType = retryPolicy.getAttempts() == 1 ? type : -1;
        // A cached counter is reused only when it was built for the same policy and already holds
        // this slot; then it only counts the call instead of reloading from the dao.
        if (counter != null && counter.matchesPolicy(retryPolicy) && counter.getCached(statType) != null) {
            counter.increment(type);
        } else {
            // The fresh entry replaces the cached one, so any other slots loaded earlier for this
            // placement are dropped and reloaded on demand.
            counter = new PlacementCounterEntry();
            counter.setPolicy(retryPolicy);
            int limit = retryPolicy.getLimit();
            // 统计窗口起点：若干天前当天的零点
            long startTime = System.currentTimeMillis() - retryPolicy.getDelay() * 86400 * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long dayStart = calendar.getTimeInMillis();
            // The dao query covers records from dayStart onward, bounded by the policy's limit.
            counter.putStat(statType, store.dao.loadStat(placementId, statType, dayStart, limit));
            store.cache.put(placementId, counter);
        }
        return counter.getStat(statType);
    }

    @Override
    public List<PlacementStatRecord> queryRecords(int type, String placementId, int limit) {
        // Null here is treated by getRecordsJson the same as an empty result.
        return statisticStore != null ? statisticStore.queryRecords(type, placementId, limit) : null;
    }

    @Override
    public JSONObject getStatisticsJson(String placementId) {
        // Type 0 matches neither 4 nor 10, so the result carries both record arrays plus the
        // expected value.
        return getStatistics(placementId, 0);
    }

    @Override
    public JSONObject getStatistics(String placementId, int type) {
        if (TextUtils.isEmpty(placementId)) return null;

        PlacementState placementState = getPlacementState(placementId);
        // Disabled placements produce no statistics at all, and the record limit comes from the
        // placement's own maximum count.
        if (!placementState.isEnabled()) return null;

        int limit = placementState.getMaxCount();
        return buildStatisticsJson(placementId, type, limit);
    }

    @Override
    public JSONObject buildStatisticsJson(String placementId, int type, int limit) {
        if (TextUtils.isEmpty(placementId)) return null;

        JSONObject res;
        try {
            res = new JSONObject();
        } catch (Exception e) {
            return null;
        }

        String showsKey = SigL360.d(32030);
        if (type == 4) {
            try {
                JSONArray showsArray = getRecordsJson(4, placementId, limit);
                if (showsArray != null) {
                    res.put(showsKey, showsArray);
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            String requestsKey = SigL360.d(556);
            try {
                if (type == 10) {
                    JSONArray requestsArray = getRecordsJson(10, placementId, limit);
                    if (requestsArray != null) {
                        res.put(requestsKey, requestsArray);
                    }
                } else {
                    JSONArray requestsArray = getRecordsJson(10, placementId, limit);
                    if (requestsArray != null) {
                        res.put(requestsKey, requestsArray);
                    }
                    JSONArray showsArray = getRecordsJson(4, placementId, limit);
                    if (showsArray != null) {
                        res.put(showsKey, showsArray);
                    }
                    // The shows array may be null here, in which case an unlimited placement
                    // reports -1.
                    double expectedVal = getPlacementValue(placementId, showsArray);
                    String expectedValue = String.valueOf(expectedVal);
                    String expectedValueKey = SigL360.d(58546);
                    // The expected value is always added in this branch, so for mixed types the
                    // result is non-empty unless an exception occurred.
                    res.put(expectedValueKey, expectedValue);
                }
            } catch (Exception e) {
                return null;
            }
        }

        try {
            // An empty object becomes null, so callers cannot tell "no records" apart from a
            // failure.
            if (res.length() > 0) return res;
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void recordShow(AdDetails adDetails, AdOffer adOffer) {
        if (adDetails == null || adOffer == null) return;
        if (adOffer.isFiltered()) return;
        String placementId = adDetails.getPlacementId();
        if (TextUtils.isEmpty(placementId)) return;

        // For shows, checkPlacement passes only when the placement has budget, not merely a limit.
        if (!checkPlacement(placementId, 4)) return;

        ATAdRequest atAdRequest = null;
        try {
            // Details that are not an AdRequestPayload throw a ClassCastException here; it is
            // caught so the show is still recorded without a request.
            atAdRequest = ((AdRequestPayload) adDetails).getAdRequest();
        } catch (Exception e) {
            atAdRequest = null;
        }

        PlacementStatRecord record = new PlacementStatRecord();
        record.setPlacementId(adDetails.getPlacementId());
        // The session id doubles as the placement key that saveRecord uses to look up state.
        record.setSessionId(adDetails.getPlacementId());
        if (adDetails instanceof AdRequestPayload) {
            record.setAdType(((AdRequestPayload) adDetails).getAdType());
        }
        record.setNetworkName(adOffer.getNetworkName());
        BidResponse adResponse = adOffer.getBidResponse();
        if (adResponse != null) {
            AdResponseData detail = adResponse.detail;
            record.setAdUnitId(detail != null ? detail.getDescription() : "");
        }
        // The price wins when positive, otherwise the ratio is stored, e.g. price 0 and ratio 1.5
        // stores 1.5.
        record.setRatio(adOffer.getPriceValue() > 0 ? adOffer.getPriceValue() : adOffer.getRatio());
        record.setCount(adOffer.getCount());
        record.setExtraInfo(SdkCore.getInstance().getSessionToken());
        record.setTimestamp(System.currentTimeMillis());
        // Position 4 marks a show; only this position triggers the range check in saveRecord.
        record.setPosition(4);
        saveRecord(record, atAdRequest);
    }

    @Override
    public void recordAdRequest(String placementId, String requestId, int adType, ATAdRequest atAdRequest, AdOffer adOffer) {
        if (TextUtils.isEmpty(placementId)) return;
        // A null offer is allowed and still stored, just without network, unit, ratio and count.
        if (adOffer != null && adOffer.isFiltered()) return;

        if (!checkPlacement(placementId, 10)) return;

        PlacementStatRecord record = new PlacementStatRecord();
        if (adOffer != null) {
            record.setNetworkName(adOffer.getNetworkName());
            BidResponse adResponse = adOffer.getBidResponse();
            if (adResponse != null) {
                AdResponseData detail = adResponse.detail;
                record.setAdUnitId(detail != null ? detail.getDescription() : "");
            }
            record.setRatio(adOffer.getRatio());
            record.setCount(adOffer.getCount());
        }
        // The placement id field receives the request id, while the session id carries the
        // placement id that saveRecord keys on.
        record.setPlacementId(requestId);
        record.setExtraInfo(SdkCore.getInstance().getSessionToken());
        record.setTimestamp(System.currentTimeMillis());
        record.setSessionId(placementId);
        record.setPosition(10);
        record.setAdType(adType);

        // 同步追加到该广告位已缓存的计数条目
        if (adOffer != null) {
            // Records are only appended to an existing counter entry; no entry is created here.
            PlacementCounterEntry holder = counters.cache.get(placementId);
            if (holder != null) {
                holder.addRecord(record);
            }
        }

        saveRecord(record, atAdRequest);
    }

    @Override
    public void onPlacementUpdated(String placementKey) {
        // Recomputes and persists the placement value; the returned pair is discarded.
        computeValues(placementKey, getPlacementState(placementKey));
    }

    // ---- internal helpers ----

    private double getPlacementValue(String placementId, JSONArray showsArray) {
        PlacementState placementState = getPlacementState(placementId);
        double expectedVal;
        if (placementState.isUnlimited()) {
            expectedVal = -1;
            try {
                if (showsArray != null && showsArray.length() > 0) {
                    JSONObject placementStatRecord = showsArray.getJSONObject(0);
                    expectedVal = placementStatRecord.getDouble(SigL360.d(44282));
                }
            } catch (Exception e) {
            }
        } else {
            expectedVal = placementState.getValue();
        }
        return expectedVal;
    }

    /**
     * Builds the same request record that recordAdRequest builds inline, without gating, counter
     * updates or saving.
     */
    private static PlacementStatRecord createRecord(String requestId, String placementId, int adType,
                                                    AdOffer adOffer) {
        PlacementStatRecord record = new PlacementStatRecord();
        if (adOffer != null) {
            record.setNetworkName(adOffer.getNetworkName());
            BidResponse adResponse = adOffer.getBidResponse();
            if (adResponse != null) {
                AdResponseData detail = adResponse.detail;
                record.setAdUnitId(detail != null ? detail.getDescription() : "");
            }
            record.setRatio(adOffer.getRatio());
            record.setCount(adOffer.getCount());
        }
        record.setPlacementId(requestId);
        record.setExtraInfo(SdkCore.getInstance().getSessionToken());
        record.setTimestamp(System.currentTimeMillis());
        record.setSessionId(placementId);
        record.setPosition(10);
        record.setAdType(adType);
        return record;
    }

    /**
     * Show-record builder that tolerates null details and offer, leaving those fields unset.
     */
    private static PlacementStatRecord createLoadRecord(AdDetails adDetails, AdOffer adOffer) {
        PlacementStatRecord record = new PlacementStatRecord();
        if (adDetails != null) {
            record.setPlacementId(adDetails.getPlacementId());
            record.setSessionId(adDetails.getPlacementId());
            if (adDetails instanceof AdRequestPayload) {
                record.setAdType(((AdRequestPayload) adDetails).getAdType());
            }
        }
        if (adOffer != null) {
            record.setNetworkName(adOffer.getNetworkName());
            BidResponse adResponse = adOffer.getBidResponse();
            if (adResponse != null) {
                AdResponseData detail = adResponse.detail;
                record.setAdUnitId(detail != null ? detail.getDescription() : "");
            }
            record.setRatio(adOffer.getPriceValue() > 0 ? adOffer.getPriceValue() : adOffer.getRatio());
            record.setCount(adOffer.getCount());
        }
        record.setExtraInfo(SdkCore.getInstance().getSessionToken());
        record.setTimestamp(System.currentTimeMillis());
        record.setPosition(4);
        return record;
    }

    private JSONArray getRecordsJson(int type, String placementId, int limit) {
        List<PlacementStatRecord> list = queryRecords(type, placementId, limit);
        // Returning null for an empty list makes buildStatisticsJson omit the key instead of
        // writing an empty array.
        if (list == null || list.size() == 0) return null;

        JSONArray jsonArray = new JSONArray();
        for (PlacementStatRecord item : list) {
            jsonArray.put(item.toJson());
        }
        return jsonArray;
    }

    /**
     * A placement counts as enabled with a budget or a limit; e.g. limit but no budget passes
     * requests (10) yet rejects shows (4).
     */
    private boolean checkPlacement(String placementKey, int position) {
        PlacementState placementState = getPlacementState(placementKey);
        boolean enabled = placementState.hasBudget() || placementState.hasLimit();
        Boolean prevObj = placementEnabled.get(placementKey);
        if (prevObj != null) {
            boolean prev = Boolean.TRUE.equals(prevObj);
            // Records are cleared only on the switch from enabled to disabled, or the first time a
            // placement is seen disabled; later disabled calls do not clear again.
            if (!enabled && prev) {
                removePlacement(placementKey);
            }
        } else if (!enabled) {
            removePlacement(placementKey);
        }
        placementEnabled.put(placementKey, enabled);
        if (position == 4) return placementState.hasBudget();
        return enabled;
    }

    /**
     * State is created once, seeded from the persisted value (an unparsable value is ignored),
     * then overwritten from the loader's cached config whenever one exists.
     */
    private PlacementState getPlacementState(String placementId) {
        PlacementConfig placement = adManager.getCachedAd(placementId);
        PlacementState state = placementStates.get(placementId);
        if (state == null) {
            state = new PlacementState();
            String value = PreferenceStore.getString(SdkCore.getInstance().getContext(),
                    SigL360.d(16748), placementId, "");
            if (!TextUtils.isEmpty(value)) {
                try {
                    double val = Double.parseDouble(value);
                    state.setValue(val);
                } catch (Exception e) {
                }
            }
            placementStates.put(placementId, state);
        }

        if (placement != null) {
            state.setValue(placement.getCurrentValue());
            state.setUpdateTime(placement.getUpdateTime());
            state.setLimit(placement.getLimit());
            state.setType(placement.getConfigType());
            // Status is 1 when the config has an entry and 2 otherwise.
            state.setStatus(placement.getConfigEntry() != null ? 1 : 2);
        }
        return state;
    }

    private void saveRecord(PlacementStatRecord record, ATAdRequest atAdRequest) {
        final String key = record.getSessionId();
        // State is fetched before the record is stored, so a first record for a placement creates
        // its state.
        PlacementState placementState = getPlacementState(key);
        if (statisticStore != null) {
            statisticStore.addRecord(record);
        }
        if (record.getPosition() == 4) {
            refreshPlacement(key, placementState, atAdRequest);
        }
    }

    /**
     * Without ranges nothing happens; unlimited placements reload on every show; otherwise a
     * reload happens only when the value moves into a different range.
     */
    private void refreshPlacement(String placementId, PlacementState placementState, ATAdRequest atAdRequest) {
        if (placementState == null) return;
        final double[][] range = placementState.getRanges();
        if (range == null) return;
        if (placementState.isUnlimited()) {
            loadAd(placementId, atAdRequest);
            return;
        }
        double[] changedValues = computeValues(placementId, placementState);
        double currentValue = changedValues[0];
        double lastValue = changedValues[1];
        // With ranges [[0,1],[1,5]], moving from 0.8 to 1.2 changes range and reloads, while 0.8
        // to 0.9 stays in [0,1] and does not.
        if (currentValue == lastValue) return;

        double[] newRange = null;
        double[] lastRange = null;
        if (currentValue > 0) {
            newRange = findRange(range, currentValue);
        }
        if (lastValue > 0) {
            lastRange = findRange(range, lastValue);
        }

        // Values of zero or below count as no range, so moving between no range and a range also
        // triggers a reload.
        boolean rangeChanged = newRange != null
                ? (lastRange == null || newRange[0] != lastRange[0] || newRange[1] != lastRange[1])
                : lastRange != null;
        if (rangeChanged) {
            loadAd(placementId, atAdRequest);
        }
    }

    private void loadAd(String placementId, ATAdRequest atAdRequest) {
        SdkCore core = SdkCore.getInstance();
        PlacementConfig placement = adManager.getValidAd(placementId);
        // Passes the show's request on to the loader together with the app id and key for this
        // placement.
        adManager.loadAd(placement, core.getAppId(), core.getAppKey(), placementId, null, null, 2, true, atAdRequest, true, SigL360.d(58545));
    }

    private double[] computeValues(String placementId, PlacementState placementState) {
        // Returns [current, last]; {-1, -1} for a missing or unlimited state.
        if (placementState == null || placementState.isUnlimited()) return new double[]{-1, -1};

        double currentVal = statisticCache.calculate(placementState.getType(), placementId);
        double lastValue = placementState.getValue();
        if (lastValue != currentVal) {
            placementState.setValue(currentVal);
            placementStates.put(placementId, placementState);
            // The value is persisted under the same key getPlacementState reads, e.g. last 2.0 and
            // current 2.5 stores "2.5" and returns {2.5, 2.0}.
            PreferenceStore.putString(SdkCore.getInstance().getContext(),
                    SigL360.d(16748),
                    placementId, String.valueOf(currentVal));
        }
        return new double[]{currentVal, lastValue};
    }

    /**
     * Returns the first pair whose inclusive bounds contain the value, skipping entries not of
     * length 2, so 1.0 matches [0,1] before [1,5]; null when none match.
     */
    private static double[] findRange(double[][] range, double value) {
        for (double[] r : range) {
            if (r.length == 2) {
                double start = r[0];
                double end = r[1];
                if (value >= start && value <= end) {
                    return r;
                }
            }
        }
        return null;
    }

    private void removePlacement(final String placementId) {
        // Removal runs on the executor, so state and records stay visible briefly, and
        // placementEnabled keeps its flag.
        Schedulers2.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                placementStates.remove(placementId);
                statisticStore.removeRecords(placementId);
            }
        });
    }
}
