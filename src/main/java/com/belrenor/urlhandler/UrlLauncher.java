/*
 * Decides how an ad click or link URL is opened on the device and reports the outcome as a numeric
 * status. handleAdClick first checks the URL against configured prefixes and otherwise hands it to
 * openUrl, which picks a request form (rewritten market URL, schemed URL, or rejection) and calls
 * launchIntent. launchIntent builds an Intent, may pin it to a store or handler package, may wrap
 * it in a chooser or pass it to a dispatcher, and starts it only if the package manager resolves
 * it. classifyUrl runs the same launches through isLaunchSuccessful to grade which form of a URL
 * works, recording the outcome in a StateInfo. Configuration is read from the ConfigManager and
 * SdkCore singletons; the class keeps no state of its own.
 */
package com.belrenor.urlhandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.belrenor.actions.ResolveRequest;
import com.belrenor.actions.ResolveRequestBuilder;
import com.belrenor.actions.ResolveResult;
import com.belrenor.actions.ResolveResultBuilder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adextra.StateInfo;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils;
import com.belrenor.device2.LogUtils2;
import com.belrenor.market.MarketConfig;
import com.belrenor.packages.PackageQuery;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.cache.EventLogger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import evbelor.vfito.LogFormatter;

/**
 * Every member is static, so callers use it through the class name.
 */
public abstract class UrlLauncher {
    /**
     * Handles an ad click URL.
     * If the URL matches one of the prefixes configured for the request, the click is reported
     * and status 4 is returned without opening the URL; otherwise the URL is opened with
     * {@link #openUrl(Context, String, String, String, boolean)} and a failed launch is reported.
     *
     * @param context        Android context used to start the target activity.
     * @param adRequestInfo  The ad request information.
     * @param adData         The ad card model.
     * @param url            The raw click URL to process.
     * @return the launch result.
     */
    public static ResolveResult handleAdClick(Context context, AdRequestInfo adRequestInfo,
                                                 BaseAdData adData, String url) {
        // The prefix list comes from adRequestInfo.extraInfo; a null request gives no list, so
        // matchesAllowedPrefix returns false and the URL goes to the launch branch.
        if (matchesAllowedPrefix(url, adRequestInfo != null ? adRequestInfo.extraInfo : null)) {
            // Logged as soon as a prefix matches, before the status is built and even when adData
            // is null.
            EventLogger.logPlayEvent(adData, adRequestInfo, 1, false, 0, "");
            // Action code 2 is logged only for ad data with an empty page URL; null ad data skips
            // it.
            if (adData != null && TextUtils.isEmpty(adData.pageUrl)) {
                EventLogger.logAdAction(2, adRequestInfo, adData);
            }
            // 返回值 4：Url被 allowedPrefixes 标记过滤
            ResolveResultBuilder resolveResultBuilder = new ResolveResultBuilder();
            // No Intent is built on this path; the status alone tells the caller the URL was
            // stopped by a prefix.
            resolveResultBuilder.statusCode = 4;
            return new ResolveResult(resolveResultBuilder);
        } else {
            // With null ad data the source tag is empty, which findPreferredPackage later treats
            // as unset and replaces with a default package.
            String scheme = adData != null ? adData.sourceTag : "";
            String packageName = "";

            if (adData != null) {
                // The package hint is filled only for states 2 and 3, preferring deepLinkUrl.
                // Example: state 3, empty deepLinkUrl, appName "x" gives "x"; state 1 gives "".
                if (adData.state == 2 || adData.state == 3) {
                    if (!TextUtils.isEmpty(adData.deepLinkUrl)) {
                        packageName = adData.deepLinkUrl;
                    } else {
                        packageName = adData.appName;
                    }
                }
            }
            // The hint travels as the request's extra; launchIntent reads it only on the template
            // path, where it names the package for the dispatcher.
            ResolveResult resolveResult = openUrl(context, url, scheme, packageName, adData != null && adData.isTemplateAd());
            // Every non-zero status (1 unresolved, 2 scheme rejected, 3 failed after resolving)
            // leads to action code 1 when the page URL is empty.
            if (resolveResult.statusCode != STATUS_SUCCESS) {
                if (adData != null && TextUtils.isEmpty(adData.pageUrl)) {
                    EventLogger.logAdAction(1, adRequestInfo, adData);
                }
            }
            return resolveResult;
        }
    }


    /**
     * Opens an ad URL or a deeplink URL.
     * Market host URLs are rewritten to the market form first; URLs without a scheme or whose
     * scheme starts with the web prefix are not opened and give status 2.
     * @param context     the context to open the URL with
     * @param url         URL of the destination
     * @param sourceTag   source tag of the ad
     * @param packageName package name hint for the destination
     * @param isTemplate  whether the url is from a template ad
     * @return the launch result
     */
    public static ResolveResult openUrl(Context context, String url, String sourceTag, String packageName, boolean isTemplate) {
        // The host check comes before the scheme check, so a URL on a market host is rewritten and
        // launched with isAppStore true instead of reaching the scheme filter below.
        if (isMarketHost(url)) {
            // toMarketUrl returns null when the marker is missing; Uri.parse(null) then throws
            // inside launchIntent's try, giving status 1.
            String marketHostUrl = toMarketUrl(url);
            ResolveRequestBuilder resolveRequestBuilder = new ResolveRequestBuilder();
            resolveRequestBuilder.url = marketHostUrl;
            resolveRequestBuilder.isAppStore = true;
            resolveRequestBuilder.sourceTag = sourceTag;
            resolveRequestBuilder.extra = packageName;
            resolveRequestBuilder.flag = isTemplate;
            return launchIntent(context, new ResolveRequest(resolveRequestBuilder));
        } else {
            // getScheme is null for a string such as "abc", which falls to status 2.
            String scheme = Uri.parse(url).getScheme();
            if (scheme != null && !scheme.startsWith(StringDecoder.decode(4476))) {
                // Decides whether launchIntent pins the intent to the store package.
                boolean isAppStoreUrl = isAppStoreUrl(url);
                ResolveRequestBuilder resolveRequestBuilder = new ResolveRequestBuilder();
                resolveRequestBuilder.url = url;
                resolveRequestBuilder.isAppStore = isAppStoreUrl;
                resolveRequestBuilder.sourceTag = sourceTag;
                resolveRequestBuilder.extra = packageName;
                resolveRequestBuilder.flag = isTemplate;
                return launchIntent(context, new ResolveRequest(resolveRequestBuilder));
            } else {
                ResolveResultBuilder resolveResultBuilder = new ResolveResultBuilder();
                // 返回值：2 URL 被协议过滤器过滤
                resolveResultBuilder.statusCode = 2;
                return new ResolveResult(resolveResultBuilder);
            }
        }
    }

    /**
     * Tries the URL in its possible forms and records which one could be launched.
     *
     * @param adDataExt The ad card model.
     * @return Link information with the launched link, its level and
     * whether {@link com.belrenor.urlhandler.UrlLauncher#launchIntent(Context, ResolveRequest)}
     * handled it successfully.
     */
    public static StateInfo classifyUrl(Context context, String url, BaseAdData adDataExt) {
        // visible is true unless the URL starts with the decoded prefix; enabled and level stay at
        // StateInfo's defaults unless some launch succeeds.
        StateInfo StateInfo = new StateInfo();
        if (!url.startsWith(StringDecoder.decode(4476))) {
            StateInfo.visible = true;
        } else {
            StateInfo.visible = false;
        }
        StateInfo.tag = url;
        StateInfo.locked = false;
        // Here the prefix list comes from adDataExt.adRequest; a match returns at once with locked
        // true and no launch attempt.
        if (matchesAllowedPrefix(url, adDataExt != null ? adDataExt.adRequest : null)) {
            StateInfo.locked = true;
            return StateInfo;
        } else {
            String sourceTag = adDataExt != null ? adDataExt.sourceTag : "";

            // Branches run in order: market scheme, then any URL not starting with the decoded
            // prefix, then market host. Since the second branch takes every unprefixed URL, the
            // market-host branch only sees URLs that start with the prefix.
            if (isMarketScheme(url)) {
                StateInfo.tag = url;
                boolean isAppStoreUrl = isAppStoreUrl(url);
                ResolveRequestBuilder resolveRequestBuilder = new ResolveRequestBuilder();
                resolveRequestBuilder.url = url;
                resolveRequestBuilder.isAppStore = isAppStoreUrl;
                resolveRequestBuilder.sourceTag = sourceTag;
                resolveRequestBuilder.flag = adDataExt != null && adDataExt.isTemplateAd();
                // isLaunchSuccessful really starts the activity when it resolves, so classifying
                // can open the URL. The retry runs only after a non-zero status, so the branch
                // never reports success twice.
                if (isLaunchSuccessful(context, new ResolveRequest(resolveRequestBuilder))) {
                    StateInfo.enabled = true;
                    // Level 3 marks success with the store package pinned and 4 without; the retry
                    // can only give 4.
                    if (isAppStoreUrl) {
                        StateInfo.level = 3;
                    } else {
                        StateInfo.level = 4;
                    }
                } else {
                    ResolveRequestBuilder resolveRequestBuilder2 = new ResolveRequestBuilder();
                    resolveRequestBuilder2.url = url;
                    // The retry drops isAppStore, so launchIntent may instead pin a handler
                    // through findPreferredPackage, because the URL still has the market scheme.
                    resolveRequestBuilder2.isAppStore = false;
                    resolveRequestBuilder2.sourceTag = sourceTag;
                    resolveRequestBuilder2.flag = adDataExt != null && adDataExt.isTemplateAd();
                    if (isLaunchSuccessful(context, new ResolveRequest(resolveRequestBuilder2))) {
                        StateInfo.enabled = true;
                        StateInfo.level = 4;
                    }
                }
                return StateInfo;
            } else if (!url.startsWith(StringDecoder.decode(4476))) {
                StateInfo.tag = url;
                ResolveRequestBuilder resolveRequestBuilder2 = new ResolveRequestBuilder();
                resolveRequestBuilder2.url = url;
                resolveRequestBuilder2.isAppStore = false;
                resolveRequestBuilder2.sourceTag = sourceTag;
                resolveRequestBuilder2.flag = adDataExt != null && adDataExt.isTemplateAd();
                // Level 5 marks any other launchable URL without the prefix, such as a custom deep
                // link.
                if (isLaunchSuccessful(context, new ResolveRequest(resolveRequestBuilder2))) {
                    StateInfo.enabled = true;
                    StateInfo.level = 5;
                }
                return StateInfo;
            } else if (isMarketHost(url)) {
                String marketHostUrl = toMarketUrl(url);
                StateInfo.visible = true;
                StateInfo.tag = marketHostUrl;

                ResolveRequestBuilder resolveRequestBuilder2 = new ResolveRequestBuilder();
                resolveRequestBuilder2.url = marketHostUrl;
                resolveRequestBuilder2.isAppStore = true;
                resolveRequestBuilder2.sourceTag = sourceTag;
                resolveRequestBuilder2.flag = adDataExt != null && adDataExt.isTemplateAd();
                if (isLaunchSuccessful(context, new ResolveRequest(resolveRequestBuilder2))) {
                    StateInfo.enabled = true;
                    // Level 1 when the rewritten URL opens with the store package pinned, 2 when
                    // it only opens unpinned.
                    StateInfo.level = 1;
                    return StateInfo;
                } else {
                    ResolveRequestBuilder resolveRequestBuilder3 = new ResolveRequestBuilder();
                    resolveRequestBuilder3.url = marketHostUrl;
                    resolveRequestBuilder3.isAppStore = false;
                    resolveRequestBuilder3.sourceTag = sourceTag;
                    resolveRequestBuilder3.flag = adDataExt != null && adDataExt.isTemplateAd();
                    if (isLaunchSuccessful(context, new ResolveRequest(resolveRequestBuilder3))) {
                        StateInfo.enabled = true;
                        StateInfo.level = 2;
                        return StateInfo;
                    } else {
                        return StateInfo;
                    }
                }
            } else {
                // A prefixed URL on any other host is never launched; visible stays false and
                // enabled keeps its default.
                return StateInfo;
            }
        }
    }

    /**
     * 检查一个url是否命中配置的前缀列表；命中的url不会被拉起
     */
    public static boolean matchesAllowedPrefix(String url, AdSettings2 map) {
        // An empty URL, null settings, a null or empty list all give false; null or empty entries
        // are skipped.
        if (!TextUtils.isEmpty(url) && map != null) {
            List<String> allowedPrefixes = map.allowedPrefixes;
            if (allowedPrefixes != null && !allowedPrefixes.isEmpty()) {
                for (int i = 0; i < allowedPrefixes.size(); i++) {
                    String allowedPrefix = allowedPrefixes.get(i);
                    if (!TextUtils.isEmpty(allowedPrefix)) {
                        // Plain prefix match on the raw URL; entries are tried in list order and
                        // the first match wins.
                        if (url.startsWith(allowedPrefix)) {
                            String msg = LogFormatter.concat(StringDecoder.decode(32329),
                                    url, StringDecoder.decode(32330), allowedPrefix);
                            ThreadPoolExecutor logExecutor = LogUtils2.logExecutor;
                            // Logging depends on the network log debug switch and never changes
                            // the result.
                            if (SDMSDK.getInstance().isNetworkLogDebug()) {
                                LogUtils2.printLog(StringDecoder.decode(32327).concat(StringDecoder.decode(32328)), 0, msg);
                            }
                            return true;
                        }
                        // A URL starting with this second decoded prefix is parsed as an intent
                        // URI (flag 1 is Intent.URI_INTENT_SCHEME), and the parsed scheme plus a
                        // decoded suffix is matched against the same entry, so a wrapped target
                        // can match when the raw URL does not.
                        if (url.startsWith(StringDecoder.decode(32331))) {
                            try {
                                String parsedScheme = Intent.parseUri(url, 1).getScheme();
                                if (!TextUtils.isEmpty(parsedScheme) && (parsedScheme + StringDecoder.decode(4928)).startsWith(allowedPrefix)) {
                                    String msg = StringDecoder.decode(32332) + url + StringDecoder.decode(32333) + allowedPrefix;
                                    ThreadPoolExecutor logExecutor = LogUtils2.logExecutor;
                                    if (SDMSDK.getInstance().isNetworkLogDebug()) {
                                        LogUtils2.printLog(StringDecoder.decode(32327).concat(StringDecoder.decode(32328)), 0, msg);
                                    }
                                    return true;
                                }
                            } catch (Throwable ignored) {

                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 尝试运行目标url
     * Status: 0 started, 1 not resolved or failed before resolving, 3 failed after resolving.
     */
    public static ResolveResult launchIntent(Context context, ResolveRequest resolveRequest) {
        // Status stays 1 unless resolution succeeds; packageName is set only in the store or
        // market branches, so other results carry "".
        int newStatus = 1;
        Intent intent = null;
        String packageName = "";
        ResolveInfo resolveInfo = null;
        try {
            Uri urlUri = Uri.parse(resolveRequest.url);
            String extra = resolveRequest.extra;
            // A URL without a scheme makes getScheme null, and equals then throws into the catch,
            // giving status 1. Component and selector are cleared so the package manager resolves
            // the intent by its data and categories, not by a component named in the URL.
            if(urlUri.getScheme().equals(StringDecoder.decode(1238))) {
                intent = Intent.parseUri(resolveRequest.url, 1);
                intent.addCategory(StringDecoder.decode(32335));
                intent.setComponent(null);
                intent.setSelector(null);
            } else if (urlUri.getScheme().equals(StringDecoder.decode(15355))) {
                // Parses the android-app form and adds the browsable category, again clearing any
                // explicit component or selector.
                intent = Intent.parseUri(resolveRequest.url, Intent.URI_ANDROID_APP_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }else {
                // Any other scheme becomes a plain intent with a decoded action and the URI as
                // data.
                intent = new Intent(StringDecoder.decode(228), urlUri);
                intent.setData(urlUri);
            }
            // Pinning happens only when the parsed intent names no package, so a package given
            // inside an intent URI is kept.
            if (TextUtils.isEmpty(intent.getPackage())) {
                // 是跳应用商店
                if (resolveRequest.isAppStore) {
                    // A store request is pinned to decoded package 142, the same package
                    // findPreferredPackage falls back to.
                    packageName = StringDecoder.decode(142);
                    intent.setPackage(packageName);
                    // 是市场scheme
                } else if (isMarketScheme(resolveRequest.url)) {
                    // An empty result leaves the intent unpinned, letting the system pick a
                    // handler.
                    packageName = findPreferredPackage(context, intent, resolveRequest.sourceTag);
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                    }
                }
            }
            // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolution runs before referrer extras and chooser wrapping, so success depends on
            // the original intent; MATCH_DEFAULT_ONLY counts only activities with the default
            // category.
            resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            String referrer = DeviceUtils.getReferrer(context);
            // Referrer extras are added only when the device reports a referrer, once as a Uri and
            // once as a string, both with the same decoded prefix.
            if (!TextUtils.isEmpty(referrer)) {
                intent.putExtra(StringDecoder.decode(32336), Uri.parse(StringDecoder.decode(32334) + referrer));
                intent.putExtra(StringDecoder.decode(32337), StringDecoder.decode(32334) + referrer);
            }
            // Callers set flag from isTemplateAd, so only template ads take this path.
            if (resolveRequest.flag) {
                boolean firstEnabled = AcSignalProvider.isEnabled(StringDecoder.decode(7759));
                String chooserTitle = StringDecoder.decode(32338);
                if (!firstEnabled && !AcSignalProvider.isEnabled(StringDecoder.decode(32339))
                        && !AcSignalProvider.isEnabled(StringDecoder.decode(10608))) {
                    // When none of the first three signals is on, the fourth chooses between
                    // dispatcher hand-off and chooser wrapping.
                    if (AcSignalProvider.isEnabled(StringDecoder.decode(32340))) {
                        if (TextUtils.isEmpty(extra)) {
                            // With no package hint, the first package that can handle the intent
                            // is used.
                            extra = findHandlerPackage(context, intent);
                        }
                        // Hands the url and package to the dispatcher; a handled dispatch counts as success
                        if (!TextUtils.isEmpty(extra)) {
                            boolean dispatched = false;
                            try {
                                JSONObject object = new JSONObject();
                                object.put(AcSignals.urlKey, resolveRequest.url);
                                object.put(AcSignals.packageKey, extra);
                                dispatched = AcSignals.dispatch(context, object.toString());
                            } catch (Throwable ignored) {}
                            // A handled dispatch returns status 0 without starting any activity
                            // and without checking resolveInfo; a failed one falls through to the
                            // normal start below.
                            if (dispatched) {
                                ResolveResultBuilder resolveResultBuilder = new ResolveResultBuilder();
                                resolveResultBuilder.packageName = packageName;
                                resolveResultBuilder.statusCode = STATUS_SUCCESS;
                                return new ResolveResult(resolveResultBuilder);
                            }
                        }
                    } else {
                        try {
                            // setFlags replaces every earlier flag, including NEW_TASK; if
                            // wrapping throws, the unwrapped intent is started instead.
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            );
                            intent = Intent.createChooser(intent, chooserTitle);
                        } catch (Exception exx) {}
                    }
                } else {
                    try {
                        // Sets the launch flag through reflection; falls back to a chooser on failure
                        Method setLaunchFlags = intent.getClass().getMethod(AcSignals.methodName, Integer.class);
                        if (!setLaunchFlags.isAccessible()) {
                            setLaunchFlags.setAccessible(true);
                        }
                        setLaunchFlags.invoke(intent, 0x00020000);
                    } catch (Throwable ex) {
                        try {
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            );
                            intent = Intent.createChooser(intent, chooserTitle);
                        } catch (Exception exx) {}
                    }
                    // Re-added because setFlags cleared earlier flags and a chooser is a new
                    // Intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts only when resolved; status 0 is set after startActivitySafely returns, so an
            // exception from startActivity lands in the catch.
            if (resolveInfo != null) {
                startActivitySafely(context, intent);
                newStatus = STATUS_SUCCESS;
            }
        } catch (Throwable ex) {
            Objects.toString(resolveInfo);
            // Status 3 only when the failure came after resolution succeeded; earlier failures
            // keep status 1.
            if (resolveInfo != null) {
                newStatus = 3;
            }
        }

        ResolveResultBuilder resolveResultBuilder2 = new ResolveResultBuilder();
        // Holds the pinned package, or "" when none was pinned.
        resolveResultBuilder2.packageName = packageName;
        resolveResultBuilder2.statusCode = newStatus;
        return new ResolveResult(resolveResultBuilder2);
    }

    /**
     * 检查一个url是否使用市场scheme
     */
    public static boolean isMarketScheme(String url) {
        try {
            if(!TextUtils.isEmpty(url)){
                // A URL without a scheme throws here and gives false, as do empty URLs.
                return Uri.parse(url).getScheme().equals(StringDecoder.decode(155));
            }
        } catch (Throwable ex) {}
        return false;
    }

    /**
     * 检查一个url的host是否是市场的host
     */
    public static boolean isMarketHost(String url) {
        boolean isMarketHost = false;
        try {
            if(TextUtils.isEmpty(url)){
                return false;
            }
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                // Host must exactly equal one of two decoded hosts; a URL without a host gives
                // false.
                if (uri.getHost().equals(StringDecoder.decode(156)) || uri.getHost().equals(StringDecoder.decode(15566))) {
                    isMarketHost = true;
                }
            }
        } catch (Throwable ex) {}
        return isMarketHost;
    }

    /**
     * Rebuilds the url on the market prefix; returns null if the url cannot be rebuilt.
     */
    public static String toMarketUrl(String url) {
        String marketHost = StringDecoder.decode(15563);
        try {
            // Keeps the URL from the first occurrence of the decoded marker onward. With no marker
            // indexOf is -1, substring throws and null is returned; a null URL also gives null.
            return marketHost + url.substring(url.indexOf(StringDecoder.decode(32326)));
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * True only for a market scheme URL, a config that is null or whose creativeType equals the
     * decoded value, and a device that reports an app store package.
     */
    public static boolean isAppStoreUrl(String url) {
        SdkCore.getInstance().getClass();
        if (!isMarketScheme(url)) {
            return false;
        }
        AdConfig2 InstanceConfig = ConfigManager.getInstance().getConfig();
        // A missing config does not block; only a loaded config with another creative type does.
        if(InstanceConfig != null && !TextUtils.equals(InstanceConfig.creativeType, StringDecoder.decode(21))){
            return false;
        }
        String appStorePkgName = DeviceUtils.getAppStorePackageName(SdkCore.getInstance().appContext);
        return !TextUtils.isEmpty(appStorePkgName);
    }

    /**
     * Runs a full launch, so a true result means the target was started or dispatched.
     */
    public static boolean isLaunchSuccessful(Context context, ResolveRequest resolveRequest) {
        return launchIntent(context, resolveRequest).statusCode == 0;
    }


    /**
     * Returns the first non-empty package among the activities that can handle the intent, or ""
     * for a null context, disabled app queries or query mode 1. The config is dereferenced
     * unchecked, so it must be loaded first.
     */
    public static String findHandlerPackage(Context context, Intent intent) {
        String handler = "";
        if (context != null) {
            AdConfig2 InstanceConfig = ConfigManager.getInstance().getConfig();
            if (!InstanceConfig.disableAppQuery && InstanceConfig.appQueryMode != 1) {
                List<ResolveInfo> resolveInfos = PackageQuery.queryActivities(context, intent);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    int i = 0;
                    while (true) {
                        if (i >= resolveInfos.size()) {
                            break;
                        } else if (!TextUtils.isEmpty(resolveInfos.get(i).activityInfo.packageName)) {
                            handler = resolveInfos.get(i).activityInfo.packageName;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        }
        return handler;
    }

    /**
     * str is the preferred package; empty falls back to the market config default, or decoded
     * package 142 when there is no market config.
     */
    public static String findPreferredPackage(Context context, Intent intent, String str) {
        if (context != null) {
            AdConfig2 InstanceConfig = ConfigManager.getInstance().getConfig();
            if (!InstanceConfig.disableAppQuery && InstanceConfig.appQueryMode != 1) {
                if (TextUtils.isEmpty(str)) {
                    MarketConfig marketConfig = SdkCore.getInstance().getMarketConfig();
                    if (marketConfig != null) {
                        str = marketConfig.getDefaultMarketSchemePackageName();
                    } else {
                        SdkCore.getInstance().getClass();
                        str = StringDecoder.decode(142);
                    }
                }
                List<ResolveInfo> handlers = PackageQuery.queryActivities(context, intent);
                // With fewer than two handlers nothing is pinned and "" is returned.
                if (handlers == null || handlers.size() <= 1) {
                    return "";
                }
                String firstPackage = handlers.get(0).activityInfo.packageName;
                // Returns str if a handler matches, else the first handler. Example: handlers [a,
                // b], str "b" gives "b"; str "c" gives "a".
                for (int i = 0; i < handlers.size(); i++) {
                    if (TextUtils.equals(str, handlers.get(i).activityInfo.packageName)) {
                        return str;
                    }
                }
                return firstPackage;
            }
        }
        return "";
    }

    /**
     * True only when the package has a launcher intent and the start call returns; any exception
     * gives false.
     */
    public static boolean launchPackage(Context c, String packageName) {
        boolean success = false;
        try {
            PackageManager packageManager = c.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(c, intent);
                success = true;
            }
        } catch (Throwable ignored) { }
        return success;
    }

    /**
     * Returns state level 10 with the extra url when an intent url carries one with the web prefix,
     * level 9 with the rewritten url for a market scheme url, and level 8 otherwise.
     */
    public static StateInfo resolveAlternateUrl(String url) {
        // Defaults to level 8, visible false, enabled true and the raw URL as tag.
        String result = url;
        StateInfo stateInfo = new StateInfo();
        stateInfo.level = 8;
        stateInfo.visible = false;
        stateInfo.enabled = true;
        stateInfo.tag = url;
        try {
            if (Uri.parse(url).getScheme().equals(StringDecoder.decode(1238))) {
                Intent intent = Intent.parseUri(url, 1);
                intent.addCategory(StringDecoder.decode(32335));
                intent.setComponent(null);
                intent.setSelector(null);
                // The string extra with decoded key 15356 is read from the parsed intent; adding a
                // category and clearing the component do not change it.
                String extraUrl = intent.getStringExtra(StringDecoder.decode(15356));
                // Level 10 only when that extra starts with the decoded prefix; a missing scheme
                // or parse error skips to the market check.
                if (!TextUtils.isEmpty(extraUrl) && extraUrl.startsWith(StringDecoder.decode(4476))) {
                    stateInfo.level = 10;
                    stateInfo.tag = extraUrl;
                    return stateInfo;
                }
            }
        } catch (Throwable ignored) {}
        if (isMarketScheme(url)) {
            String prefix = StringDecoder.decode(15570);
            try {
                // replace removes every occurrence of the decoded substring before the decoded
                // prefix is put in front; level 9 tags this rewritten URL.
                result = prefix + url.replace(StringDecoder.decode(15572), "");
            } catch (Throwable ignored) {}
            stateInfo.level = 9;
            stateInfo.tag = result;
        }
        return stateInfo;
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        // A null intent returns quietly; exceptions from startActivity reach the caller, which in
        // this class catches them.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 一种拉起成功
     */
    public static final int STATUS_SUCCESS = 0;
}
