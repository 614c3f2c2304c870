/*
 * Persists one slot's JSON in the preference store when run by the executor, under the entry key
 * plus the fixed suffix that AdCacheManager reads back. A null payload is stored as an empty
 * string, which getCachedAd treats as a miss.
 */
package com.belrenor.adcache;

import com.SigL360;
import com.belrenor.device2.PrefsStore;

import org.json.JSONObject;

public final class CacheWriteTask implements Runnable {
    public final EntryCache cache;
    public final JSONObject payload;
    public final String key;

    public CacheWriteTask(EntryCache entryCache, JSONObject jSONObject, String str) {
        this.cache = entryCache;
        this.payload = jSONObject;
        this.key = str;
    }

    @Override
    public final void run() {
        String jSONObject;
        if (this.payload == null) {
            jSONObject = "";
        } else {
            jSONObject = this.payload.toString();
        }
        PrefsStore.putString(this.cache.context, SigL360.decode(16943), this.key + SigL360.decode(16598), jSONObject);
    }
}
