package com.bytedance.sdk.openadsdk.utils;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.TimeZone;

/**
 * Facts about the device and the ad that the SDK's reports and tracking URLs carry, and the
 * addresses of its servers.
 */
public final class AdUtils {

    /** The device's time zone offset from UTC in whole hours (daylight saving included). */
    public static int getTimeZoneOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / 3600000;
    }

    /** The ad's type tag, as its model carries it ("" for none). */
    public static String getAdType(AdModel ad) {
        return ad == null ? "" : ad.getSlotTag();
    }

    /** The tag the ad's events are reported under. */
    public static String getEventTag(AdModel ad) {
        return ad == null ? "" : ad.getEventTag();
    }

    /** The address of a path on the SDK's server, whose host the app's setting names. */
    public static String buildApiUrl(String path) {
        return ResourceHelper.getString(AppContext.getContext(), "bytedance_api_host") + path;
    }

    /**
     * The address of a path on the SDK's server. Every caller passes (false, true); the tree does not show what the
     * two switches select, so both give the API host's address.
     */
    public static String buildUrl(String path, boolean first, boolean second) {
        return buildApiUrl(path);
    }

    /** The value of the client header on settings requests: the client's user agent (the plainest reading). */
    public static String getHeaderInfo() {
        return UserAgentHelper.getUserAgent();
    }

    /** The ad a report is about: null when there is none. */
    public static AdModel resolve(AdModel ad) {
        return ad;
    }

    /** The ad's log extra as the monitor records keep it ("" for none). */
    public static String toLogExtra(String logExtra) {
        return logExtra == null ? "" : logExtra;
    }

    /** An id as the reports carry it: trimmed, "" for none. */
    public static String normalizeId(String id) {
        return id == null ? "" : id.trim();
    }

    /** A value as the reports carry it: trimmed, "" for none. */
    public static String sanitizeValue(String value) {
        return normalizeId(value);
    }

    /** The host app's package name, "" without a context. */
    public static String getAppPackageName() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    /** The host app's version name, "" when it can't be read. */
    public static String getAppVersionName() {
        try {
            Context context = AppContext.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Whether an intent is checked against the installed activities before it starts: always below Android 11, and
     * above it only when the app may see the other packages (else every check would find nothing).
     */
    public static boolean shouldResolveActivity(Context context) {
        if (context == null) {
            return false;
        }
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R
                || context.checkCallingOrSelfPermission("android.permission.QUERY_ALL_PACKAGES") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** What an intent resolves to: how many activities take it, and the one the system would pick (null for none). */
    public static final class ResolveResult {
        public int matchCount;
        public android.content.ComponentName componentName;
    }

    public static ResolveResult resolveActivity(Context context, android.content.Intent intent) {
        ResolveResult result = new ResolveResult();
        android.content.pm.PackageManager pm = context.getPackageManager();
        java.util.List<android.content.pm.ResolveInfo> matches = pm.queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        result.matchCount = matches == null ? 0 : matches.size();
        android.content.pm.ResolveInfo best = pm.resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (best != null && best.activityInfo != null && result.matchCount > 0) {
            result.componentName = new android.content.ComponentName(best.activityInfo.packageName, best.activityInfo.name);
        }
        return result;
    }

    /** Notes that an ad opens by its deep link alone (the settings' deep-link-only switch); the label is this class's own. */
    public static void onDeepLinkOpen(AdModel ad, String tag) {
        com.bytedance.sdk.openadsdk.report.EventReporter.reportStringJson(ad, tag, "deep_link_only", null);
    }

    /**
     * The number of an ad's event tag (express.video AdClickHandler hands it on with the tag). The tree holds no
     * table of tag numbers, so these are this class's own: 1 splash, 2 banner, 3 feed (the tags AdTypeChecker knows),
     * 0 any other.
     */
    public static int getTagType(String tag) {
        if (com.StringDecoder.d(8804).equals(tag)) {
            return 1;
        }
        if (com.StringDecoder.d(5995).equals(tag)) {
            return 2;
        }
        return com.StringDecoder.d(8806).equals(tag) ? 3 : 0;
    }

    /** The name a slot type is recorded under: its number (the tree names no types). */
    public static String slotTypeName(int slotType) {
        return String.valueOf(slotType);
    }

    /** The slot type a tag of slotTypeName names (0 for any other tag). */
    public static int getSlotForTag(String tag) {
        try {
            return Integer.parseInt(tag);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The tag of a page shown in the other slot of its type (precache.LandingPageState): the tree has no table of
     * them, so it is the slot type's name with this class's own suffix.
     */
    public static String getAltTag(int slotType) {
        return slotTypeName(slotType) + "_alt";
    }

    /** A slot as the monitor records carry it; the keys are this class's own plain names (the tree holds none). */
    public static org.json.JSONObject slotToJson(com.bytedance.sdk.openadsdk.AdSlot slot) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("code_id", slot.getCodeId());
            json.put("slot_type", slot.getDurationSlotType());
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    /** Adds one assignment to a script, as report.WebViewTracker builds its report script: name=value; */
    public static void appendParam(StringBuilder script, String name, String value) {
        script.append(name).append('=').append(value).append(';');
    }

    /** The ad's on-screen offset a deep link is opened with: a landing page's link has none (AdWebViewClient), so 0. */
    public static int getAdSource(AdModel ad) {
        return 0;
    }

    /** How many pages a WebView's history holds (AdWebViewClient hands it to the tracker on a ceiling ad's page start). */
    public static int measureWebView(android.webkit.WebView webView) {
        android.webkit.WebBackForwardList history = webView == null ? null : webView.copyBackForwardList();
        return history == null ? 0 : history.getSize();
    }

    /** An ad whose landing page stops at a maximum depth. */
    public static boolean isCeilingAd(AdModel ad) {
        return ad != null && ad.isCeilingLanding();
    }

    /** The app's context as the SDK's ad helpers use it (init.SdkInitializer). */
    public static void initFromContext(Context context) {
        if (context != null && AppContext.getContext() == null) {
            AppContext.setContext(context);
        }
    }

    /** Reads the app's version once, so that the reports have it at hand. */
    public static void init() {
        getAppVersionName();
    }

    public static int getDeviceWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getDeviceHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /** Runs an ad's action (its action data: type and address, as AdActionExecutor reads them) from a template's click. */
    public static boolean performAction(Context context, org.json.JSONObject actionData) {
        return com.bytedance.sdk.openadsdk.core.AdActionExecutor.execute(context, context instanceof android.app.Activity,
                actionData, null, null, 0, null, null);
    }
}
