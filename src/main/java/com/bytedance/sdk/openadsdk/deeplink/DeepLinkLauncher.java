/*
 * Turns an ad's deep-link string into an intent, starts it, and reports each stage. openDeepLink
 * builds the intent with buildIntent and asks AdUtils whether activity resolution applies. It then
 * fills a params map with flags and the link. When resolution applies, it stops early if no
 * activity matches, or points the intent at the resolved component. Next it sends a pre-launch
 * event, starts the activity through startActivityWithBrandSafety and tracks success. If the
 * launch throws, the failure is logged and, outside deep-link-only mode, the landing URL is opened
 * instead.
 */
package com.bytedance.sdk.openadsdk.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdEventLogger;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeepLinkFallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.EventTracker;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeepLinkLauncher {
    /**
     * Parses the link into a Uri and sets it as the intent data. When the ad model has a non-empty
     * package name, the intent is limited to that package, so only that app can handle it. Returns
     * null if anything here throws, and openDeepLink treats null as failure.
     */
    private static Intent buildIntent(Context context, String deepLink, AdModel adModel) {
        try {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent(StringDecoder.d(228));
            intent.setData(uri);
            if (adModel != null && adModel.getAppInfo() != null && !TextUtils.isEmpty(adModel.getAppInfo().getPackageName())) {
                intent.setPackage(adModel.getAppInfo().getPackageName());
            }
            // Starting an activity from a context that is not an Activity needs the new-task flag,
            // or the platform rejects the startActivity call.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (Throwable th) {
            LogUtils2.log(StringDecoder.d(42436), th.getMessage());
        }
        return null;
    }

    /**
     * Stores a consumed flag, the negation of isOpenRestricted, only when the open type is 0. It
     * always stores an installed value of 1 or 0 from AdUtils.shouldResolveActivity. Both are
     * written under the same keys openDeepLink has already filled, so these writes replace those
     * entries.
     */
    private static void fillExtraParams(Context context, AdModel adModel, Map<String, Object> extraParams) {
        if (adModel != null && adModel.getOpenType() == 0) {
            Boolean consumed = !adModel.isOpenRestricted();
            extraParams.put(StringDecoder.d(27592), consumed);
        }
        Integer installed = 0;
        if (AdUtils.shouldResolveActivity(context)) {
            installed = 1;
        }
        extraParams.put(StringDecoder.d(42437), installed);
    }

    /**
     * Returns true only when startActivity and the tracking calls after it finish without
     * throwing. Each false path is logged through AdEventLogger first, with status -2, -3 or -4. A
     * non-null extraParams map is changed in place, so the caller sees the added entries. realTopY
     * and isVideoAd are used only by the landing-page fallback.
     */
    public static boolean openDeepLink(Context context, String deepLink, AdModel adModel, int realTopY,
                                       Map<String, Object> extraParams, boolean isVideoAd) {
        String slotTag = AdUtils.getAdType(adModel);
        // The attempt is logged with status 1 before any check, so each failure record below
        // follows a start record.
        AdEventLogger.log(adModel, slotTag, 1, null);
        Intent intent = buildIntent(context, deepLink, adModel);
        // The intent is built before the link is checked, so an empty link still reaches
        // buildIntent. Either an empty link or a null intent ends here with status -2 and the
        // model's deep-link JSON.
        if (TextUtils.isEmpty(deepLink) || intent == null) {
            AdEventLogger.log(adModel, slotTag, -2, adModel.getDeepLink().toJson());
            return false;
        }
        Map<String, Object> params;
        // Computed once and reused for the params value, the resolve branch and the fallback
        // decision after a failed launch.
        boolean installed = AdUtils.shouldResolveActivity(context);
        // A null map is replaced by a new HashMap, so the put calls below need no null check.
        if (extraParams == null) {
            params = new HashMap<>();
        } else {
            params = extraParams;
        }
        if (adModel != null && adModel.getOpenType() == 0) {
            Boolean consumed = !adModel.isOpenRestricted();
            params.put(StringDecoder.d(27592), consumed);
        }
        params.put(StringDecoder.d(42437), installed ? 1 : 0);
        params.put(StringDecoder.d(97), deepLink);

        // Only when resolution applies: zero matches stops the method with status -3 before any
        // launch, recording the intent text. With one or more matches, the match count is added
        // and the intent is made explicit if a component was resolved.
        if (installed) {
            AdUtils.ResolveResult resolveResult = AdUtils.resolveActivity(context, intent);
            if (resolveResult.matchCount <= 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.d(1238), intent.toString());
                    jsonObject.put(StringDecoder.d(42437), 1);
                } catch (Exception ignored) {}
                AdEventLogger.log(adModel, slotTag, -3, jsonObject);
                return false;
            }
            try {
                fillExtraParams(context, adModel, params);
                params.put(StringDecoder.d(42438), resolveResult.matchCount);

                ComponentName componentName = resolveResult.componentName;
                if (componentName != null) {
                    intent.setComponent(componentName);
                }
            } catch (Throwable th) {
                LogUtils2.log(StringDecoder.d(42436), th.getMessage());
            }
        }

        // In deep-link-only mode AdUtils is notified before the launch; the same setting later
        // blocks the landing-page fallback.
        if (AppContext.getSettings().isDeepLinkOnly()) {
            AdUtils.onDeepLinkOpen(adModel, slotTag);
        }

        // The pre-launch event is sent before startActivity. The tracker and the labelled success
        // event run only if startActivity did not throw. An exception from those tracking calls
        // also lands in the catch below and makes the method return false.
        try {
            EventReporter.sendEvent(adModel, slotTag, StringDecoder.d(42439), params);
            startActivityWithBrandSafety(context, intent);

            EventTracker.getInstance().withParams(params).track(adModel, slotTag);
            EventReporter.sendEventByLabel(StringDecoder.d(42440), adModel, slotTag, params);
            return true;
        } catch (Throwable ex) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.d(240), ex.getMessage());
                jsonObject.put(StringDecoder.d(1238), intent.toString());
                jsonObject.put(StringDecoder.d(42437), installed ? 1 : 0);
            } catch (Exception ignored) {}
            AdEventLogger.log(adModel, slotTag, -4, jsonObject);
            // The fallback needs both that resolution applied and that deep-link-only mode is off.
            // The method still returns false after opening the landing URL.
            if (installed && !AppContext.getSettings().isDeepLinkOnly()) {
                DeepLinkFallback.open(context, adModel.getLandingUrl(), adModel, realTopY, slotTag, isVideoAd);
            }
        }
        return false;
    }

    /**
     * Logs, returns early on a null intent, hands the intent to the brand-safety click detector,
     * then starts it. Exceptions from startActivity propagate to the caller, and openDeepLink
     * relies on this to detect a failed launch.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d(StringDecoder.d(241));
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, StringDecoder.d(583));
        context.startActivity(intent);
    }
}
