/*
 * Keeps one process-wide Custom Tabs connection and uses it to warm up queued URLs one at a time.
 * bind starts the service connection, and onReady and onDisconnected, delivered through the
 * connection listener, switch the active flag that gates all work. prefetchNext drains pendingUrls
 * in insertion order, calling mayLaunchUrl on scheduler queue 1 and re-arming itself on queue 2
 * after retryDelay until the set is empty; busy stops a second chain from starting. After repeated
 * bind failures allowed is cleared, and bind then always returns false.
 */
package sg.bigo.ads.customtabs;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import com.SigL360;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import sg.bigo.ads.browser.BrowserCheck;
import sg.bigo.ads.browser.CustomTabsCallback;
import sg.bigo.ads.browser.CustomTabsConnection;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.threading.TaskScheduler;

final class CustomTabsPrefetcher implements CustomTabsConnection.ConnectionListener {
    private static final CustomTabsPrefetcher INSTANCE = new CustomTabsPrefetcher();
    final CustomTabsConnection connection;
    private final int cacheDuration;
    private final int retryDelay;
    /**
     * An insertion-ordered set, so URLs are warmed first in, first out, and a URL queued twice is
     * kept only once.
     */
    final Set<String> pendingUrls;
    /**
     * Holds the elapsedRealtime of the last attempt for each URL, recorded whether or not
     * mayLaunchUrl succeeded.
     */
    private final HashMap<String, Long> lastPrefetchTime;
    private int failureCount;
    private boolean connecting;
    private boolean active;
    private boolean allowed;
    private boolean busy;

    /**
     * Maps the values 1 through 6 to their own strings and every other value to one shared
     * fallback string.
     */
    public static String describeState(int i) {
        if (i == 1) {
            return SigL360.d(83376);
        }
        if (i == 2) {
            return SigL360.d(83375);
        }
        if (i == 3) {
            return SigL360.d(83374);
        }
        if (i == 4) {
            return SigL360.d(83373);
        }
        if (i == 5) {
            return SigL360.d(83372);
        }
        if (i != 6) {
            return SigL360.d(83370);
        }
        return SigL360.d(83371);
    }

    public static CustomTabsPrefetcher getInstance() {
        return INSTANCE;
    }

    public CustomTabsPrefetcher() {
        this.connection = new CustomTabsConnection();
        this.cacheDuration = 300000;
        this.retryDelay = 200;
        this.pendingUrls = new LinkedHashSet<>();
        this.lastPrefetchTime = new HashMap<>();
        this.failureCount = 0;
        this.connecting = false;
        this.active = false;
        this.allowed = true;
        this.busy = false;
    }

    // Takes the next pending URL and warms it up, then schedules the following one.
    private void prefetchNext() {
        // A disconnect stops the chain here; clearing busy lets the next ensurePrefetch start a
        // new one.
        if (!this.active) {
            this.busy = false;
            return;
        }
        String str = null;
        try {
            Iterator<String> it = this.pendingUrls.iterator();
            if (!it.hasNext()) {
                this.busy = false;
                return;
            }
            this.busy = true;
            str = it.next();
            // The URL leaves the queue before the attempt, so it is not tried again unless it is
            // queued again.
            this.pendingUrls.remove(str);
        } catch (Exception unused) {
        }
        final String url = str;
        if (!TextUtils.isEmpty(url)) {
            TaskScheduler.post(1, new Runnable() {
                @Override
                public final void run() {
                    Long l = CustomTabsPrefetcher.this.lastPrefetchTime.get(url);
                    // A URL tried within the last 300000 ms, which equals cacheDuration, is
                    // skipped. For example, one last tried 120000 ms ago waits, while one tried
                    // 400000 ms ago is warmed again.
                    if (l == null || SystemClock.elapsedRealtime() - l.longValue() > 300000L) {
                        Uri uri = Uri.parse(url);
                        CustomTabsConnection customTabsConnection = CustomTabsPrefetcher.this.connection;
                        CustomTabsClient client = customTabsConnection.client;
                        boolean launched = false;
                        if (client != null) {
                            CustomTabsSession session = customTabsConnection.getSession();
                            if (session != null) {
                                launched = session.mayLaunchUrl(uri, null, null);
                            }
                        }
                        // A missing client or session also counts as a failure and is reported
                        // with the URL.
                        if (!launched) {
                            AdEventReporter.reportFailure(3002, 10115, String.valueOf(url));
                        }
                        // The time is stored even on failure, so a failing URL is not tried again
                        // for five minutes.
                        CustomTabsPrefetcher.this.lastPrefetchTime.put(url, Long.valueOf(SystemClock.elapsedRealtime()));
                    }
                    // The next step runs after retryDelay, keeping 200 ms between warm-ups.
                    TaskScheduler.postDelayed(2, new Runnable() {
                        @Override
                        public final void run() {
                            CustomTabsPrefetcher.this.prefetchNext();
                        }
                    }, (long) CustomTabsPrefetcher.this.retryDelay);
                }
            });
        } else {
            TaskScheduler.postDelayed(2, new Runnable() {
                @Override
                public final void run() {
                    CustomTabsPrefetcher.this.prefetchNext();
                }
            }, (long) this.retryDelay);
        }
    }

    public final boolean bind(Context context) {
        boolean z;
        if (!this.allowed) {
            return false;
        }
        if (this.active) {
            return true;
        }
        // A bind already in progress counts as success, so callers do not start a second one.
        if (this.connecting) {
            return true;
        }
        this.connecting = true;
        CustomTabsConnection customTabsConnection = this.connection;
        customTabsConnection.listener = this;
        // When a client already exists, no new bind is made; connecting stays set until onReady or
        // onDisconnected clears it.
        if (customTabsConnection.client == null) {
            BrowserCheck.Result2 browserInfo = BrowserCheck.getBrowserInfo(context);
            if (browserInfo == null || !browserInfo.compatible) {
                z = false;
            } else {
                CustomTabsCallback callback = new CustomTabsCallback(customTabsConnection);
                customTabsConnection.serviceConnection = callback;
                z = CustomTabsClient.bindCustomTabsService(context, browserInfo.packageName, callback);
            }
        } else {
            z = true;
        }
        if (!z) {
            this.connecting = false;
            // failureCount is read before it is raised, so the fourth failed bind (count 3 at the
            // check) clears allowed, and every later bind returns false at once.
            int i = this.failureCount;
            this.failureCount = i + 1;
            if (i >= 3) {
                this.allowed = false;
            }
        }
        return z;
    }

    public final void ensurePrefetch() {
        // Only one prefetch chain runs at a time; while busy, a newly queued URL is picked up by
        // the running chain.
        if (!this.busy) {
            prefetchNext();
        }
    }

    @Override
    public final void onReady() {
        this.active = true;
        this.connecting = false;
        ensurePrefetch();
    }

    @Override
    public final void onDisconnected() {
        this.active = false;
        this.connecting = false;
    }
}
