/*
 * Folds data from a JSON string into a Campaign3, and builds the position JSON that such a string
 * can carry. buildPositionJson converts touch coordinates with pxToDp and nests them, with touch
 * type, orientation and density, under one key. When mergeCampaignInfo gets a string without the
 * marker, it reads that same nested block, converts the two coordinate fields back with dpToPx,
 * and appends every pair to the impression URL of a rebuilt campaign. When the string holds the
 * marker, its keys are instead copied over the campaign's JSON before a new campaign is parsed
 * from it. Both methods read the application context from the SdkCore singleton.
 */
package com.belrenor.campaign;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.model2.Campaign3;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges fields parsed from a JSON string into a {@link Campaign3}.
 */
public abstract class CampaignParser {

    /**
     * Returns {@code campaignEx} with fields parsed from {@code json} folded in.
     * When {@code json} contains the marker string, all of its keys are copied
     * into the campaign's JSON and a new campaign is built from it. Otherwise
     * the position block of {@code json} is appended to the impression URL.
     * Returns the input campaign on parse failure.
     */
    public static Campaign3 mergeCampaignInfo(Campaign3 campaignEx, String json) {
        // This key is used only in the marker branch, where it is forced into the merged JSON.
        String requiredKey = StringDecoder.decode(44387);
        // A null or empty string returns the input unchanged, even when the campaign itself is
        // null.
        if (TextUtils.isEmpty(json)) {
            return campaignEx;
        }
        if (!TextUtils.isEmpty(json) || campaignEx != null) {
            String marker = StringDecoder.decode(31906);
            String appNameKey = StringDecoder.decode(6429);
            // Without the marker, the string is read only for its position block; its other keys
            // never reach the campaign.
            if (!json.contains(marker)) {
                try {
                    // The campaign is rebuilt from its own JSON; if the lenient parse yields null,
                    // the input object itself receives the changes below.
                    JSONObject campaignExJson = Campaign3.toJson(campaignEx);
                    Campaign3 merged = Campaign3.fromJsonLenient(campaignExJson);
                    if (merged == null) {
                        merged = campaignEx;
                    }
                    if (!TextUtils.isEmpty(json)) {
                        // A non-empty app name from the campaign's JSON is set explicitly on the
                        // rebuilt object.
                        String optString = campaignExJson.optString(appNameKey);
                        if (!TextUtils.isEmpty(optString)) {
                            merged.appName = optString;
                        }
                        // A string that is not valid JSON throws here, and the catch below returns
                        // the input campaign.
                        JSONObject positionJson = new JSONObject(json).optJSONObject(StringDecoder.decode(16875));
                        String secondKey = StringDecoder.decode(602);
                        String firstKey = StringDecoder.decode(601);
                        if (positionJson != null) {
                            // These results are discarded; their effect is that a missing or
                            // non-integer coordinate throws, so the method returns the input
                            // unchanged.
                            String.valueOf(CommonUtils.dpToPx(SdkCore.getInstance().appContext, Integer.valueOf(positionJson.getString(firstKey)).intValue()));
                            String.valueOf(CommonUtils.dpToPx(SdkCore.getInstance().appContext, Integer.valueOf(positionJson.getString(secondKey)).intValue()));
                        }

                        String impressionUrl = merged.getImpressionUrl();
                        if (positionJson != null) {
                            Iterator<String> keys = positionJson.keys();
                            StringBuilder sb = new StringBuilder();
                            while (keys.hasNext()) {
                                // Each pair is written as separator, key, joiner, value, so a
                                // block with three keys adds three such groups. For a coordinate
                                // stored as "10", the appended value is what dpToPx returns for 10
                                // on this device.
                                sb.append(StringDecoder.decode(4383));
                                String next = keys.next();
                                String value = positionJson.optString(next);
                                if (firstKey.equals(next) || secondKey.equals(next)) {
                                    value = String.valueOf(CommonUtils.dpToPx(SdkCore.getInstance().appContext, Integer.valueOf(value).intValue()));
                                }
                                sb.append(next);
                                sb.append(StringDecoder.decode(1124));
                                sb.append(value);
                            }
                            merged.impressionUrl = impressionUrl + sb.toString();
                        }
                    }
                    return merged;
                } catch (Throwable th) {
                    // Any failure in this branch, including a null campaign, returns the original
                    // argument.
                    return campaignEx;
                }
            }
            JSONObject campaignExJson2;
            JSONObject overrideJson;
            try {
                campaignExJson2 = Campaign3.toJson(campaignEx);
                overrideJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return campaignEx;
            }
            try {
                // When the override lacks this key, the merged JSON gets an empty string for it
                // instead of keeping the campaign's existing value.
                if (!overrideJson.has(requiredKey)) {
                    campaignExJson2.put(requiredKey, "");
                }
            } catch (Exception e) {
            }
            try {
                Iterator<String> keys2 = overrideJson.keys();
                while (keys2.hasNext()) {
                    String next2 = keys2.next();
                    // getString stores every override value as a string, and same-named campaign
                    // fields are overwritten.
                    campaignExJson2.put(next2, overrideJson.getString(next2));
                }
                // Unlike the first branch, this one returns null when the lenient parse fails.
                Campaign3 merged2 = Campaign3.fromJsonLenient(campaignExJson2);
                String appName = campaignExJson2.optString(appNameKey);
                if (merged2 != null && !TextUtils.isEmpty(appName)) {
                    merged2.appName = appName;
                }
                return merged2;
            } catch (JSONException e) {
                e.printStackTrace();
                return campaignEx;
            }
        }
        return null;
    }

    /**
     * Builds a JSON string holding a position block with the touch coordinates
     * (converted with {@link CommonUtils#pxToDp}), touch type, screen
     * orientation and density. For touch type {@code 4} the coordinates are
     * written as {@code -999}.
     *
     * @param touchType   Touch classification.
     * @param relativeX   Touch X in pixels.
     * @param relativeY   Touch Y in pixels.
     * @return JSON string with the position block.
     */
    public static String buildPositionJson(int touchType, float relativeX, float relativeY) {
        // An exception is printed and whatever was built is returned, so an early failure yields
        // an empty object.
        JSONObject result = new JSONObject();
        try {
            JSONObject position = new JSONObject();
            String secondKey = StringDecoder.decode(602);
            String firstKey = StringDecoder.decode(601);
            // Touch type 4 writes -999 for both coordinates instead of converted positions.
            if (touchType == 4) {
                position.put(firstKey, -999);
                position.put(secondKey, -999);
            } else {
                SdkCore sdkCore = SdkCore.getInstance();
                position.put(firstKey, CommonUtils.pxToDp(sdkCore.appContext, relativeX));
                SdkCore sdkCore2 = SdkCore.getInstance();
                position.put(secondKey, CommonUtils.pxToDp(sdkCore2.appContext, relativeY));
            }
            position.put(StringDecoder.decode(24284), touchType);
            // Orientation is the Configuration constant of the application context, not of any
            // activity.
            int screenOrientation = SdkCore.getInstance().appContext.getResources().getConfiguration().orientation;
            position.put(StringDecoder.decode(24285), screenOrientation);
            SdkCore sdkCore3 = SdkCore.getInstance();
            position.put(StringDecoder.decode(24286), CommonUtils.getDensity(sdkCore3.appContext));
            // The block is nested under the same key that mergeCampaignInfo reads, so this output
            // can feed its position branch.
            result.put(StringDecoder.decode(16875), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
