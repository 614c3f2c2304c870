/*
 * Finds a browser package that can show Custom Tabs and opens links in it.
 * resolveCustomTabsPackage lists the activities for a decoded view intent and keeps those whose
 * package also answers a decoded service action. It prefers the default handler when that handler
 * qualifies, and caches the winner in a static field that both support queries depend on.
 * launchUrl pins a CustomTabsIntent to a given package and hands the link to detectClickAndLaunch.
 * That method reports the link to BrandSafetyUtils.detectAdClick and then launches it.
 */
package com.bytedance.sdk.openadsdk.core.browser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.tq;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BrowserHelper {
    /**
     * Null until resolveCustomTabsPackage has finished once. After that it is true or false
     * depending on whether a package was found.
     */
    private static Boolean customTabsSupported = null;

    private static String cachedPackageName = null;


    /**
     * Runs a lookup, unlike getCustomTabsSupportState. Returns 1 when a package name comes back
     * and 0 otherwise, including when the lookup throws.
     */
    public static int hasCustomTabsSupport(Context context) {
        try {
            String bs = resolveCustomTabsPackage(context);
            if(!TextUtils.isEmpty(bs)){
                return 1;
            }
        }catch (Throwable e){

        }

        return 0;
    }

    /**
     * Reads the last lookup result without starting one. It returns 0 both when no lookup has run
     * yet and when the last one found nothing.
     */
    public static int getCustomTabsSupportState(){
        if(customTabsSupported == null){
            return 0;
        }
        return customTabsSupported?1:0;
    }

    public static String resolveCustomTabsPackage(Context context) {
        // Only a found package is cached. A null result repeats the whole PackageManager query on
        // the next call.
        if (cachedPackageName != null) {
            return cachedPackageName;
        }
        try {
            PackageManager pm = context.getPackageManager();

            Intent activityIntent = new Intent(StringDecoder.decode(228), Uri.parse(StringDecoder.decode(35431)));
            ResolveInfo defaultViewHandler = pm.resolveActivity(activityIntent, 0);
            String defaultViewHandlerPackageName = defaultViewHandler != null
                    ? defaultViewHandler.activityInfo.packageName
                    : null;

            // Keep only handlers that also offer the custom tabs service.
            List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
            List<String> packagesSupportingCustomTabs = new ArrayList<>();
            for (ResolveInfo info : resolvedActivityList) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction(StringDecoder.decode(35432));
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName);
                }
            }

            // Example: handlers A (the default) and B both offer the service. A is chosen unless
            // some handler's filter declares both data authorities and data paths, in which case
            // the first listed supporting package is used.
            if (packagesSupportingCustomTabs.isEmpty()) {
                cachedPackageName = null;
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                    && !hasDataFilterActivity(context, activityIntent)
                    && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
                cachedPackageName = defaultViewHandlerPackageName;
            } else {
                cachedPackageName = packagesSupportingCustomTabs.get(0);
            }
        } catch (Throwable t) {
            // cachedPackageName was null on entry and no assignment has run, so the line after the
            // catch records support as false.
            tq.hkl(StringDecoder.decode(35433), t.getMessage());
        }

        customTabsSupported = cachedPackageName != null;
        return cachedPackageName;
    }

    /**
     * True when at least one activity resolving the intent has a filter with both data authorities
     * and data paths. An empty result or a RuntimeException from the query yields false, and the
     * exception is logged.
     */
    private static boolean hasDataFilterActivity(Context context, Intent intent) {
        try {
            final PackageManager pm = context.getPackageManager();
            final List<ResolveInfo> resolveInfoList =
                    pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfoList.size() == 0) {
                return false;
            }
            for (ResolveInfo info : resolveInfoList) {
                final IntentFilter filter = info.filter;
                if (filter != null && filter.countDataAuthorities() != 0
                        && filter.countDataPaths() != 0) {
                    if (info.activityInfo != null) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e(StringDecoder.decode(35433), StringDecoder.decode(35434));
        }
        return false;
    }

    /**
     * Setting the package on the wrapped Intent restricts resolution to that one package when the
     * link is launched.
     */
    public static void launchUrl(Context context, String packageName, CustomTabsIntent intent, Uri uri) {
        intent.intent.setPackage(packageName);
        detectClickAndLaunch(intent, context, uri);
    }

public static void detectClickAndLaunch(CustomTabsIntent customTabsIntent, Context ctx, Uri link){Logger.d(StringDecoder.decode(35435));
        // A null link returns before the click is reported or anything is launched.
        if (link == null) return;
        BrandSafetyUtils.detectAdClick(link,StringDecoder.decode(583));
        customTabsIntent.launchUrl(ctx, link);
    }
}
