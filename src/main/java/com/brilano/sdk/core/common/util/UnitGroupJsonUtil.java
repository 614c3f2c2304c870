package com.brilano.sdk.core.common.util;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;

import org.json.JSONObject;

/**
 * An offer (unit group) as JSON for the publisher's ad filter and the placement logs, and whether
 * an offer's ads may be cached. The server's names for these values are not in the tree, so the
 * JSON uses plain names of the project's own.
 */
public final class UnitGroupJsonUtil {
    private UnitGroupJsonUtil() {
    }

    /** The offer's network, unit, price and bid type, with the given extra values merged in. */
    public static String toJson(AdOffer offer, JSONObject extra) {
        JSONObject json = new JSONObject();
        try {
            if (offer != null) {
                json.put("network_firm_id", offer.getNetworkFirmId());
                json.put("unit_id", offer.getUnitId());
                json.put("ecpm", CommonUtil2.getPrice(offer));
                json.put("bid_type", offer.getBidType());
            }
            if (extra != null) {
                java.util.Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, extra.opt(key));
                }
            }
        } catch (Throwable ignored) {
        }
        return json.toString();
    }

    public static String toJsonString(AdOffer offer) {
        return toJson(offer, null);
    }

    /** The offer of a loaded ad (cache.AdCache's tracking record), with the network its adapter names. */
    public static String buildJson(AdOffer offer, ATBaseAdAdapter adapter) {
        JSONObject extra = new JSONObject();
        try {
            if (adapter != null) {
                extra.put("network_name", adapter.getNetworkName());
            }
        } catch (Throwable ignored) {
        }
        return toJson(offer, extra);
    }

    /** The offer with its extra config merged in (a cached ad's extra info). */
    public static String buildExtraJson(AdOffer offer) {
        return toJson(offer, offer != null ? offer.getExtraConfig() : null);
    }

    /** An offer's ads may be cached when its cache switch is on (1). */
    public static boolean isCacheableOffer(AdOffer offer) {
        return offer != null && offer.getCacheSwitch() == 1;
    }
}
