/*
 * Decides whether one ad status event, already applied to its ReportData, gets reported, and if so
 * hands it to the AdLoader2 queue with a flag. run builds a ReportPayload stamped with the current
 * time. It then applies config filters from ConfigManager: a debugger-ready SDK drops everything,
 * a subType listed in the JSON array config.adBackground drops the event, and the reportEndpoint
 * map can drop it by adType and channel code. Surviving payloads are enqueued with
 * availableforDefault, which is set from subType, adType, tag/extraInfo or a per-adType targetMap
 * entry.
 */
package com.belrenor.cache;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportData;
import com.belrenor.events.ReportPayload;

import java.util.Map;

import org.json.JSONArray;

/**
 * AdFillTask - 广告填充上报任务
 */
public final class AdFillTask implements Runnable {
    public final AdLoader2 preloader;
    public final int adType;
    public final ReportData adInfo;
    public final long timestamp;

    public AdFillTask(AdLoader2 loader, int adType, ReportData adInfo) {
        this.preloader = loader;
        this.adType = adType;
        this.adInfo = adInfo;
        // timestamp is always -1 here, so run always stamps the payload with
        // System.currentTimeMillis().
        this.timestamp = -1;
    }
    @Override
    public final void run() {
        AdLoader2 loader = preloader;
        int adType = this.adType;
        ReportData adInfo = this.adInfo;
        long timestamp = this.timestamp;

        AdConfig2 config = ConfigManager.getInstance().getConfig();
        ReportPayload payload = new ReportPayload();
        payload.eventKind = adType;
        payload.data = adInfo;
        payload.timestamp = timestamp <= 0 ? System.currentTimeMillis() : timestamp;
        // 为 true 时不上报
        boolean filtered = true;
        // While SdkCore reports the debugger ready, filtered stays true and the event is dropped.
        if (!SdkCore.getInstance().isDebuggerReady()) {
            boolean excluded = false;
            String adBackground = config.adBackground;
            if (!TextUtils.isEmpty(adBackground)) {
                try {
                    JSONArray activityBg = new JSONArray(adBackground);
                    // Example: with adBackground "[\"66\",\"70\"]" and subType 66, flag is "66",
                    // which matches index 0 and excludes the event. Malformed JSON is swallowed
                    // and leaves excluded false.
                    int i = activityBg.length();
                    String flag = String.valueOf(adInfo.subType);
                    for (int j = 0; j < i; j++) {
                        if (TextUtils.equals(flag, activityBg.optString(j))) {
                            excluded = true;
                            break;
                        }
                    }
                } catch (Throwable ignored) {}
            }
            if (!excluded) {
                Map reportEndpoint = config.reportEndpoint;
                // With no endpoint map, or no entry for this adType (keyed as its decimal string),
                // the event is always reported.
                if (reportEndpoint == null || !reportEndpoint.containsKey(String.valueOf(adType))) {
                    filtered = false;
                } else {
                    String channels = (String) reportEndpoint.get(String.valueOf(adType));
                    String channelCode = adInfo.channelCode;
                    // The event is reported when the listed channels are empty, or when it has a
                    // channel code the list does not contain. It is dropped when the list is
                    // non-empty and the channel code is either empty or contained in it.
                    if (TextUtils.isEmpty(channels)
                            || !TextUtils.isEmpty(channelCode) && !channels.contains(channelCode)) {
                        filtered = false;
                    }
                }
            }
        }

        if (filtered)
        {
            return;
        }

        boolean availableforDefault = false;

        // subType 67, adType 4 or adType 6 always sets the flag, skipping the channel checks
        // below.
        if ((adInfo.subType == 67
                || adType == 4
                || adType == 6)) {
            availableforDefault = true;
        } else {
            if (adInfo.subType != 0 && !TextUtils.isEmpty(adInfo.channelCode)) {
                if (!TextUtils.isEmpty(adInfo.tag) || !TextUtils.isEmpty(adInfo.extraInfo)) {
                    availableforDefault = true;
                } else {
                    Map targetTag = null;
                    Map targetIdMap = ConfigManager.getInstance().getConfig().targetMap;
                    if (targetIdMap != null) {
                        // targetMap is keyed by adType as a string. Its value maps either a fixed
                        // decoded key or a subType string to a channel list.
                        targetTag = (Map) targetIdMap.get("" + adType);
                    }
                    if (targetTag != null) {
                        String key = StringDecoder.decode(1183);
                        // The fixed key takes precedence: when present, the subType key is not
                        // consulted even if the fixed key's list lacks the channel.
                        if (targetTag.containsKey(key)) {
                            String targetId = (String) targetTag.get(key);
                            if (!TextUtils.isEmpty(targetId) && targetId.contains(adInfo.channelCode)) {
                                availableforDefault = true;
                            }
                        } else if (targetTag.containsKey(String.valueOf(adInfo.subType))) {
                            String targetId = (String) targetTag.get(String.valueOf(adInfo.subType));
                            if (!TextUtils.isEmpty(targetId) && targetId.contains(adInfo.channelCode)) {
                                availableforDefault = true;
                            }
                        }
                    }
                }
            }
        }
        // Flagged and unflagged payloads go through the same queue; the flag is the only
        // difference.
        loader.enqueue(payload, availableforDefault);
    }
}
