package com.belrenor.ad;

import com.StringDecoder;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.device2.ConfigKeys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a slot's waterfall entries from its JSON. An entry reads the keys it shares with its slot
 * (the unit id, type and bid floor under the slot's own keys) and keeps its whole JSON; the keys of
 * its other fields are hidden strings that the part does not hold, so those fields keep their
 * defaults.
 */
public final class AdParser {
    private AdParser() {
    }

    /** One entry: adType is its format and rank its place in the waterfall. */
    public static AdItem parseAd(int adType, int rank, JSONObject json, SlotConfig slot) {
        AdItem item = new AdItem();
        item.extras = toMap(json);
        item.flagCode = json.optInt(StringDecoder.decode(32025), item.flagCode);
        item.adType = adType;
        item.rank = rank;
        item.slotId = json.optString(StringDecoder.decode(1302), slot.key);
        item.key = item.slotId;
        item.type = json.optInt(ConfigKeys.typeKey, 0);
        item.bidFloor = json.optDouble(StringDecoder.decode(44309), 0);
        return item;
    }

    /** The entry's keys and values, in a map. */
    static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * The entries of a JSON array (or the entries already parsed, in a list), in order: those of
     * the slot's regular waterfall get rank, the bidding ones (trigger 1) bidRank.
     */
    public static ArrayList parseAds(SlotConfig slot, Object entries, int rank, int bidRank) {
        ArrayList list = new ArrayList();
        if (entries instanceof JSONArray) {
            JSONArray array = (JSONArray) entries;
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    AdItem item = parseAd(slot.type, rank, json, slot);
                    if (item.trigger == 1) {
                        item.rank = bidRank;
                    }
                    list.add(item);
                }
            }
        } else if (entries instanceof List) {
            for (Object o : (List) entries) {
                if (o instanceof AdItem) {
                    AdItem item = (AdItem) o;
                    item.rank = item.trigger == 1 ? bidRank : rank;
                    list.add(item);
                }
            }
        }
        return list;
    }
}
