/*
 * Turns one ReportData snapshot, an event kind and a timestamp into a JSONObject. toJson first
 * writes fields shared by every kind, such as platform, request id, the SdkCore session token and
 * the per-platform cached hash. A switch on eventKind then adds that kind's block. After that,
 * ReportData's putTiming, the channel counters and putStatus add their stamps, and the timestamp
 * goes in last. data must be set before toJson runs, and putStatus can set its statusApplied flag,
 * so serializing also changes the snapshot.
 */
package com.belrenor.events;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.core.SdkCore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tracked event serialized to JSON.
 */
public final class ReportPayload extends ReportBase {

    /**
     * Written last in a try of its own, so it is present even when an earlier step throws and the
     * outer catch skips everything after it.
     */
    public long timestamp;
    /**
     * Picks the switch branch. Kinds 1 to 4 and 6 to 13 have blocks; any other value, 5 included,
     * gets only the common fields plus the timing and status stamps.
     */
    public int eventKind;
    /**
     * A null here makes the first field read throw; the outer catch swallows it, so the result
     * holds only the timestamp.
     */
    public ReportData data;

    /** Build the JSON for this single payload. */
    public final JSONObject toJson() {
        int t = eventKind;
        ReportData bean = data;

        // Built fresh on each call. With org.json, putting a null value removes the key, so null
        // strings such as pageName or tag are left out rather than written as null.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(185), t);
            json.put(StringDecoder.decode(16543), bean.platform);
            json.put(StringDecoder.decode(13939), bean.requestId);
            if (!TextUtils.isEmpty(bean.channelCode)) {
                // A channelCode that is not an integer throws NumberFormatException here, outside
                // the inner try. The outer catch then skips every later field. For example, "abc"
                // yields only kind, platform, request id and the timestamp.
                json.put(StringDecoder.decode(1972), Integer.parseInt(bean.channelCode));
            }
            json.put(StringDecoder.decode(6285), SdkCore.getInstance().getSessionToken());
            // Looked up by platform and written only when non-empty, under the same key
            // ReportRecord uses for its cachedHash.
            String hash = SdkCore.getInstance().getCachedHash(bean.platform);
            if (!TextUtils.isEmpty(hash)) json.put(StringDecoder.decode(16544), hash);
            json.put(StringDecoder.decode(16548), bean.pageName);
            if (bean.extras != null) json.put(StringDecoder.decode(16550), bean.extras);
            json.put(StringDecoder.decode(16551), 2);
            // extraText must hold JSON array text; a parse failure throws to the outer catch and
            // drops all later fields.
            if (!TextUtils.isEmpty(bean.extraText)) json.put(StringDecoder.decode(16553), new JSONArray(bean.extraText));
            // An empty materialId falls back to requestId, the same rule ReportRecord.fillFromData
            // applies.
            json.put(StringDecoder.decode(16554), TextUtils.isEmpty(bean.materialId) ? bean.requestId : bean.materialId);
            // A failure inside this inner try is printed and ends only the kind-specific block;
            // the timing, channel counters and status stamps below still run.
            try {
                json.put(StringDecoder.decode(6251), bean.tag);
                // -1 is the field's default and means unset. A set index is written under two keys
                // with the same value.
                if (bean.itemIndex != -1) {
                    json.put(StringDecoder.decode(6729), bean.itemIndex);
                    json.put(StringDecoder.decode(31882), bean.itemIndex);
                }
                if (!TextUtils.isEmpty(bean.sourceId)) json.put(StringDecoder.decode(16733), bean.sourceId);
                if (bean.slotIndex > 0) json.put(StringDecoder.decode(31888), bean.slotIndex);
                json.put(StringDecoder.decode(31889), 1);
                if (bean.retryCount > 0) json.put(StringDecoder.decode(31890), bean.retryCount);
                json.put(StringDecoder.decode(31892), bean.platform);
                SdkCore.getInstance();
                // Always -1 here; ReportRecord writes its own sequence under this same key.
                json.put(StringDecoder.decode(6258), -1);
                switch (t) {
                    case 1:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        bean.putRange(json);
                        bean.putLabels(json);
                        break;
                    case 2:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(2512), bean.width);
                        json.put(StringDecoder.decode(8772), bean.height);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(31941), bean.clickTime);
                        json.put(StringDecoder.decode(31942), bean.closeTime);
                        json.put(StringDecoder.decode(31976), bean.showTime);
                        json.put(StringDecoder.decode(31977), bean.loadTime);
                        if (bean.sequenceCount > 0) json.put(StringDecoder.decode(31963), bean.sequenceCount);
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        if (!TextUtils.isEmpty(bean.refName)) {
                            json.put(StringDecoder.decode(24381), bean.refName);
                            json.put(StringDecoder.decode(31965), bean.refType);
                            json.put(StringDecoder.decode(31966), bean.refValue);
                        }
                        if (!TextUtils.isEmpty(bean.extraInfo)) json.put(StringDecoder.decode(31967), bean.extraInfo);
                        bean.putLabels(json);
                        bean.putRange(json);
                        break;
                    case 3:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(2512), bean.width);
                        json.put(StringDecoder.decode(8772), bean.height);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        bean.putLabels(json);
                        break;
                    // Kind 4 adds eventValue, and waitTime only when positive, then falls into
                    // kind 6's block. It therefore gets all of 6's fields except the batch ones
                    // gated by t == 6.
                    case 4:
                        json.put(StringDecoder.decode(31953), bean.eventValue);
                        if (!TextUtils.isEmpty(null)) {
                            json.put(StringDecoder.decode(31954), null);
                        }
                        if (bean.waitTime > 0) json.put(StringDecoder.decode(31955), bean.waitTime);
                        // falls through
                    case 6:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16765), String.valueOf(bean.pointZ));
                        // Without other assignment, batchIndex and batchSize keep ReportData's
                        // defaults of 1 and 13.
                        if (t == 6) {
                            json.put(StringDecoder.decode(31958), bean.batchIndex);
                            json.put(StringDecoder.decode(31959), bean.batchSize);
                            // putStatus is the only shown setter of statusApplied, and it sets it
                            // on a kind 6 payload whose statusRequested is true. If
                            // statusRequested is later cleared on the same snapshot, the next kind
                            // 6 payload writes this marker.
                            if (bean.statusApplied && !bean.statusRequested) {
                                json.put(StringDecoder.decode(31960), StringDecoder.decode(21));
                            }
                        }
                        if (bean.impressionCount > 0) json.put(StringDecoder.decode(31961), bean.impressionCount);
                        if (bean.skipCount > 0) json.put(StringDecoder.decode(31962), bean.skipCount);
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        if (bean.sequenceCount > 0) json.put(StringDecoder.decode(31963), bean.sequenceCount);
                        bean.putRange(json);
                        json.put(StringDecoder.decode(31964), String.valueOf(bean.orientation));
                        if (!TextUtils.isEmpty(bean.refName)) {
                            json.put(StringDecoder.decode(24381), bean.refName);
                            json.put(StringDecoder.decode(31965), bean.refType);
                            json.put(StringDecoder.decode(31966), bean.refValue);
                        }
                        if (!TextUtils.isEmpty(bean.extraInfo)) json.put(StringDecoder.decode(31967), bean.extraInfo);
                        if (bean.clickCount > 0) json.put(StringDecoder.decode(31968), bean.clickCount);
                        if (bean.closeCount > 0) json.put(StringDecoder.decode(31969), bean.closeCount);
                        bean.putLabels(json);
                        break;
                    // Kind 7 writes its own set and then falls into 8 and 9. That rewrites title,
                    // subType, mode, statusCode, pointY, displayMode and range with the same
                    // values, and adds platform and labels.
                    case 7:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        bean.putRange(json);
                        // falls through
                    case 8:
                    case 9:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        bean.putRange(json);
                        // Same key as the common platform put above; the second put replaces it
                        // with the same value.
                        json.put(StringDecoder.decode(31892), bean.platform);
                        bean.putLabels(json);
                        break;
                    // Kind 10 carries three fixed constants and the byte and connection counters
                    // only, with no title or labels.
                    case 10:
                        json.put(StringDecoder.decode(31943), 1);
                        json.put(StringDecoder.decode(31934), 0);
                        json.put(StringDecoder.decode(31935), 1);
                        json.put(StringDecoder.decode(31944), bean.bytesTotal);
                        json.put(StringDecoder.decode(31946), bean.bytesSent);
                        json.put(StringDecoder.decode(31947), bean.bytesReceived);
                        json.put(StringDecoder.decode(31952), bean.connectionCount);
                        break;
                    case 11:
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31936), bean.duration);
                        // Empty items write a fixed default string. Otherwise items must parse as
                        // a JSON array; if not, the inner catch drops the rest of kind 11's
                        // fields, labels included.
                        json.put(StringDecoder.decode(31916),
                                TextUtils.isEmpty(bean.items) ? StringDecoder.decode(2128)
                                : new JSONArray(bean.items));
                        json.put(StringDecoder.decode(31941), bean.clickTime);
                        // elapsed goes under two keys with the same value.
                        json.put(StringDecoder.decode(31939), bean.elapsed);
                        json.put(StringDecoder.decode(31940), bean.elapsed);
                        bean.putLabels(json);
                        break;
                    // Kind 12 writes show and close times and two fixed constants, but no subType,
                    // mode or labels.
                    case 12:
                        json.put(StringDecoder.decode(31928), bean.showTime);
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(31932), bean.closeTime);
                        json.put(StringDecoder.decode(31934), 0);
                        json.put(StringDecoder.decode(31935), 1);
                        break;
                    case 13:
                        json.put(StringDecoder.decode(2985), bean.title);
                        json.put(StringDecoder.decode(16443), bean.subType);
                        json.put(StringDecoder.decode(31897), bean.statusCode);
                        json.put(StringDecoder.decode(31865), String.valueOf(bean.pointX));
                        json.put(StringDecoder.decode(31899), String.valueOf(bean.pointY));
                        json.put(StringDecoder.decode(16765), String.valueOf(bean.pointZ));
                        // Kind 13 repeats requestId under a second key beside the common one.
                        json.put(StringDecoder.decode(31918), bean.requestId);
                        json.put(StringDecoder.decode(31898), bean.mode);
                        json.put(StringDecoder.decode(31900), 0);
                        json.put(StringDecoder.decode(16809), bean.displayMode);
                        bean.putRange(json);
                        bean.putLabels(json);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) { e.printStackTrace(); }
            // For kind 4, unless channelCode equals the special code checked below, this writes
            // startTime minus the tracker's recorded start for this platform. It does so only when
            // both are nonzero and the result is positive; 5000 minus 3200 writes 1800. For kind 6
            // with subType 66 it writes endTime minus startTime when positive. Errors are caught
            // inside.
            bean.putTiming(json, t);
            try {
                // The channel counters go only for this one channelCode and kinds 1, 4 and 6, each
                // only when positive. The same code suppresses the kind 4 delay in putTiming.
                if (TextUtils.equals(bean.channelCode, StringDecoder.decode(1183))) {
                    if (t == 1 || t == 4 || t == 6) {
                        if (bean.primaryChannelCount > 0) json.put(StringDecoder.decode(13776), bean.primaryChannelCount);
                        if (bean.secondaryChannelCount > 0) json.put(StringDecoder.decode(5739), bean.secondaryChannelCount);
                    }
                }
            } catch (Exception ignored) {}
            // For kind 6 with statusRequested, putStatus sets statusApplied and puts 28 under the
            // key the kind went in at the top. The payload then reports 28 there instead of 6.
            bean.putStatus(json, t);
        } catch (Exception e) { e.printStackTrace(); }
        // Runs even after the outer catch, so every returned object carries the timestamp.
        try { json.put(StringDecoder.decode(6226), timestamp); } catch (Exception e) { e.printStackTrace(); }
        return json;
    }
}
