package com.belrenor.request4;

import com.belrenor.model2.Campaign3;

import java.util.concurrent.ConcurrentHashMap;

/** Click records by campaign (its ad id and request id): the playable bridge stores each clicked campaign here. */
public final class RequestCache {
    public final ConcurrentHashMap<String, RequestEntry> entries = new ConcurrentHashMap<>();

    /** The campaign's record, made on its first click; null for no campaign. */
    public RequestEntry getOrCreate(Campaign3 campaign) {
        if (campaign == null) {
            return null;
        }
        String key = campaign.adId + "_" + campaign.requestId;
        RequestEntry entry = entries.get(key);
        if (entry == null) {
            entry = new RequestEntry(key, campaign);
            RequestEntry raced = entries.putIfAbsent(key, entry);
            if (raced != null) {
                entry = raced;
            }
        }
        return entry;
    }

    /** Keeps the campaign, as merged from the page's click data, in its record. */
    public void store(RequestEntry entry, Campaign3 campaign) {
        entry.campaign = campaign;
        entries.put(entry.key, entry);
    }
}
