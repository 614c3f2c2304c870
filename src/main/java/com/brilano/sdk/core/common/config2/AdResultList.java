/*
 * Turns a JSON object of nested objects into a list of AdEntry, one for each nested object that
 * carries a non-empty id string. Values that are not objects are skipped.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class AdResultList {

    private List<AdEntry> entries;

    private AdResultList() {
    }

    /**
     * entries is created before the keys are read. A null config or a failure mid-loop therefore
     * still returns an instance with a list, holding whatever entries were added so far.
     */
    public static AdResultList parse(JSONObject config) {
        AdResultList configData = new AdResultList();
        try {
            configData.entries = new ArrayList<>();

            Iterator<String> iterator = config.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject json = config.optJSONObject(key);
                if (json != null) {

                    AdEntry entry = parseEntry(json);
                    if (entry != null) {
                        configData.entries.add(entry);
                    }
                }
            }
        } catch (Throwable ignored) {
            //ignore
        }
        return configData;
    }

    /**
     * optString yields "" for a missing key, so objects without the key are dropped just like
     * those with an empty id.
     */
    private static AdEntry parseEntry(JSONObject json) {
        String value = json.optString(SigL360.d(53));
        if (!TextUtils.isEmpty(value)) {
            AdEntry entry = new AdEntry();
            entry.setAdIdValue(value);
            return entry;
        }
        return null;
    }

    public final List<AdEntry> getEntries() {
        return entries;
    }

    public static final class AdEntry {
        private String adId;

        private void setAdIdValue(String adId) {
            this.adId = adId;
        }

        public final String getAdId() {
            return adId;
        }
    }
}
