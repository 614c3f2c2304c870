/*
 * Records an offer's title at the front of a per-key history list, held in memory in the shared
 * cache and mirrored to preferences as a JSON array string. run locks the cache, loads the list
 * from preferences the first time a key is used, trims it and writes the whole list back, so
 * writers sharing a cache update it one at a time.
 */
package com.belrenor.ad.state;

import android.content.Context;

import com.SigL360;
import com.belrenor.adextra.AdConfig2;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.device2.PrefsStore;

import java.util.ArrayList;

import org.json.JSONArray;

public final class OfferHistoryWriter implements Runnable {
    public final AdSettings2 settings;
    public final Context context;
    public final String key;
    public final BaseAdData offer;
    public final OfferHistoryCache cache;

    public OfferHistoryWriter(OfferHistoryCache cache, AdConfig2 adConfig2, String key, Context context, BaseAdData baseAdData) {
        this.cache = cache;
        settings = adConfig2;
        this.key = key;
        this.context = context;
        offer = baseAdData;
    }

    @Override
    public final void run() {
        synchronized (cache.lock) {
            AdConfig2 _settings = (AdConfig2) settings;
            ArrayList<String> list = cache.historyMap.get(key);
            if (list == null) {
                list = new ArrayList<String>();
                // A missing or unparsable stored value is caught below and leaves the list empty,
                // and that list is still cached, so later runs skip this read.
                String str = PrefsStore.getString(context, SigL360.d(97381), key);
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.optString(i));
                        }
                    }
                } catch (Exception e) {
                }
                cache.historyMap.put(key, list);
            }
            // Newest entry goes first; the oldest is dropped once the limit is reached.
            if (list.size() >= _settings.playerType) {
                // Removes at most one entry per run: with a limit of 3 and [a, b, c], c is dropped
                // and the title is prepended to give [title, a, b].
                list.remove(list.size() - 1);
            }
            list.add(0, offer.title);
            JSONArray updated = new JSONArray(list);
            PrefsStore.putString(context, SigL360.d(97381), key, updated.toString());
        }
    }
}
