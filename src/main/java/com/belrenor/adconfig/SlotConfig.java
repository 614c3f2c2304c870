/*
 * Builds a slot configuration from JSON. fromJson fills scalar settings with defaults and stores
 * the raw config and value maps through ConfigBase. It then parses the items and extra items
 * arrays into AdItem objects through AdParser. It also writes a sampling rate into static
 * SamplingConfig fields that every slot shares. isExpired uses status, lastUpdated and ttl to
 * decide whether the slot must be refreshed.
 */
package com.belrenor.adconfig;

import com.StringDecoder;
import com.belrenor.ad.AdParser;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.device2.SamplingConfig;
import com.belrenor.notice.MessageItem;
import com.belrenor.notice.ServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlotConfig extends ConfigBase {
    public final String key;

    public long lastUpdated;

    public String region;

    public long startTime;

    public long ttl;

    public long delay;
    public int minVersion;
    public int maxItems;
    public long refreshInterval;
    public int retryLimit;
    public int priority;
    public int weight;
    public long offset;
    public long timeout;
    public Boolean hasTrigger;
    public List entries;
    public List priorityItems;
    public SessionInfo capConfig;
    public int status = 0;
    public JSONObject extras;

    public String adUnit = "";
    public JSONObject settings;
    public JSONArray items;
    public double bidFloor;
    public int type;
    public int mode;

    public JSONArray extraItems;

    public ServiceConfig policy;
    public int version;
    public JSONArray rules;

    public SlotConfig(String k) {
        key = k;
    }

    /**
     * Most parsing sits in one try block, so an exception leaves the remaining fields at Java
     * defaults rather than the defaults below. AdParser.parseAds runs outside any try, so its
     * exceptions reach the caller.
     */
    public static SlotConfig fromJson(String k, JSONObject json) {
        String keyEx1 = StringDecoder.decode(87096);
        String keyEx2 = StringDecoder.decode(87097);
        String keyLastUpdated = StringDecoder.decode(32160);
        SlotConfig config = new SlotConfig(k);
        System.currentTimeMillis();
        try {
            // config is set before the value setters, and both setters run before anything calls
            // getMergedValues, so the merged cache reflects this JSON.
            config.config = json;
            config.setInitialValues(json);
            config.setRemoteValues(json);

            long lastUpdated;
            // An explicit JSON null or a missing key gives 0; the local copy is passed on to
            // MessageItem.parseItems.
            if (json.isNull(keyLastUpdated)) {
                config.lastUpdated = 0;
                lastUpdated = 0;
            } else {
                lastUpdated = json.optLong(keyLastUpdated);
                config.lastUpdated = lastUpdated;
            }
            config.startTime = json.optLong(StringDecoder.decode(16744), 0);
            // Defaults: ttl 604800000 ms is 7 days, refreshInterval 1000*60*15 is 900000 ms (15
            // minutes), and timeout is 10000 ms.
            config.ttl = json.optLong(StringDecoder.decode(16745), 604800000);
            config.delay = json.optLong(StringDecoder.decode(87098), 0);
            config.minVersion = json.optInt(StringDecoder.decode(87099), 1);
            config.maxItems = json.optInt(StringDecoder.decode(87100), 1);
            json.optString(StringDecoder.decode(12025));
            config.refreshInterval = json.optLong(StringDecoder.decode(87101), 1000 * 60 * 15);
            config.retryLimit = json.optInt(StringDecoder.decode(6255), 2);
            config.priority = json.optInt(StringDecoder.decode(1972), 0);
            config.weight = json.optInt(StringDecoder.decode(31180), 0);
            config.offset = json.optLong(StringDecoder.decode(87102), 0);
            config.timeout = json.optLong(StringDecoder.decode(87103), 10 * 1000);
            json.optString(StringDecoder.decode(87104));
            json.optLong(StringDecoder.decode(87105));
            config.status = json.optInt(StringDecoder.decode(32162), 0);
            config.settings = json.optJSONObject(StringDecoder.decode(16550));
            json.optInt(StringDecoder.decode(87106), 0);
            json.optInt(StringDecoder.decode(87107), 0);
            ServiceConfig serviceConfig = ServiceConfig.fromJson(json.optString(StringDecoder.decode(87108), ""));
            config.policy = serviceConfig;
            // entries stays null when this key is missing or null.
            if (!json.isNull(keyEx2)) {
                config.entries = MessageItem.parseItems(json.optString(keyEx2), json.optString(StringDecoder.decode(87109)), lastUpdated, config.policy);
            }
            JSONObject capData = json.optJSONObject(StringDecoder.decode(24383));
            // capConfig is created only for a non-empty object; its label comes from the top-level
            // json, and source and value stay null.
            if (capData != null && capData.length() > 0) {
                SessionInfo capConfig = new SessionInfo();
                capConfig.label = json.optString(StringDecoder.decode(31966));
                capConfig.tag = capData.optString(StringDecoder.decode(87110));
                capConfig.count = capData.optInt(StringDecoder.decode(71439));
                capConfig.limit = capData.optInt(StringDecoder.decode(50583));
                config.capConfig = capConfig;
            }
            JSONObject info = json.optJSONObject(StringDecoder.decode(87079));
            if (info != null) {
                config.extras = info;
            }
            config.mode = json.optInt(StringDecoder.decode(87111), 0);
            config.adUnit = json.optString(StringDecoder.decode(58773));
            // Reads the same key as above with default 0, giving the same result.
            config.lastUpdated = json.optLong(keyLastUpdated, 0);
            config.items = json.optJSONArray(StringDecoder.decode(87112));
            config.rules = json.optJSONArray(StringDecoder.decode(87113));
            config.bidFloor = json.optDouble(StringDecoder.decode(44309), 0);
            config.type = json.optInt(ConfigKeys.typeKey, 0);
            config.version = json.optInt(StringDecoder.decode(87114), 0);

            //sampling
            double sampling = json.optDouble(StringDecoder.decode(87115), 0.1614);
            // Static and shared, so the last SlotConfig parsed sets the rate for all. Example:
            // 0.25 gives inverseRate 4; zero or a negative rate leaves the previous inverseRate in
            // place.
            SamplingConfig.rate = sampling;
            if (sampling > 0) {
                SamplingConfig.inverseRate = 1 / sampling;
            }

            config.region = json.optString(StringDecoder.decode(16548));

            // A missing or null key yields an empty array; a present non-array value makes
            // optJSONArray return null.
            if (json.isNull(keyEx1)) {
                config.extraItems = new JSONArray();
            } else {
                config.extraItems = json.optJSONArray(keyEx1);
            }
        } catch (Throwable e1) {
        }

        final ConcurrentHashMap itemMap = new ConcurrentHashMap();
        List temp = new ArrayList();
        try {
            JSONArray items = config.items;
            // If items is null, the length call throws, the catch ends parsing, and no items are
            // added.
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemMedia = items.optJSONObject(i);
                if (itemMedia != null) {
                    AdItem item = AdParser.parseAd(4, 3, itemMedia, config);
                    // ConcurrentHashMap rejects null keys, so an item without a key throws and
                    // ends the loop; for duplicate keys the later item wins.
                    itemMap.put(item.key, item);
                    if (item.type == 35) {
                        temp.add(item);
                    }
                    // Example: item floor 0 and slot floor 1.5 give the item 1.5; an item floor of
                    // 0.8 is kept.
                    if (item.bidFloor <= 0 && config.bidFloor > 0) {
                        item.bidFloor = config.bidFloor;
                    }
                    // Set at most once and only to true; without an enabled trigger item,
                    // hasTrigger stays null and is never false.
                    if (config.hasTrigger == null && item.trigger == 1 && item.enabled == 1) {
                        config.hasTrigger = Boolean.valueOf(true);
                    }
                }
            }
        } catch (Throwable t) {
        }

        ArrayList list = AdParser.parseAds(config, config.extraItems, 0, 1);
        // Clearing drops the type-35 items collected from items, so priorityItems holds only
        // type-35 items from extraItems.
        temp.clear();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (((AdItem) list.get(i)).type == 35) {
                    temp.add(list.get(i));
                }
            }
        }
        config.priorityItems = temp;
        return config;
    }

    /**
     * Status 1 never expires; statuses other than 0, 1 and 2 always count as expired.
     */
    public final boolean isExpired() {
        // Example: status 0 with lastUpdated 0 means elapsed time equals the current epoch millis,
        // far above the 7-day default ttl, so the slot is expired.
        switch (status) {
            case 0:
            case 2:
                return System.currentTimeMillis() - lastUpdated > ttl;
            case 1:
                return false;
            default:
                return true;
        }
    }
}
