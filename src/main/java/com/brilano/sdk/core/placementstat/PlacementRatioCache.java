/*
 * Keeps, per ad unit, a newest-first list of recent estimated eCPM values, mirrors it into
 * preferences as a JSON array, and uses the average of the newest entries as a price estimate.
 * applyRatio turns a price carried in a request's extra map into an estimate. It records that
 * estimate on the payload and the offer and pushes it to the head of the unit's list. applyRatios
 * later overwrites the prices of offers in ratio mode 1 with the averaged history and reports it.
 * Lists are loaded from preferences on first access and then kept in memory; the synchronized
 * methods share this instance's lock, and saving runs on a TaskExecutor thread.
 */
package com.brilano.sdk.core.placementstat;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位对应的广告源，会缓存这个广告位之前广告源的eCPM值，根据缓存值重新算出一个预估值
 */

public final class PlacementRatioCache {
    final String marker = SigL360.d(885);

    private static volatile PlacementRatioCache instance;

    /**
     * Double-checked lazy init; the volatile field keeps other threads from seeing a half-built
     * instance. The lock is this class's monitor.
     */
    public static PlacementRatioCache getInstance() {
        if (instance == null) {
            synchronized (PlacementRatioCache.class) {
                if (instance == null) {
                    instance = new PlacementRatioCache();
                }
            }
        }
        return instance;
    }

    private PlacementRatioCache() {

    }

    //缓存JSON的KeyName
    private final String keyName = SigL360.d(58538);
    //缓存JSON的ValueName
    private final String valueName = SigL360.d(58539);
    //缓存结构
    private Map<String, LinkedList<RatioEntry>> ratioCache = new HashMap<>();

    /**
     * 计算广告位的平均eCPM值，不带单位的浮点值
     *
     * @param key      ECPM值保存的key
     * @param tryCount 尝试的ECPM数量
     * @return 返回计算好的平均值
     */
    private synchronized double averageRatio(String key, int tryCount) {
        // -1 is the "no estimate" result; callers only use values above zero, so -1 never becomes
        // a price.
        double avgRatio = -1d;
        // getEntries returns null only for an empty key; otherwise it may load from preferences,
        // and it caches an empty list when nothing is stored.
        LinkedList<RatioEntry> list = getEntries(key);
        //如果列表为空，或者尝试个数为空，返回-1
        if (list == null || list.size() == 0 || tryCount == 0) return avgRatio;
        //截取固定个数的list，如果tryCount大于list个数，则会报数组越界的异常
        List<RatioEntry> subList = list.subList(0, Math.min(tryCount, list.size()));
        double totalRatio = 0d;
        //合计总值
        for (RatioEntry s : subList) {
            totalRatio += s.ratio;
        }
        // Only the newest tryCount entries are averaged, because addEntry inserts at the head;
        // e.g. entries [3.0, 2.0, 1.0] with tryCount 2 give (3.0 + 2.0) / 2 = 2.5, while tryCount
        // 5 uses all three and gives 2.0.
        avgRatio = totalRatio / subList.size();
        return avgRatio;
    }

    /**
     * 直接从缓存中获取ECPMS值
     */
    private synchronized LinkedList<RatioEntry> getEntries(String placementKey) {
        // An empty key is neither cached nor loaded, so callers get null.
        if (TextUtils.isEmpty(placementKey)) return null;
        LinkedList<RatioEntry> placementList = ratioCache.get(placementKey);
        if (placementList == null) {
            //缓存中没有，则去SharePreference保存的地方去读
            placementList = loadEntries(placementKey);
            //实例化一个对象
            if (placementList == null) {
                placementList = new LinkedList<>();
            }
            //放入到容器中去，防止重复加载
            ratioCache.put(placementKey, placementList);
        }
        // The returned list is the live cached instance, so later reads see changes made by
        // addEntry without reloading.
        return placementList;
    }

    /**
     * 添加一个新的ECPMS缓存值
     *
     * @param placementKey 广告位key
     * @param adsourceKey  条目的key
     * @param ratio        返回的eCPM值
     * @param maxCount     最大的缓存条数，超过该条数，会剔除旧值
     */
    private synchronized void addEntry(String placementKey,
                                       String adsourceKey,
                                       double ratio,
                                       int maxCount) {
        LinkedList<RatioEntry> entries = getEntries(placementKey);
        // Only an empty placement key gives null here.
        if (entries == null) return;
        //最大存储值为0，则清空缓存
        if (maxCount == 0) {
            // A maxCount of 0 empties the list, and the empty list is still saved as "[]",
            // replacing whatever was persisted.
            entries.clear();
        } else {
            //保证最大缓存条数
            if (entries.size() >= (maxCount - 1)) {
                // Trims from the tail, where the oldest entries are, so that after the insert
                // below the list holds at most maxCount entries; e.g. with maxCount 5 and 5
                // entries, 1 is removed, leaving 4, and the new value makes 5 again; with 4
                // entries nothing is removed.
                int removeCount = entries.size() - maxCount + 1;
                for (int i = 0; i < removeCount; i++) {
                    entries.removeLast();
                }
            }
            //未超出最大条数时才添加
            if (entries.size() < maxCount) {
                //每次往头部追加
                entries.addFirst(new RatioEntry(adsourceKey, ratio));
            }
        }
        //修改了广告位的ECPMS值，异步保存
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The background task serializes this same list object, as it stands when the task
                // runs, and does so under this instance's lock because saveEntries is
                // synchronized.
                saveEntries(placementKey, entries);
            }
        });
    }

    /**
     * Queues saveEntries for the given list on the TaskExecutor, so the preference write happens
     * off the calling thread.
     */
    private void scheduleSave(String placementKey, LinkedList<RatioEntry> entries) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saveEntries(placementKey, entries);
            }
        });
    }

    /**
     * Writes the list as a JSON array of objects, each holding the entry key and ratio under the
     * two cached field names, into one preference value keyed by the placement key.
     */
    private synchronized void saveEntries(String placementKey, LinkedList<RatioEntry> entries) {
        if (TextUtils.isEmpty(placementKey)) return;
        if (entries == null) return;
        String saveVal = "";
        try {
            JSONArray array = new JSONArray();
            for (RatioEntry s : entries) {
                JSONObject obj = new JSONObject();
                obj.put(keyName, s.key);
                obj.put(valueName, s.ratio);
                array.put(obj);
            }
            saveVal = array.toString();
        } catch (Throwable e) {
        }
        // If building the JSON fails, saveVal stays empty and nothing is written, so the
        // previously stored value is kept.
        if (!TextUtils.isEmpty(saveVal)) {
            PreferenceStore.putString(SdkCore.getInstance().getContext(), SigL360.d(16757), placementKey, saveVal);
        }
    }

    /**
     * 这里从缓存中读取，返回一个LinkedList结构的数据
     *
     * @param placementKey PlacementId
     */
    private LinkedList<RatioEntry> loadEntries(String placementKey) {
        // Returns null when nothing is stored, which lets getEntries create a fresh list; stored
        // but malformed data gives an empty or partly filled list instead.
        LinkedList<RatioEntry> list = null;
        try {
            String val = PreferenceStore.getString(
                    SdkCore.getInstance().getContext(),
                    SigL360.d(16757),
                    placementKey, "");
            if (TextUtils.isEmpty(val)) {
                return list; // no saved data
            }

            list = new LinkedList<>();
            try {
                JSONArray arr = new JSONArray(val);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (obj != null) {
                        // Array items that are not objects are skipped; a missing key becomes an
                        // empty string, and a missing or non-numeric ratio becomes 0.
                        list.add(new RatioEntry(obj.optString(keyName), obj.optDouble(valueName, 0D)));
                    }
                }
            } catch (Throwable e) {
            }
        } catch (Throwable e) {
        }
        return list;
    }

    /**
     * 缓存值在之后的请求中，会被广告源重新拿出来
     *
     * @param placementKey 广告位Key
     * @return 封装一个json数据
     */
    private String entriesToJson(String placementKey) {
        // Builds a JSON object that maps each entry key to its ratio for reporting; an empty list
        // gives an empty string. If two entries share a key, the later, older one overwrites the
        // earlier one in the object.
        LinkedList<RatioEntry> placementList = getEntries(placementKey);
        if (placementList.size() > 0) {
            try {
                JSONObject obj = new JSONObject();
                for (RatioEntry e : placementList) {
                    obj.put(e.key, e.ratio);
                }
                return obj.toString();
            } catch (Throwable e) {
            }
        }
        return "";
    }

    /**
     * 从缓存列表中结合请求的广告返回值重新计算一个eCPMS
     *
     * @param requestPayload 请求的返回值信息
     * @param offer          广告源信息
     */
    public void applyRatio(AdRequestPayload requestPayload, AdOffer offer) {
        String sWDefKey = SigL360.d(58542);
        String sDDefKey = SigL360.d(58543);
        if (requestPayload != null &&
                offer != null) {
            //重新从缓存中获取广告位信息
            PlacementConfig placement =
                    AdLoader3.getInstance(SdkCore.getInstance().getContext()).getCachedAd(requestPayload.getPlacementId());
            // Without a cached placement config there is no share ratio or cache size, so the
            // offer is left unchanged.
            if (placement == null) return;
            //判断下广告源的计算方式
            if (offer.getRatioMode() == 1) {
                double ratio = -1d;
                try {
                    Map payloadMap = requestPayload.getExtraMap();
                    if (payloadMap != null) {
                        if (offer.getSourceType() == 2 && payloadMap.containsKey(sDDefKey)) {
                            // For source type 2, the value under the second key is divided by
                            // 1000, so 1500 becomes 1.5. A non-numeric value throws, and the outer
                            // catch then skips the rest, including setPredictPrice.
                            ratio = Double.parseDouble(payloadMap.get(sDDefKey).toString());
                            //固定默认添加特殊的系数
                            ratio = ratio / 1000d;
                        } else if (payloadMap.containsKey(sWDefKey)) {
                            // Otherwise the first key's value is divided by 100, and multiplied by
                            // the placement share ratio when the offer's ratio unit matches the
                            // fixed string; e.g. 250 gives 2.5, or 1.75 with a share ratio of 0.7.
                            ratio = Double.parseDouble(payloadMap.get(sWDefKey).toString());
                            if (SigL360.d(6512).equalsIgnoreCase(offer.getRatioUnit())) {
                                ratio = ratio / 100d * placement.getShareRatio();
                            } else {
                                ratio = ratio / 100d;
                            }
                        }
                    }
                    //没有默认的权重，则去请求历史的eCPM
                    if (ratio == -1d) {
                        String savePlacements;
                        String placementKey;
                        String offerEcpm;
                        String ratioKey;
                        int tryCount;
                        // Any exception while reading these offer and placement values abandons
                        // the method before the predict price is set.
                        try {
                            savePlacements = (offer.getSourceType() + "");
                            placementKey = offer.getUnitId();
                            offerEcpm = (offer.getEcpm() + "");
                            ratioKey = offer.getUnitId();
                            tryCount = placement.getRatioCacheSize();
                        } catch (Throwable e) {
                            return;
                        }
                        // The cached average only decides the report flag: 2 when a positive
                        // average exists, 1 otherwise. The ratio itself stays -1 on this path.
                        double saveRatio = averageRatio(ratioKey, tryCount);
                        //统计上查询的标记
                        int requestType = saveRatio > 0 ? 2 : 1;
                        AdReporter.reportPlacementAdInfo(requestPayload,
                                placement, savePlacements, placementKey,
                                offerEcpm, requestType);
                    }
                    // The payload gets the value even when it is -1, so a missing price shows up
                    // downstream as -1.
                    requestPayload.setPredictPrice(ratio);
                    //有预估的eCPM，更新Offer并缓存
                    if (ratio > 0) {
                        offer.setEstimatedEcpm(ratio);
                        // Only positive estimates are cached. Each is keyed by the offer's unit
                        // id, uses the request id as the entry key, and is capped at the
                        // placement's cache size.
                        addEntry(offer.getUnitId(), requestPayload.getRequestId(), ratio, placement.getRatioCacheSize());
                    }
                } catch (Throwable e) {
                }
            }

        }
    }

    /**
     * Replaces the prices of offers in ratio mode 1 with the average of the newest cached
     * estimates for their unit; offers without a positive average keep their prices. E.g. an
     * average of 2.0 and a price factor of 0.8 set ecpm and bid ecpm to 2.0 and scaled ecpm to
     * 1.6, then report the average, the cache size and the cache contents as JSON.
     */
    public void applyRatios(AdRequestPayload requestPayload, List<AdOffer> offers, PlacementConfig placementModel) {
        // The iterator only reads; offers are updated in place and none are removed.
        Iterator<AdOffer> iter = offers.listIterator();
        while (iter.hasNext()) {
            AdOffer offer = iter.next();
            if (offer.getRatioMode() != 1) continue;
            // The cache size is read from the placement for each offer, so every unit is averaged
            // over the same number of newest entries.
            int tryCount = placementModel.getRatioCacheSize();
            double ratio = averageRatio(offer.getUnitId(), tryCount);
            if (ratio > 0) {
                offer.getTopPrice();
                offer.setEcpm(ratio);
                offer.setBidEcpm(ratio);
                offer.setScaledEcpm(offer.getPriceFactor() * ratio);

                offer.setPriceSource(SigL360.d(58544));
                AdReporter.reportRatioEstimate(requestPayload, placementModel,
                        offer.getSourceType() + "", offer.getUnitId(),
                        ratio + "", tryCount + "", entriesToJson(offer.getUnitId()));
            }
        }
    }

    /**
     * Inner non-static class, so each entry holds a reference to the cache instance. For entries
     * added through applyRatio, key is the request id and ratio is the estimate.
     */
    public final class RatioEntry {
        public RatioEntry(String key, double ratio) {
            this.key = key;
            this.ratio = ratio;
        }

        public String key;
        public double ratio;

        @Override
        public String toString() {
            return SigL360.d(58540) + key + SigL360.d(58541) + ratio + '}';
        }
    }
}
