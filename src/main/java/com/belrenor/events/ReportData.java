package com.belrenor.events;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache.SessionTracker;

import org.json.JSONObject;

/** Data for one tracked event. */
public final class ReportData implements Cloneable {
    public int primaryChannelCount;
    public int secondaryChannelCount;
    public int closeCount;
    public int clickCount;
    public int impressionCount;
    public int skipCount;
    public String extraLabel;
    public String tag;
    public int slotIndex;
    public String description;
    public String title;
    public double pointX;
    public double pointY;
    public double pointZ;
    public String refName;
    public String extraInfo;
    public int refType;
    public String sourceId;
    public int displayMode;
    public int statusCode;
    public String refValue;
    public String platform;
    public double rangeEnd;
    public String requestId;
    public double rangeStart;
    public String channelCode;
    public long loadTime;
    public String pageName;
    public long showTime;
    public int eventValue;
    public long clickTime;
    public int flags;
    public long closeTime;
    public long startTime;
    public long endTime;
    public int retryCount;
    public JSONObject extras;
    public String extraText;
    public long duration;
    public long elapsed;
    public String items;
    public String materialId;
    public long bytesTotal;
    public long bytesSent;
    public long bytesReceived;
    public int connectionCount;
    public int orientation;
    /**
     * -1 means "no item index". ReportPayload writes the index keys only when the value is not -1,
     * while ReportRecord.fillFromData copies it as the string "-1".
     */
    public int itemIndex = -1;
    public int width = 0;
    public int mode = 0;
    public int height = 0;
    public boolean visible = false;
    public int waitTime = 0;
    public int batchIndex = 1;
    public int batchSize = 13;
    public boolean statusRequested = false;
    public boolean statusApplied = false;
    public String label = "";
    public String defaultName = StringDecoder.decode(32587);
    public int subType = 66;
    // Set by AdLoader2.applyStatus: 1 once the ad was shown (status 4), and 1 on a close (status
    // 6) that came without a show; userId gates the time stamps.
    public int lastSeenCount;
    public int firstSeen;
    public String userId;
    // The bid's device token, note and source SDK (BidAdHandler), the app package, and whether the
    // ad was shown in a session (AdInteractionCallback); the network log sends them.
    public String deviceId;
    public String note;
    /** Set by the bid status report (activation.ReportTask): request start and end, network, items. */
    public long bytesIn;
    public long bytesOut;
    public int network;
    public String itemsJson;
    public String sdkName;
    public String packageName;
    public boolean hasSession;
    public int sequenceCount = 0;
    /**
     * Set by the bid load (activation.BidAdHandler, ActivationCallback) from its entry and offer;
     * read by nothing in the part yet.
     */
    public long startValue;
    public long endValue;
    public double latitude;
    public double accuracy;
    public double longitude;
    public int primaryCount;
    public int secondaryCount;
    public int position;
    public String mediaUrl;
    public String contentType;
    public int mediaSize;
    public String mediaLabel;
    public String tagsJson;
    public int fallbackId;
    public long sessionStart;
    public long sessionEnd;
    public long lastSeen;
    public long lastActive;
    public int batchCount;
    /** Set when a handed-in bid result becomes the request's report (device2.ConfigMapper). */
    public boolean cacheHit;
    public String clientId;
    public int sequence;
    public int visits;
    public int sessions;
    public int conversions;
    public int retries;
    /**
     * Set by a shown ad's callbacks (adcallback.AdInteractionCallback): the click's action type and
     * parameter, the show's and click's position, the ad's priority, the show's counts and style;
     * isSent (the win/loss notice is done) is set by nothing in the part yet.
     */
    public int minLevel;
    public int maxLevel;
    public int rate;
    public int retryAfter;
    public int pageHits;
    public int pageMisses;
    public int rowCount;
    public int gridCount;
    public boolean isSent;

    /**
     * Shallow copy: the clone shares the same extras JSONObject with the original. If cloning
     * throws, this same instance is returned, so changes to the "copy" would also change the
     * original.
     */
    public final ReportData copy() { try { return (ReportData) clone(); } catch (Throwable e) { return this; } }

    /** Attach optional label/extra to the extras object. */
    public final void putLabels(JSONObject json) {
        try {
            if (!TextUtils.isEmpty(label)) json.put(StringDecoder.decode(24385), label);
            if (!TextUtils.isEmpty(extraLabel)) json.put(StringDecoder.decode(24386), extraLabel);
        } catch (Throwable ignored) {}
    }

    /** Stamp timing info per event type, swallowing errors. */
    public final void putTiming(JSONObject json, int type) {
        // Kind 4 writes startTime minus the start time the tracker recorded for this platform
        // (recorded 1000, startTime 1450 gives 450). It skips this when channelCode matches the
        // decoded code, platform is empty, either time is 0, or the result is not positive. Errors
        // are swallowed, including a non-Long map value.
        SessionTracker tracker = SessionTracker.getInstance();
        try {
            if (type == 4) {
                if (!StringDecoder.decode(1183).equals(channelCode)) {
                    long delay;
                    if (!TextUtils.isEmpty(platform)) {
                        long start = startTime;
                        Long recorded = tracker.startTimes.get(platform);
                        if (recorded != null && recorded.longValue() != 0L && start != 0L) {
                            delay = start - recorded;
                        } else {
                            delay = 0L;
                        }
                    } else {
                        delay = 0L;
                    }
                    if (delay > 0L) json.put(StringDecoder.decode(31879), delay);
                }
            } else if (type == 6 && subType == 66) {
                // Only for kind 6 with subType 66, which is the field default. Only a positive
                // span is written.
                long span = endTime - startTime;
                if (span > 0L) json.put(StringDecoder.decode(31878), span);
            }
        } catch (Throwable e) { e.getMessage(); }
    }

    /** Stamp start/end range values. */
    public final void putRange(JSONObject json) {
        try {
            // Doubles go out as strings, so 0.0 is written as "0.0".
            json.put(StringDecoder.decode(31876), String.valueOf(rangeStart));
            json.put(StringDecoder.decode(31877), String.valueOf(rangeEnd));
        } catch (Throwable ignored) {}
    }

    public final void putStatus(JSONObject json, int type) {
        try {
            // statusApplied is set before the put and stays set afterwards. The key written here
            // is the same one ReportPayload uses for the event kind, so kind 6 is reported as 28.
            if (type == 6 && statusRequested) {
                statusApplied = true;
                json.put(StringDecoder.decode(185), 28);
            }
        } catch (Throwable ignored) {}
    }
}
