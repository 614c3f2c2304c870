/*
 * Warms up, prefetches and opens URLs in a browser Custom Tab, working through the shared
 * CustomTabsPrefetcher singleton and its connection. Every public call wraps its work in
 * runGuarded, which turns failures into callback errors: code 1 when the Custom Tabs classes are
 * absent, 2 when binding fails, 3 for a null context or unusable URL, and 4 for other exceptions.
 * prefetch queues a URL in pendingUrls for the prefetcher to warm once connected, and launch takes
 * it back out before opening the tab.
 */
package sg.bigo.ads.customtabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.SigL360;
import com.safedk.android.utils.Logger;

import sg.bigo.ads.app.ContextHolder;
import sg.bigo.ads.browser.BrowserCheck;
import sg.bigo.ads.browser.CustomTabsConnection;
import sg.bigo.ads.log.Logger2;

public final class CustomTabsLauncher {
    /**
     * Cleared for the life of the process once a NoClassDefFoundError is caught; nothing here sets
     * it back to true.
     */
    private static boolean enabled = true;

    public static void prewarm(final Context context) {
        // prewarm passes no callback, so any failure here goes unreported.
        runGuarded(context, "", null, SigL360.d(52540), new Runnable() {
            @Override
            public final void run() {
                CustomTabsPrefetcher instance = CustomTabsPrefetcher.getInstance();
                if (context != null) {
                    instance.bind(context.getApplicationContext());
                }
            }
        });
    }

    public static void prefetch(final Context context, final String str, final CustomTabsCallbacks.Callback callback) {
        runGuarded(context, str, callback, SigL360.d(21148), new Runnable() {
            @Override
            public final void run() {
                CustomTabsPrefetcher instance = CustomTabsPrefetcher.getInstance();
                Thread.currentThread().getName();
                String tag = SigL360.d(52534);
                // The callback still receives the null context here, whereas runGuarded only
                // reports when the context is non-null.
                if (context == null) {
                    Logger2.log(0, tag, SigL360.d(52535));
                    if (callback != null) {
                        callback.onError(context, str, 3, SigL360.d(52536));
                    }
                    return;
                }
                Context applicationContext = context.getApplicationContext();
                if (TextUtils.isEmpty(str)) {
                    Logger2.log(0, tag, SigL360.d(52537));
                    if (callback != null) {
                        callback.onError(applicationContext, str, 3, SigL360.d(19988));
                    }
                    return;
                }
                // The URL is queued before binding so that onReady, which fires once the service
                // connects, finds it and starts the prefetch chain.
                instance.pendingUrls.add(str);
                // bind also returns true while a connection is still pending; ensurePrefetch then
                // returns at once because the prefetcher is not yet active, and the URL waits for
                // onReady.
                if (instance.bind(applicationContext)) {
                    instance.ensurePrefetch();
                    if (callback != null) {
                        callback.onSuccess("", SigL360.d(1183), "");
                    }
                    return;
                }
                // Removing the URL again means a failed bind leaves nothing queued; error code 2
                // marks the bind failure.
                instance.pendingUrls.remove(str);
                if (callback != null) {
                    callback.onError(applicationContext, str, 2, SigL360.d(52538));
                }
            }
        });
    }

    /**
     * toolbarColor and secondaryToolbarColor are toolbar colors, and 0 keeps the default.
     * showTitle shows the page title, and a non-null bitmap replaces the close icon.
     */
    public static void launch(final Context context, final String url, final int toolbarColor, final int secondaryToolbarColor, final boolean showTitle, final Bitmap bitmap, final CustomTabsCallbacks.EventCallback eventCallback, final CustomTabsCallbacks.Callback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                CustomTabsPrefetcher instance = CustomTabsPrefetcher.getInstance();
                if (!TextUtils.isEmpty(url)) {
                    // Removing the URL stops a queued prefetch of a page that is about to be
                    // opened anyway.
                    instance.pendingUrls.remove(url);
                }
                Thread.currentThread().getName();
                Uri uri = null;
                try {
                    uri = Uri.parse(url);
                } catch (Exception e) {
                }
                // A parse exception leaves uri null and ends here with error code 3.
                if (uri == null) {
                    String message = SigL360.d(52539);
                    Logger2.log(0, SigL360.d(52534), message);
                    if (callback != null) {
                        callback.onError(context, url, 3, SigL360.d(19988));
                    }
                    return;
                }
                // The bind result is not checked, so the tab is built from whatever session the
                // connection holds at this moment.
                instance.bind(context);
                // The listener passes tab events on to the caller's event callback; it is cleared
                // again if launching throws.
                instance.connection.eventListener = new PrefetcherEventListener(instance, eventCallback);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(instance.connection.getSession());
                if (toolbarColor != 0) {
                    builder.setToolbarColor(toolbarColor);
                }
                if (secondaryToolbarColor != 0) {
                    builder.setSecondaryToolbarColor(secondaryToolbarColor);
                }
                if (bitmap != null) {
                    builder.setCloseButtonIcon(bitmap);
                }
                builder.setShowTitle(showTitle);
                CustomTabsIntent customTabsIntent = builder.build();
                try {
                    // Prefers the context that ContextHolder.getCurrentContext returns and falls
                    // back to the caller's context when that is null.
                    Context launchContext = ContextHolder.getCurrentContext();
                    if (launchContext == null) {
                        launchContext = context;
                    }
                    CustomTabsConnection.LaunchCallback launchCallback = new PrefetcherLaunchCallback(instance, callback, url);
                    BrowserCheck.Result2 browserInfo = BrowserCheck.getBrowserInfo(launchContext);
                    // Only a compatible browser gets the intent pinned to its package and opened;
                    // otherwise onFallback receives the context and the browser info, which may be
                    // null.
                    if (browserInfo != null && browserInfo.compatible) {
                        customTabsIntent.intent.setPackage(browserInfo.packageName);
                        launchCustomTab(customTabsIntent, launchContext, uri);
                        launchCallback.onLaunched(browserInfo);
                        return;
                    }
                    launchCallback.onFallback(launchContext, browserInfo);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(context, url, 4, e.toString());
                    }
                    instance.connection.eventListener = null;
                }
            }
        };
        runGuarded(context, url, callback, SigL360.d(5840), runnable);
    }

    // Logs the launch and opens the custom tab unless the URI is null.
    private static void launchCustomTab(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d(SigL360.d(35435));
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

    // Runs the task; once the Custom Tabs classes are found missing, later calls fail fast.
    private static void runGuarded(Context context, String str, CustomTabsCallbacks.Callback callback, String str2, Runnable runnable) {
        if (!enabled) {
            // Each error report here needs both a context and a callback; if either is null, the
            // failure passes silently.
            if (context != null && callback != null) {
                callback.onError(context, str, 1, SigL360.d(52541));
            }
            return;
        }
        try {
            runnable.run();
        } catch (NoClassDefFoundError e) {
            enabled = false;
            if (context != null && callback != null) {
                callback.onError(context, str, 1, e.toString());
            }
        } catch (Throwable th) {
            th.toString();
            if (context != null && callback != null) {
                callback.onError(context, str, 4, th.toString());
            }
        }
    }
}
