/*
 * Decides whether an ad unit should be held back for now. isLoadCapped and isShowCapped compare
 * the last recorded load or show time, plus the offer's interval, with the current time.
 * isFrequencyCapped checks the unit's last recorded error against per-unit rules that parseConfig
 * builds. Until parseConfig has run, isFrequencyCapped always returns false. saveError keeps only
 * errors with one specific code, and only the latest such error per unit.
 */
package com.brilano.sdk.core.common;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.CacheConfig;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class FrequencyCapManager {

    public static String TAG = "mu";

    private static volatile FrequencyCapManager instance;

    /**
     * Latest recorded error per unit id; each new error overwrites the old one.
     */
    Map<String, ErrorRecord> errors;

    ConcurrentHashMap<String, Long> loadTimes;
    ConcurrentHashMap<String, Long> showTimes;

    /**
     * Null until parseConfig runs, and replaced as a whole on each call.
     */
    Map<String, CacheConfig> configs;

    private FrequencyCapManager(){
        loadTimes = new ConcurrentHashMap<>();
        showTimes = new ConcurrentHashMap<>();
        errors = new ConcurrentHashMap<>(5);
    }

    public static FrequencyCapManager getInstance() {
        if (instance == null) {
            synchronized (FrequencyCapManager.class) {
                if (instance == null) {
                    instance = new FrequencyCapManager();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the rules in order and returns true on the first one whose time window still covers
     * the recorded error. Example: error at 1,000 and a TTL of 5,000 match while now is below
     * 6,000.
     */
    private static boolean matchesRule(List<CacheConfig.CacheEntry> strategies,
                                         ErrorRecord stats){
        if(stats == null || strategies == null){
            return false;
        }

        try {

            for (int i = 0; i < strategies.size(); i++) {
                CacheConfig.CacheEntry ruleEntry = strategies.get(i);
                if(ruleEntry == null){
                    continue;
                }

                String errCode = ruleEntry.getKey();
                if(TextUtils.isEmpty(errCode)){
                    continue;
                }

                long cacheMs = ruleEntry.getTtl();

                Map<String, Long> messagePool = ruleEntry.getPriorities();

                // Rules with this special key match on message fragments only and ignore the
                // platform code.
                if (errCode.equals(StringDecoder.d(102397))) {
                    if(TextUtils.isEmpty(stats.platformMessage)){
                        continue;
                    }

                    if(messagePool != null && !messagePool.isEmpty()){
                        for (Map.Entry<String, Long> entry : messagePool.entrySet()) {
                            String fragmentKey = entry.getKey();
                            Long fragmentTtl = entry.getValue();
                            // A null fragment TTL throws on unboxing. The outer catch then ends
                            // the whole scan with false.
                            if(fragmentTtl > 0
                                && !TextUtils.isEmpty(fragmentKey)
                                && stats.platformMessage.contains(fragmentKey)){
                                long expiryTime = stats.timestamp + fragmentTtl;
                                long now = System.currentTimeMillis();
                                if (expiryTime > now){
                                    return true;
                                }
                            }
                        }
                    }

                }else if(!TextUtils.isEmpty(stats.platformCode)){

                    // With no message, only a rule that has no fragments, a key equal to the
                    // platform code and a positive TTL can match.
                    if(TextUtils.isEmpty(stats.platformMessage)) {
                        if(messagePool == null || messagePool.isEmpty()){
                            if(errCode.equals(stats.platformCode)
                                && cacheMs > 0
                                && stats.timestamp + cacheMs > System.currentTimeMillis()){
                                return true;
                            }
                        }
                    }else{
                        // When there is a message, the rule key is not compared with the platform
                        // code. Fragments decide the match, or the rule TTL alone if the rule has
                        // no fragments.
                        if(messagePool != null && !messagePool.isEmpty()){

                            for (Map.Entry<String, Long> entry : messagePool.entrySet()) {
                                String fragmentKey = entry.getKey();
                                Long fragmentTtl = entry.getValue();
                                if(fragmentTtl > 0
                                    && !TextUtils.isEmpty(fragmentKey)
                                    && stats.platformMessage.contains(fragmentKey)){
                                    long expiryTime = stats.timestamp + fragmentTtl;
                                    long now = System.currentTimeMillis();
                                    if (expiryTime > now){
                                        return true;
                                    }
                                }
                            }
                        }else{
                            if(cacheMs > 0
                                && stats.timestamp + cacheMs > System.currentTimeMillis()){
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void saveShowTime(String adOfferId, long showtime) {
        showTimes.put(adOfferId, showtime);
    }

    /** Records a show of the unit now (the ad store's AdOffer.getCounter().record(unitId)). */
    public final void record(String adOfferId) {
        saveShowTime(adOfferId, System.currentTimeMillis());
    }

    /**
     * Returns 0 for a unit that has never been recorded.
     */
    public final long getShowTime(String adOfferId) {
        Long value = showTimes.get(adOfferId);
        return (value != null) ? value : 0;
    }

    public final void saveLoadTime(String adOfferId, long loadtime) {
        loadTimes.put(adOfferId, loadtime);
    }

    public final void saveError(String offerId, long timestamp, AdError err) {
        // Errors with any other code are ignored, and the unit keeps its earlier record. A null
        // err throws here.
        if(!TextUtils.equals(err.getCode(), StringDecoder.d(15404))){
            return;
        }
        ErrorRecord stats = errors.get(offerId);
        if(stats == null){
            stats = new ErrorRecord();
        }
        stats.platformCode = err.getPlatformCode();
        stats.platformMessage = err.getPlatformMSG();
        stats.timestamp = timestamp;
        errors.put(offerId, stats);
    }

    public static final class ErrorRecord{
        String platformCode;
        String platformMessage;
        long timestamp;
    }

    /**
     * actionType 1, 3, 4, 5, 6 and 7 map to reason 3, 8 maps to 2, and any other value maps to 1.
     * The check goes on only if the placement's control types contain that reason. Example:
     * actionType 8 with control types [3] gives false.
     */
    public final boolean isFrequencyCapped(int actionType,
                                           PlacementConfig placementInfo,
                                           AdOffer offer) {

        if(configs == null){
            return false;
        }

        List<Integer> controlTypes =  placementInfo.getControlTypes();
        if (controlTypes.isEmpty()) {
            return false;
        }

        String offerId = offer.getUnitId();
        ErrorRecord stats = errors.get(offerId);
        if(stats == null){
            return false;
        }

        int errorReason;
        switch (actionType) {
            case 1:
            case 5:
            case 6:
            case 7:
            case 3:
            case 4: {
                errorReason = 3;
            }
            break;

            case 8:
                errorReason = 2;
                break;

            default: {
                errorReason = 1;
            }
            break;
        }

        if(!controlTypes.contains(errorReason)){
            return false;
        }

        String unitId = offer.getUnitId();
        // String.valueOf turns a null unit id into the text "null", so the lookup still runs.
        CacheConfig unitErrConfig = configs.get(String.valueOf(unitId));
        if(unitErrConfig == null){
            return false;
        }

        List<CacheConfig.CacheEntry> strategies = unitErrConfig.getEntries();
        if (strategies.isEmpty()){
            return false;
        }
        boolean flag =  matchesRule(strategies, stats);
        return flag;
    }

    /**
     * The interval is added straight to a millisecond timestamp, so it acts as milliseconds.
     * Example: a load at 10,000 with interval 5,000 is capped while now is at most 15,000. A unit
     * never loaded uses 0.
     */
    public final boolean isLoadCapped(AdOffer ofr) {
        long secs = ofr.getLoadCapInterval();
        if(secs == 0){
            return false;
        }
        long loadTime = (loadTimes.get(ofr.getUnitId()) != null) ? loadTimes.get(ofr.getUnitId()) : 0;
        return (loadTime + ofr.getLoadCapInterval()) >= System.currentTimeMillis();
    }

    public final boolean isShowCapped(AdOffer ofr) {
        // Ad type 7 is never show-capped.
        if (ofr.getAdType() == 7){
            return false;
        }
        long secs = ofr.getShowInterval();
        if(secs == 0){
            return false;
        }
        // Show times come from record, using the wall-clock time at the moment of the call.
        long displayTime = (showTimes.get(ofr.getUnitId()) != null) ? showTimes
                .get(ofr.getUnitId()) : 0;
        return (displayTime + ofr.getShowInterval()) >= System.currentTimeMillis();
    }

    /**
     * The map is reset before the input is checked, so an empty string clears all rules. Malformed
     * JSON leaves an empty map. A bad entry is skipped while the others are still read.
     */
    public final void parseConfig(String config) {
        configs = new ConcurrentHashMap<>(3);
        try {
            if (TextUtils.isEmpty(config)) {
                return;
            }
            JSONObject configCollection = new JSONObject(config);
            Iterator<String> identifierIter = configCollection.keys();
            while (identifierIter.hasNext()) {
                String adOfferId = null;
                try {
                    adOfferId = identifierIter.next();
                    if (TextUtils.isEmpty(adOfferId)) {
                        continue;
                    }

                    JSONObject configEntry = configCollection.optJSONObject(adOfferId);
                    if(configEntry != null) {
                        CacheConfig unitErrConfig = new CacheConfig(configEntry);
                        configs.put(adOfferId, unitErrConfig);
                    }

                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
        }
    }
}
