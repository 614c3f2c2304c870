/*
 * Keeps a shared store of key/value strings and filters it against per-key policies, a length
 * limit and privacy state. Entries that pass are written into a target object through an
 * ExtraDataWriter. getTokenParameters drives this into a protobuf builder, Base64-encodes the
 * result and rejects tokens longer than the caller's limit. Rejected keys are removed from
 * extraData for good and grouped by reason in keysByError. Each of the two error events is sent at
 * most once per instance, guarded by its own AtomicBoolean. Nothing is processed unless config is
 * set and a LimitFeature flag is true.
 */
package com.fyber.inneractive.sdk.serverapi.extradata;

import android.util.Base64;

import com.StringDecoder;
import com.fyber.inneractive.sdk.bidder.TokenParametersOuterClass$TokenParameters;
import com.fyber.inneractive.sdk.bidder.TokenParametersBuilder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.global.features.LimitFeature;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.config.PrivacySettings;
import com.fyber.inneractive.sdk.config.PrivacyFlags;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.protobuf.GeneratedMessageLite;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.collections.MapUtils;

public final class ExtraDataManager {
    /**
     * Maps a reason name to the set of keys rejected for it. The sets are synchronized because
     * several threads may add to the same set, and nothing here ever clears them.
     */
    public final ConcurrentHashMap<String, Set<String>> keysByError = new ConcurrentHashMap<>();
    /**
     * Flips once when the rejected-keys report is sent; later rejections are still recorded but
     * never reported again.
     */
    public final AtomicBoolean invalidKeyReported = new AtomicBoolean(false);
    /**
     * Flips once on the first oversize token, so only that event reports the key list.
     */
    public final AtomicBoolean sizeErrorReported = new AtomicBoolean(false);
    public final ConcurrentHashMap<String, String> extraData = new ConcurrentHashMap<>();
    /**
     * A key absent from this map is rejected as invalid. Policy 1 makes a key depend on child
     * status and privacy restriction, and any other policy value lets it through.
     */
    public final ConcurrentHashMap<String, Integer> keyPolicies = new ConcurrentHashMap<>();
    public GlobalConfig config;
    /**
     * -1 means the limit has not been loaded yet. It is filled lazily from remote config on the
     * first entry that has a policy.
     */
    public int maxValueLength = -1;

    /**
     * Copies the map into one JSONObject and sends it as a single event. Entries that
     * JSONObject.put rejects are logged and skipped, so one bad value does not abort the report.
     */
    public static void sendExtraDataError(HashMap<String, Object> hashMap) {
        AdEventRequest inneractiveAdEventRequest = new AdEventRequest(NetworkErrorType.FIRST_PARTY_EXTRA_DATA_ERROR);
        JSONObject jSONObject = new JSONObject();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            String str = entry.getKey();
            Object obj = entry.getValue();
            try {
                jSONObject.put(str, obj);
            } catch (Exception e) {
                IAlog.warning(StringDecoder.decode(1689), str, obj);
            }
        }
        inneractiveAdEventRequest.pending.put(jSONObject);
        inneractiveAdEventRequest.send((String) null);
    }

    public final TokenParametersOuterClass$TokenParameters getTokenParameters(final int maxTokenLength) {
        String TAG = StringDecoder.decode(9693);
        // A non-positive limit returns null before any filtering, so no keys are removed in that
        // case.
        if (maxTokenLength <= 0) {
            IAlog.debug(StringDecoder.decode(9694), TAG, maxTokenLength);
            return null;
        }

        IAlog.debug(StringDecoder.decode(9695), TAG, maxTokenLength);
        // processExtraData returns either null or the very builder it was given, which makes the
        // cast back to the builder type valid.
        GeneratedMessageLite.Builder proto = (TokenParametersBuilder) processExtraData(TokenParametersOuterClass$TokenParameters.newBuilder(), new DefaultParamsMap());
        if (proto == null) {
            IAlog.debug(StringDecoder.decode(9696), TAG);
            return null;
        } else {
            TokenParametersOuterClass$TokenParameters tokenParameters = (TokenParametersOuterClass$TokenParameters) proto.build();
            // NO_WRAP keeps line breaks out of the string, so its length is the exact token size.
            // For example, 400 protobuf bytes encode to 4 * ceil(400/3) = 536 characters.
            String parameterEncoded = Base64.encodeToString(tokenParameters.toByteArray(), Base64.NO_WRAP);
            if (parameterEncoded == null) {
                return null;
            }
            IAlog.debug(StringDecoder.decode(9697), TAG, parameterEncoded.length());
            // With 536 characters and a limit of 512, the token is dropped. extraData is not
            // trimmed, so later calls keep failing the same way but stay silent once the flag is
            // set.
            if (parameterEncoded.length() > maxTokenLength) {

                IAlog.debug(StringDecoder.decode(9698), TAG);
                if (sizeErrorReported.compareAndSet(false, true)) {
                    HashMap<String, Object> hashMap = MapUtils.createMap(StringDecoder.decode(1256), StringDecoder.decode(9699));
                    // Lists only the keys that survived filtering, because rejected ones were
                    // already removed.
                    JSONArray jSONArray = new JSONArray(((AbstractMap<String, String>) this.extraData).keySet());
                    hashMap.put(StringDecoder.decode(9700), jSONArray);
                    sendExtraDataError(hashMap);
                }
                return null;
            } else {

                IAlog.debug(StringDecoder.decode(9701), TAG);
                return tokenParameters;
            }
        }
    }

    /**
     * The target is typed as Object so that one filter serves different writers. The result is the
     * target itself when something was written, and null otherwise: config missing, flag off,
     * store empty, or nothing accepted.
     */
    public final Object processExtraData(Object t, ExtraDataWriter dataWriter) {
        GlobalConfig globalConfig = this.config;
        String TAG = StringDecoder.decode(9693);
        if (globalConfig != null) {
            LimitFeature limitFeature = (LimitFeature) globalConfig.getFeature(LimitFeature.class);
            Boolean bool = limitFeature.getBoolean(StringDecoder.decode(9702));
            // A missing flag is treated as false, which disables processing.
            boolean z = bool != null ? bool : false;
            IAlog.debug(StringDecoder.decode(9703), String.valueOf(z));
            if (z) {
                if (this.extraData.isEmpty()) {
                    return null;
                }
                // ConcurrentHashMap iterators are weakly consistent, so removing entries during
                // this loop does not throw ConcurrentModificationException.
                for (Map.Entry<String, String> stringStringEntry : this.extraData.entrySet()) {
                    String key = stringStringEntry.getKey();
                    String value = stringStringEntry.getValue();
                    if (!this.keyPolicies.containsKey(key)) {
                        if (key != null) {
                            ConcurrentHashMap<String, Set<String>> concurrentHashMap = this.keysByError;
                            String errorKey = StringDecoder.decode(9704);
                            Set<String> set = concurrentHashMap.computeIfAbsent(errorKey, k -> Collections.synchronizedSet(new HashSet<String>()));
                            set.add(key);
                        }
                        IAlog.debug(StringDecoder.decode(9705), TAG, key);
                        this.extraData.remove(key);
                    } else {
                        // If the SDK config is not available yet, the limit stays -1 and loading
                        // is retried on the next entry. The 512 default covers the gap.
                        if (this.maxValueLength == -1) {
                            IAConfigManager.Config sdkConfig = IAConfigManager.instance.config;
                            if (sdkConfig == null) {
                                IAlog.error(StringDecoder.decode(9706), new Object[0]);
                            } else {
                                ConfigValues configValues = sdkConfig.values;
                                String str = configValues.getString(StringDecoder.decode(9707), Integer.toString(512));
                                int parseInt = 512;
                                try {
                                    // Unparsable or non-positive settings fall back to 512. For
                                    // example, "abc" gives 512, "0" gives 512 and "300" gives 300.
                                    parseInt = Integer.parseInt(str);
                                } catch (Throwable th) {
                                }
                                // Values below 1 fall back to the default limit
                                if (parseInt < 1) {
                                    parseInt = 512;
                                }
                                this.maxValueLength = parseInt;
                                IAlog.debug(StringDecoder.decode(9708), TAG, parseInt);
                            }
                        }
                        // ConcurrentHashMap holds no null values, so value.length() is always
                        // defined. With limit 512, a 600-character value is removed and recorded.
                        if (value.length() > (this.maxValueLength == -1 ? 512 : this.maxValueLength)) {
                            if (key != null) {
                                ConcurrentHashMap<String, Set<String>> concurrentHashMap = this.keysByError;
                                String errorKey = StringDecoder.decode(9709);
                                Set<String> set = concurrentHashMap.computeIfAbsent(errorKey, k -> Collections.synchronizedSet(new HashSet<String>()));
                                set.add(key);
                            }
                            IAlog.debug(StringDecoder.decode(9710), TAG, key);
                            this.extraData.remove(key);
                        } else {
                            Integer num = key != null ? this.keyPolicies.get(key) : null;
                            boolean blocked = num == null;
                            // A policy-1 key is blocked for a child user, or when privacy flags
                            // exist and are marked restricted.
                            if (num != null && num == 1) {
                                if (InneractiveAdManager.isCurrentUserAChild()) {
                                    blocked = true;
                                } else {
                                    PrivacyFlags privacyFlags = PrivacySettings.INSTANCE.privacyFlags;
                                    blocked = privacyFlags != null && privacyFlags.restricted;
                                }
                            }
                            if (blocked) {
                                IAlog.debug(StringDecoder.decode(9711), TAG, key);
                                this.extraData.remove(key);
                            } else {
                                try {
                                    // A writer failure is only logged. The entry stays in
                                    // extraData and is not recorded in keysByError.
                                    dataWriter.addEntry(key, value, t);
                                } catch (Exception e) {
                                    IAlog.error(StringDecoder.decode(9712), TAG, key, e.getMessage());
                                }
                            }
                        }
                    }
                }
                // The report includes every reason accumulated so far across calls, but only the
                // first non-empty state is ever sent.
                if (!this.keysByError.isEmpty() && this.invalidKeyReported.compareAndSet(false, true)) {
                    String errorName = StringDecoder.decode(9713);
                    HashMap<String, Object> hashMap = MapUtils.createMap(StringDecoder.decode(1256), errorName);
                    for (Map.Entry<String, Set<String>> next : this.keysByError.entrySet()) {
                        if (next.getValue() != null) {
                            ArrayList arrayList = new ArrayList(next.getValue());
                            JSONArray jSONArray = new JSONArray((Collection) arrayList);
                            hashMap.put(next.getKey(), jSONArray);
                        }
                    }
                    sendExtraDataError(hashMap);
                }
                return dataWriter.isEmpty(t) ? null : t;
            }
        }
        IAlog.debug(StringDecoder.decode(9714), TAG);
        return null;
    }

}
