package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.AdWidget;
import com.bytedance.sdk.openadsdk.deeplink.core.helper.DeepLinkHelper;

import org.json.JSONObject;

/**
 * Runs the action of an express ad's click (express.video AdClickHandler and ExpressVideoController): the action's
 * type, address and second address under the keys those callers check them under. Types 1 and 3 open the address as
 * the landing page; type 2 opens the address as a deep link, else the second address, which the callers require to
 * be a valid address for that type.
 */
public class AdActionExecutor {

    public static boolean execute(Context context, boolean isActivity, JSONObject data, AdModel ad, String tag,
                                  int tagType, Object unused, AdWidget widget) {
        if (context == null || data == null) {
            return false;
        }
        int type = data.optInt(SigL360.d(13820));
        String url = data.optString(SigL360.d(97));
        String extra = data.optString(SigL360.d(13821));
        switch (type) {
            case 1:
            case 3:
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                AdClickHandler.openLandingUrl(context, ad, tagType, null, null, tag, !isActivity, url);
                return true;
            case 2:
                if (DeepLinkHelper.openByDeepLink(ad, url, context, tag, null)) {
                    return true;
                }
                return DeepLinkHelper.openByFallbackUrl(context, extra, url, tag, ad);
            default:
                return false;
        }
    }
}
