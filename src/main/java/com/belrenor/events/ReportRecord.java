package com.belrenor.events;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tracked event record, filled either from a {@link ReportData} snapshot or
 * from an {@link AdRequestInfo}, and serialized to JSON.
 */
public final class ReportRecord extends ReportBase {

    public String appKey;
    public String requestId;
    public String platform;
    public String adUnitId;
    public String cachedHash;
    public String sortOrder;
    public String adSource;
    public String adFormat;
    public String pageName;
    public String itemIndex;
    public String status;
    public String appName;
    public String tagsJson;
    public String tag;
    public String carrier;
    public String countryCode;
    public String languageCode;
    public String timeZone;
    public String localeName;
    public String connectionQuality;
    public String memoryLevel, storageLevel, batteryLevel, orientation, density, resolution,
            dpi, appPackage, sdkBuild, appVersion, customParam17, customParam18;

    public String clickUrl;
    /** A blocked MRAID open's action, source, media source and link (adview.MraidContainerBridge). */
    public String action, sourceId, mediaSourceId, mediaSourceName, url;
    public String imageUrl;
    public JSONObject extras;
    public String requestTag;
    public int deviceTag = -1;
    public int screenDensity = -1;
    public int entryMode = -1;
    public JSONObject queryParams;
    public String extraText;
    public String materialId;

    public String defaultId;
    public int sequence;

    /**
     * The feedback report's values (feedback.SubmitClickListener): the ad's format and entry, the
     * reason and comment, the ad's device facts and ids. The tree has no keys for them, so toJson
     * writes them under plain keys of the project's own.
     */
    public String adNetworkCode, slotId, adId, caption, networkInfo, connectionType, screenWidth, screenHeight,
            version, label, deviceId;
    public String groupName;
    public String subGroupName;
    /**
     * The click record's setting codes, ad state and ad links (adcallback.AdInteractionCallback);
     * the tree has no keys for them, so toJson writes them under plain keys of the project's own.
     */
    public String buildNumber, buildType, installSource, firstInstallTime, advertisingId;

    /** Construct a record bound to a channel. */
    public ReportRecord(String groupName, String subGroupName) {
        // sequence starts at -1 and stays there unless fillFromData copies a value in. It is
        // always written.
        SdkCore.getInstance();
        sequence = -1;
        this.groupName = groupName;
        this.subGroupName = subGroupName;
    }

    public ReportRecord() {
        SdkCore.getInstance();
        sequence = -1;
    }

    /** Serialize this record to JSON. */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put with a null value removes the key. Null fields, including the five
            // explicit null puts below, are therefore absent from the output rather than written
            // as JSON null.
            json.put(StringDecoder.decode(1212), appKey);
            json.put(StringDecoder.decode(5011), requestId);
            json.put(StringDecoder.decode(16804), platform);
            json.put(StringDecoder.decode(31990), adUnitId);
            json.put(StringDecoder.decode(16544), cachedHash);
            json.put(StringDecoder.decode(31989), sortOrder);
            json.put(StringDecoder.decode(31988), adSource);
            json.put(StringDecoder.decode(2735), adFormat);
            json.put(StringDecoder.decode(16548), pageName);
            json.put(StringDecoder.decode(6729), itemIndex);
            // -1 means unset for entryMode, deviceTag and screenDensity, so those keys are omitted
            // at -1.
            if (entryMode != -1) json.put(StringDecoder.decode(31889), entryMode);

            json.put(StringDecoder.decode(16545), status);
            json.put(StringDecoder.decode(2546), appName);
            json.put(StringDecoder.decode(31987), tagsJson);
            json.put(StringDecoder.decode(31986), tag);
            json.put(StringDecoder.decode(31985), carrier);
            json.put(StringDecoder.decode(31984), countryCode);
            json.put(StringDecoder.decode(31983), languageCode);
            json.put(StringDecoder.decode(31982), timeZone);
            json.put(StringDecoder.decode(31981), localeName);
            json.put(StringDecoder.decode(31980), connectionQuality);
            json.put(StringDecoder.decode(31991), memoryLevel);
            json.put(StringDecoder.decode(31992), storageLevel);
            json.put(StringDecoder.decode(31993), batteryLevel);
            json.put(StringDecoder.decode(31994), orientation);
            json.put(StringDecoder.decode(31995), density);
            json.put(StringDecoder.decode(31996), resolution);
            json.put(StringDecoder.decode(31997), dpi);
            json.put(StringDecoder.decode(31998), appPackage);
            json.put(StringDecoder.decode(31999), sdkBuild);
            json.put(StringDecoder.decode(32000), appVersion);
            json.put(StringDecoder.decode(32001), customParam17);
            json.put(StringDecoder.decode(32002), customParam18);
            json.put(StringDecoder.decode(32003), null);
            json.put(StringDecoder.decode(32004), null);
            json.put(StringDecoder.decode(32005), null);
            json.put(StringDecoder.decode(32006), null);
            json.put(StringDecoder.decode(32007), null);

            json.put(StringDecoder.decode(16476), clickUrl);
            json.put(StringDecoder.decode(16549), imageUrl);
            if (extras != null) json.put(StringDecoder.decode(16550), extras);

            json.put(StringDecoder.decode(31884), requestTag);
            if (deviceTag != -1) json.put(StringDecoder.decode(31886), deviceTag);
            if (screenDensity != -1) json.put(StringDecoder.decode(31887), screenDensity);
            if (queryParams != null) json.put(StringDecoder.decode(16552), queryParams);
            // extraText must be JSON array text. A parse error stops the remaining puts, including
            // sequence, and the partly filled object is returned.
            if (!TextUtils.isEmpty(extraText)) json.put(StringDecoder.decode(16553), new JSONArray(extraText));
            if (!TextUtils.isEmpty(materialId)) json.put(StringDecoder.decode(16554), materialId);
            if (!TextUtils.isEmpty(defaultId)) json.put(StringDecoder.decode(32588), defaultId);

            json.put(StringDecoder.decode(6258), sequence);
            json.put("ad_network_code", adNetworkCode);
            json.put("slot_id", slotId);
            json.put("ad_id", adId);
            json.put("caption", caption);
            json.put("network_info", networkInfo);
            json.put("connection_type", connectionType);
            json.put("screen_width", screenWidth);
            json.put("screen_height", screenHeight);
            json.put("version", version);
            json.put("label", label);
            json.put("device_id", deviceId);
            json.put("setting_code", buildNumber);
            json.put("ad_state", buildType);
            json.put("page_url", installSource);
            json.put("download_url", firstInstallTime);
            json.put("click_url", advertisingId);
            // The source id under the key the reports send it with (ReportPayload); the rest are plain keys of our own.
            json.put(StringDecoder.decode(16733), sourceId);
            json.put("action", action);
            json.put("media_source_id", mediaSourceId);
            json.put("media_source_name", mediaSourceName);
            json.put("url", url);
        } catch (Exception e_) { e_.printStackTrace(); }
        return json;
    }

    /** Copy ad-request metadata into this record's fields. */
    public final void fillFromData(AdRequestInfo info) {
        // A null info leaves every field as it was.
        if (info == null) return;
        requestId = info.requestId;
        platform = info.platform;
        // int values are stored as text here, so a sortOrder of 3 becomes "3".
        sortOrder = String.valueOf(info.sortOrder);
        status = String.valueOf(info.status);
        extraText = info.extraText;
        materialId = info.materialId;
        sequence = info.sequence;
    }

    /** Copy the source data snapshot fields into this record. */
    public final void fillFromData(ReportData data) {
        // A null snapshot leaves every field as it was. Fields the snapshot does not carry keep
        // their existing values.
        if (data == null) return;
        requestId = data.requestId;
        platform = data.platform;
        groupName = data.channelCode;
        // An unset index (-1) becomes the string "-1" and is still written by toJson, unlike
        // ReportPayload, which omits it.
        itemIndex = String.valueOf(data.itemIndex);
        pageName = data.pageName;
        extraText = data.extraText;
        // Same fallback as ReportPayload: an empty materialId is replaced by requestId.
        materialId = TextUtils.isEmpty(data.materialId) ? data.requestId : data.materialId;
    }
}
