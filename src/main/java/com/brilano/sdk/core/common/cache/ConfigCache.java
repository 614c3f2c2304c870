/*
 * Keeps a policy and a last-update timestamp for each unit id in two in-memory maps, mirrored in a
 * named preference store. load() rebuilds both maps from stored keys made of a policy or time
 * prefix followed by the unit id. savePolicy and saveTimestamp update the map and the store
 * together. The query methods read only the maps, so they know nothing of a unit until load or a
 * save has filled its entry. isWithinWindow also reads the last show time kept by
 * FrequencyCapManager.
 */
package com.brilano.sdk.core.common.cache;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.FrequencyCapManager;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ConfigCache {
    private static String tag = "nu";
    private static volatile ConfigCache instance;
    private final String policyPrefix = SigL360.d(102394);
    private final String timePrefix = SigL360.d(102395);
    private Context appContext;
    private final Map<String, Policy> policies;
    private final Map<String, Long> timestamps;

    private ConfigCache(Context context) {
        // The application context is held rather than the caller's, so the singleton does not keep
        // a short-lived context alive.
        this.appContext = context.getApplicationContext();
        this.policies = new ConcurrentHashMap<>();
        this.timestamps = new ConcurrentHashMap<>(5);
    }

    /**
     * freshMillis bounds how old a saved timestamp may be in isFresh, windowMillis bounds the time
     * since the last show in isWithinWindow, and a state of 2 reads as TRUE in getPolicyState.
     */
    public static final class Policy {
        public long freshMillis;
        public int state;
        public long windowMillis;
    }

    /**
     * Missing keys fall back to 0 for both durations, which makes isFresh and isWithinWindow
     * answer false, and to 2 for state.
     */
    private static Policy parseEntry(JSONObject obj) {
        Policy p = new Policy();
        p.freshMillis = obj.optLong(SigL360.d(102396), 0L);
        p.state = obj.optInt(SigL360.d(44301), 2);
        p.windowMillis = obj.optLong(SigL360.d(44296), 0L);
        return p;
    }

    /**
     * Lazy double-checked singleton; the volatile field publishes the built instance to other
     * threads, and only the first caller's context is ever used.
     */
    public static ConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(context);
                }
            }
        }
        return instance;
    }

    private static String policyKey(String uid) {
        return SigL360.d(102394) + uid;
    }

    private static String timeKey(String uid) {
        return SigL360.d(102395) + uid;
    }

    /**
     * Returns null when no policy is cached for the offer's unit id, TRUE when its state is 2, and
     * FALSE for any other state.
     */
    public final Boolean getPolicyState(AdOffer offer) {
        String uid = offer.getUnitId();
        Policy p = policies.get(uid);
        if (p == null) return null;
        if (p.state == 2) return Boolean.TRUE;
        else return Boolean.FALSE;
    }

    public final void load() {
        String timePrefix = SigL360.d(102395);
        String policyPrefix = SigL360.d(102394);
        try {
            Context ctx = appContext;
            Map<String, ?> all = PreferenceStore.getAll(ctx, SigL360.d(16758));
            // A missing or empty store leaves both maps as they were.
            if (all == null || all.size() <= 0) return;

            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String k = entry.getKey();
                if (k == null) {
                    continue;
                }
                if (k.startsWith(policyPrefix)) {
                    Object v = entry.getValue();
                    if (v instanceof String) {
                        try {
                            // A stored value that is not valid JSON is skipped, and the loop goes
                            // on with the other keys.
                            JSONObject obj = new JSONObject((String) v);
                            Policy param = parseEntry(obj);
                            // replace strips every occurrence of the prefix from the key, not just
                            // the leading one.
                            String uid = k.replace(policyPrefix, "");
                            policies.put(uid, param);
                        } catch (Throwable t) {
                        }
                    }
                } else if (k.startsWith(timePrefix)) {
                    Object v = entry.getValue();
                    // Only Long values are taken; a time stored under another type is ignored.
                    if (v instanceof Long) {
                        String uid = k.replace(timePrefix, "");
                        timestamps.put(uid, (Long) v);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }

    public final void saveTimestamp(String uid, long ts) {
        timestamps.put(uid, ts);

        // The key is the time prefix plus uid, which load strips off again to rebuild the map.
        PreferenceStore.putLong(appContext, SigL360.d(16758), timeKey(uid), ts);
    }

    public final void savePolicy(String uid, JSONObject obj) {
        String prefName = SigL360.d(16758);
        // A null object removes the policy from memory and both stored keys, while the in-memory
        // timestamp for the uid is kept.
        if (obj == null) {
            policies.remove(uid);
            PreferenceStore.remove(appContext, prefName, policyKey(uid));
            PreferenceStore.remove(appContext, prefName, timeKey(uid));
            return;
        }
        Policy param = parseEntry(obj);
        policies.put(uid, param);
        // The original JSON text is stored, so load re-parses it with the same defaults.
        String json = obj.toString();
        PreferenceStore.putString(appContext, prefName, policyKey(uid), json);
    }

    /**
     * True only when a policy exists with a positive freshMillis, a timestamp is recorded, and now
     * minus that timestamp is at most freshMillis; with freshMillis 60000, a save 30000 ms ago
     * gives true and one 90000 ms ago gives false.
     */
    public final boolean isFresh(String uid) {
        Policy p = policies.get(uid);
        if (p == null) return false;
        long ttl = p.freshMillis;
        if (ttl <= 0) return false;
        Long last = timestamps.get(uid);
        if (last == null) return false;
        long now = System.currentTimeMillis();
        long delta = now - last;
        return delta <= ttl;
    }

    /**
     * Null without a policy; FALSE when windowMillis is not positive or no show time above 0 is
     * recorded; otherwise TRUE if the last show is at most windowMillis ago, so a window of 10000
     * and a show 4000 ms ago gives TRUE.
     */
    public final Boolean isWithinWindow(String uid) {
        Policy param = policies.get(uid);
        if (param == null) return null;
        long windowMs = param.windowMillis;
        if (windowMs <= 0) return Boolean.FALSE;
        FrequencyCapManager fc = FrequencyCapManager.getInstance();
        long lastShow = fc.getShowTime(uid);
        if (lastShow <= 0) return Boolean.FALSE;
        long now = System.currentTimeMillis();
        long delta = now - lastShow;
        if (delta <= windowMs) return Boolean.TRUE;
        return Boolean.FALSE;
    }
}
