/*
 * Turns a click described by a string map into an ad action. handleClick reads an integer type and
 * two strings from the map, and isValidAction checks them against that type. Only when the check
 * passes is the whole map converted by mapToJson and passed to AdActionExecutor.execute. Any
 * failure on this path, including a missing or non-numeric type, is caught and logged under logTag
 * instead of being thrown.
 */
package com.bytedance.sdk.openadsdk.core.express.video;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.AdActionExecutor;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdClickHandler {

    private final String logTag = SigL360.d(13819);

    private final String keyIntType = SigL360.d(13820);
    private final String keyUrl = SigL360.d(97);
    private final String keyExtra = SigL360.d(13821);

    /**
     * Copies every entry into a new JSONObject, and a null map gives an empty object. A put that
     * throws ends the copy but keeps the entries already added.
     */
    private JSONObject mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /**
     * Types 1 and 3 need a valid url. Type 2 needs a valid extra once either string is non-empty,
     * so url "x" with an empty extra fails, and both empty also fails. Any other type passes with
     * no check.
     */
    private boolean isValidAction(int intType, String url, String extra) {
        switch (intType) {
            case 1:
            case 3:
                return UrlUtils.isValidUrl(url);
            case 2:
                return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(extra)
                        ? UrlUtils.isValidUrl(extra)
                        : false;
            default:
                return true;
        }
    }

    public void handleClick(
            Context context,
            boolean isActivity,
            AdModel adInformation,
            String adTag,
            Map<String, String> clickInfo,
            com.bytedance.sdk.openadsdk.core.widget.AdWidget widgetRef
    ) {
        if (clickInfo == null || clickInfo.isEmpty()) {
            return;
        }

        try {
            // A missing type value makes parseInt throw, and the catch below turns that into a log
            // line with no action.
            int intType = Integer.parseInt(clickInfo.get(keyIntType));
            String url = clickInfo.get(keyUrl);
            String extra = clickInfo.get(keyExtra);

            if (!isValidAction(intType, url, extra)) {
                return;
            }

            AdActionExecutor.execute(
                    context,
                    isActivity,
                    mapToJson(clickInfo),
                    adInformation,
                    adTag,
                    AdUtils.getTagType(adTag),
                    null,
                    widgetRef
            );
        } catch (Throwable t) {
            LogUtils2.log(logTag, t.getMessage());
        }
    }
}
