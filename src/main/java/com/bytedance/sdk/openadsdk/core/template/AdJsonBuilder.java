/*
 * Turns an AdModel into JSON for templates and for reports. parseTemplateJson takes template text
 * from the model's TemplateInfo. When that text is empty it looks it up in EventCacheManager by
 * template id and version, then parses it. It reports start, then success or error, to a
 * StatusCallback and keeps a readable outcome in lastMessage. buildReportJson starts from the
 * model's own toJson and adds extra info, the session id, an optional channel/version block and a
 * fixed field. It then appends the array that buildSubItems derives from the template's meta JSON.
 */
package com.bytedance.sdk.openadsdk.core.template;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.eventcache.EventCacheManager;
import com.bytedance.sdk.openadsdk.core.template.status.StatusCallback;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.ErrorMessages;

/**
 * Builds template and report JSON from AdModel. lastMessage holds the outcome of the latest
 * parseTemplateJson call.
 */
public class AdJsonBuilder {
    /**
     * This is static and unsynchronized, so it is shared by all callers. Each parseTemplateJson
     * run clears it first and then overwrites it.
     */
    private static String lastMessage = "";

    public static boolean isTypeTen(AdModel adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getRenderType() == 10;
    }

    /**
     * Returns null when there is no TemplateInfo or when building the summary object throws. It
     * returns an empty array when the meta has no item array. Otherwise it returns the summary
     * object followed by every item, each stamped with the ad id under ownerKey.
     */
    private static JSONArray buildSubItems(AdModel adInfo) {
        String ownerKey = StringDecoder.decode(35656);
        String thirdDoubleKey = StringDecoder.decode(42371);
        String intKey = StringDecoder.decode(42372);
        String secondDoubleKey = StringDecoder.decode(42373);
        String stringKey = StringDecoder.decode(42374);
        String firstDoubleKey = StringDecoder.decode(42375);
        JSONArray result;
        JSONArray items;
        try {
            AdModel.TemplateInfo ug = adInfo.getTemplateInfo();
            if (ug == null) {
                return null;
            }
            JSONObject template = PangleVideoBridge.jsonObjectInit(ug.getMetaJson());
            JSONObject parent = new JSONObject();
            // Absent fields take defaults: 0.0 for the doubles, "" for the strings and 0 for the
            // int.
            parent.putOpt(firstDoubleKey, template.optDouble(firstDoubleKey, 0.0d));
            parent.putOpt(stringKey, template.optString(stringKey));
            parent.putOpt(secondDoubleKey, template.optDouble(secondDoubleKey, 0.0d));
            parent.putOpt(StringDecoder.decode(42376), template.optString(StringDecoder.decode(42377)));
            parent.putOpt(StringDecoder.decode(4837), template.optString(StringDecoder.decode(42378)));
            JSONArray tagArray = template.optJSONArray(StringDecoder.decode(42379));
            // Only the first element of the tag array is copied into the summary.
            if (tagArray != null && tagArray.length() > 0) {
                parent.putOpt(StringDecoder.decode(835), tagArray.get(0));
            }
            parent.putOpt(StringDecoder.decode(42380), template.optString(StringDecoder.decode(42381)));
            parent.putOpt(intKey, template.optInt(intKey));
            parent.putOpt(thirdDoubleKey, template.optDouble(thirdDoubleKey, 0.0d));
            parent.put(ownerKey, adInfo.getAdId());
            result = new JSONArray();
            items = template.optJSONArray(StringDecoder.decode(42382));
            if (items == null) {
                return result;
            }
            // The summary object is added only when an item array exists, so an absent item array
            // yields an empty array rather than a one-element one.
            result.put(parent);
        } catch (Throwable th) {
            return null;
        }
        // 子项解析出错时保留已加入的部分
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                item.put(ownerKey, adInfo.getAdId());
                result.put(item);
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    public static boolean isTemplateType(int type) {
        // True only for render types 9 and 10.
        return type == 10 || type == 9;
    }

    public static JSONObject parseTemplateJson(AdModel adInfo, StatusCallback log) {
        JSONObject jsonObject = null;
        String templateKey = StringDecoder.decode(8709);
        // onStart runs outside the try, so log must be non-null. After it, every path inside the
        // try reports either onSuccess or onError.
        log.onStart(templateKey);
        lastMessage = "";
        String str = "";
        try {
            AdModel.TemplateInfo ug = adInfo.getTemplateInfo();
            if (ug != null) {
                str = ug.getTemplateData();
                // The cache is consulted only when the inline data is empty and both the template
                // version and the template id are non-empty.
                if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(ug.getTemplateVersion())) {
                    if (!TextUtils.isEmpty(ug.getTemplateId())) {
                        str = EventCacheManager.getInstance().getValue(templateKey, ug.getTemplateId(), ug.getTemplateVersion());
                    }
                }
            }
            if (TextUtils.isEmpty(str)) {
                // The message carries the template id and version, which become "null" when
                // TemplateInfo is missing. Error code 3 marks missing data, while code 2 is used
                // for parse and other failures.
                lastMessage = StringDecoder.decode(42385) + (ug != null ? ug.getTemplateId() : null) + StringDecoder.decode(42386) + (ug != null ? ug.getTemplateVersion() : null);
                log.onError(3, lastMessage, StringDecoder.decode(8675));
            } else {
                try {
                    jsonObject = PangleVideoBridge.jsonObjectInit(str);
                    lastMessage = StringDecoder.decode(42383);
                    log.onSuccess(StringDecoder.decode(11670));
                } catch (JSONException e) {
                    // The raw template text goes into the message, which helps diagnose malformed
                    // JSON.
                    lastMessage = StringDecoder.decode(42384) + String.valueOf(str);
                    log.onError(2, lastMessage, StringDecoder.decode(11670));
                }
            }
            return jsonObject;
        } catch (Throwable th) {
            // Catches anything else, including a null adInfo. It returns whatever jsonObject holds
            // at this point, which is null unless the parse had already succeeded.
            lastMessage = ErrorMessages.appendMessage(th, new StringBuilder(StringDecoder.decode(42387)));
            log.onError(2, lastMessage, StringDecoder.decode(11670));
            return jsonObject;
        }
    }

    public static JSONObject buildReportJson(AdModel adInfo, String type) {
        // toJson is called outside the try, so a null adInfo fails here before any catching.
        JSONObject jsonObject = adInfo.toJson(false);
        try {
            jsonObject.put(StringDecoder.decode(42388), adInfo.getExtraInfo());
            jsonObject.put(StringDecoder.decode(6276), AdSessionInfo.getSessionId());
            // The channel and version-code block is added only for one specific type value. The
            // version code is prefixed with a fixed string.
            if (StringDecoder.decode(8413).equals(type)) {
                JSONObject subJson = new JSONObject();
                String channel = AdConfigManager.getInstance().getChannel();
                int pro = AdConfigManager.getInstance().getVersionCode();
                subJson.put(StringDecoder.decode(5416), channel);
                subJson.put(StringDecoder.decode(42389), StringDecoder.decode(565) + String.valueOf(pro));
                jsonObject.put(StringDecoder.decode(42390), subJson);
            }
            jsonObject.put(StringDecoder.decode(11311), StringDecoder.decode(10296));
            JSONArray subArray = buildSubItems(adInfo);
            // The sub-item array is omitted when buildSubItems returns null, but an empty array is
            // still added.
            if (subArray != null) {
                jsonObject.put(StringDecoder.decode(42391), subArray);
            }
        } catch (Throwable e) {
            // Any failure is logged and the partly filled object is still returned.
            Object[] objArr = {StringDecoder.decode(42392), e.getMessage()};
            LogUtils2.log(StringDecoder.decode(42393), objArr);
        }
        return jsonObject;
    }

    public static boolean isTypeSeven(AdModel adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getRenderType() == 7;
    }
}
