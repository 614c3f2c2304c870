/*
 * Manages media caching for ads through one shared instance that must be set up once before it
 * accepts load requests. A load request builds a cache request from the ad and, when a download is
 * needed, queues it with its CacheManager. Cache events then become calls on the load callback
 * registered for that ad. Ads are matched to cache items by file path. The events share the
 * in-progress list c, the waiting list d_3 and the callback map e, keyed by ad.aK(). Cache folders
 * are cleaned 30 s after setup and again after an event that arrives more than an hour after the
 * last cleanup was scheduled; files that are expired or past the count limit are deleted.
 */
package sg.bigo.ads.core.player;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import com.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.StringBuilderFactory;

import sg.bigo.ads.adinfo.j;
import sg.bigo.ads.adinfo.k;
import sg.bigo.ads.parcel.g;
import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.api.core.n;
import sg.bigo.ads.api.core.o;
import sg.bigo.ads.bi.h;
import sg.bigo.ads.common.utils.q;
import sg.bigo.ads.common.utils.r;

/**
 * Receives download events from the CacheManager it creates in setup, which gets this instance as
 * its listener. b(CacheItem) and c(CacheItem) are also overrides, called from outside this class.
 */
public final class b implements sg.bigo.ads.cache.CacheManager.CacheListener2, sg.bigo.ads.core.player.a_2.c {

    /**
     * Per-ad load callback. a() runs on the no-download path, on error fallbacks and while a
     * download is below its threshold. a(int) gets the cache status once the ad is ready.
     * a(String, item) answers an ad on the waiting list. b(int) reports a failure code.
     */
    public interface a_2 {
        void a();
        void a(int state);
        void a(String adTag, sg.bigo.ads.cache.CacheItem item);
        void b(int errorCode);
    }

    /**
     * The constructor is private, so this field and a() are the only ways to reach the manager.
     */
    public static b a = new b();

    /**
     * Created in setup with this manager as its argument. It is given each request in b(Context,
     * o, a_2) and is told through b(item) when an item becomes ready or fails.
     */
    private sg.bigo.ads.core.player.a_2 l;
    /**
     * Read on every folder cleanup for its ttl and getMaxCount().
     */
    private sg.bigo.ads.ay.CacheConfig m;
    // load callbacks keyed by ad key
    public Map<String, a_2> e;
    /**
     * Built lazily by b(). Its a() result decides whether partially cached ads may be reported
     * ready.
     */
    private sg.bigo.ads.ct.d n;
    // last load state reported by the cache callbacks
    private int i = 1;
    /**
     * Set to true by the first setup call only; load requests are dropped while it is false.
     */
    public final AtomicBoolean b_3 = new AtomicBoolean(false);
    protected g h_2;
    // time the last cache cleanup was scheduled
    private long j = 0L;
    // ads whose media is being cached
    public List<o> c;
    // ads waiting for their media to become playable
    public List<o> d_3;
    private Context k_2;
    // cached file name per ad
    public WeakHashMap<o, String> g_2 = new WeakHashMap<>();
    /**
     * Null until setup runs.
     */
    public sg.bigo.ads.cache.CacheManager f;

    private b() {}

    public static b a() {
        return a;
    }

    /**
     * These static accessors let the posted cleanup report read f and i.
     */
    public static sg.bigo.ads.cache.CacheManager a(b manager) {
        return manager.f;
    }

    public static int c(b manager) {
        return manager.i;
    }

    /**
     * Sets up the manager. adConfig and context are replaced on every call, but the CacheManager,
     * the controller, the lists and the first cleanup are created only on the first call. A later
     * call logs and returns, so its cacheConfig and managerFlag are ignored.
     */
    public final void a(g adConfig, Context context, sg.bigo.ads.ay.CacheConfig cacheConfig, boolean managerFlag) {
        this.h_2 = adConfig;
        this.k_2 = context;
        // getAndSet makes the check and the marking one step, so two concurrent calls cannot both
        // pass.
        if (b_3.getAndSet(true)) {
            sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63185), (sg.bigo.ads.cache.CacheItem) null);
            return;
        }
        this.m = cacheConfig;
        this.f = new sg.bigo.ads.cache.CacheManager(context, cacheConfig, managerFlag, this);
        this.l = new sg.bigo.ads.core.player.a_2(this);
        this.c = new ArrayList<>();
        this.d_3 = new ArrayList<>();
        this.e = new Hashtable<>();
        // Schedules the first folder cleanup and records the time in j.
        e();
        // Both sg.bigo.ads.bi singletons get the same config and context that the cache manager
        // uses.
        h.a_2.a().a(cacheConfig);
        sg.bigo.ads.bi.d.a_2.a().a(cacheConfig);
        h.a_2.a().d(context);
        sg.bigo.ads.bi.d.a_2.a().d(context);
    }

    /**
     * Reschedules cleanup only when more than 3600000 ms (one hour) have passed since j. For
     * example, an event 3,000,000 ms after the last scheduling does nothing, and one 3,600,001 ms
     * after posts a new cleanup.
     */
    private void d() {
        if (System.currentTimeMillis() - this.j > 3600000L) {
            e();
        }
    }

    private void e() {
        // j records when the cleanup was posted, not when it ran, so the hour in d() is counted
        // from the posting.
        this.j = System.currentTimeMillis();
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63183), (sg.bigo.ads.cache.CacheItem) null);
        // Runs b(b) on queue 1 after 30000 ms, cleaning the cache folder first and then the
        // temporary one.
        sg.bigo.ads.threading.TaskScheduler.postDelayed(1, new Runnable() {
            @Override
            public final void run() {
                b.b(b.this);
            }
        }, 30000L);
    }

    /**
     * Remembers which cached file name belongs to an ad, so cleanup can spare over-limit files
     * that an ad still uses. A null ad or an empty tag is ignored. Because the map is weak, an
     * entry disappears once the ad is no longer strongly referenced.
     */
    public final void a(o ad, String tag) {
        if (ad != null && !TextUtils.isEmpty(tag)) {
            g_2.put(ad, tag);
        }
    }

    /**
     * Entry point for loading an ad's media. Requests that arrive before setup are logged and
     * dropped, and the callback is never called.
     */
    public final void a(Context context, final o ad, final a_2 loadCallback) {
        if (!b_3.get()) {
            sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63184), (sg.bigo.ads.cache.CacheItem) null);
            return;
        }
        // If the caller is already on the compute thread the work runs inline; otherwise it is
        // posted to queue 1, so the lists are touched from that queue.
        if (sg.bigo.ads.threading.TaskScheduler.isComputeThread()) {
            b(context, ad, loadCallback);
        } else {
            sg.bigo.ads.threading.TaskScheduler.post(1, new Runnable() {
                @Override
                public final void run() {
                    b.a(b.this, context, ad, loadCallback);
                }
            });
        }
    }

    public static void a(b manager, Context context, o ad, a_2 loadCallback) {
        manager.b(context, ad, loadCallback);
    }

    /**
     * The ad joins the waiting list d_3 whenever request.isCacheEnabled() is true, before any URL check, so
     * b(cacheItem) can still answer it.
     */
    private void b(Context context, o ad, a_2 loadCallback) {
        String vidUrl = ad.aQ();
        String url = ad.aR();
        // The policy is null for ads that do not qualify. In that case the request carries no
        // cache settings.
        sg.bigo.ads.ai.d cachePolicy = a(ad);
        sg.bigo.ads.cache.CacheItem request = a(context, vidUrl, url, ad, cachePolicy);
        boolean reportNotSupportCache = false;
        if (request.isCacheEnabled()) {
            request.toString();
            this.d_3.add(ad);
        }
        // When the flag-9 setting from k.a is on, a plain http video URL counts as unsupported.
        // This is reported once and then handled like a missing URL.
        if (k.a.n().a(9) && URLUtil.isHttpUrl(vidUrl)) {
            reportNotSupportCache = true;
        }
        if (reportNotSupportCache) {
            sg.bigo.ads.report.AdEventReporter.reportAdClose(ad, vidUrl, StringDecoder.decode(12994), 0L, 0L, 2, "", false, null, null, null);
        }
        // In this path no download is queued. The ad is set to state 5 and either goes to the
        // waiting path or fails at once.
        if (reportNotSupportCache || r.a((CharSequence) vidUrl) || r.a((CharSequence) url)) {
            ad.i(5);
            // With caching enabled, the callback hears a() right away and is registered, so
            // b(CacheItem) can answer it later because the ad already sits in d_3. The controller
            // gets c(request), not a(request).
            if (request.isCacheEnabled()) {
                loadCallback.a();
                this.e.put(ad.aK(), loadCallback);
                this.l.c(request);
                return;
            }
            // Error code 10118 marks an unsupported http URL, and 10103 covers the other cases.
            // Either way the callback is never registered in e.
            int errorCode;
            if (reportNotSupportCache) {
                errorCode = 10118;
            } else {
                errorCode = 10103;
            }
            loadCallback.b(errorCode);
            return;
        }
        // Normal path: the ad is tracked as in progress and its callback is stored under ad.aK().
        // If two ads share a key, the later callback replaces the earlier one.
        this.c.add(ad);
        this.e.put(ad.aK(), loadCallback);
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63181), request);
        // The download is queued with false as the second argument, and the controller then gets
        // a(request).
        this.f.enqueue(request, false);
        this.l.a(request);
    }

    /**
     * Builds the cache request. With a policy, the five settings values are taken from the policy
     * for ad.y().
     */
    private static sg.bigo.ads.cache.CacheItem a(Context context, String vidUrl, String url, o ad, sg.bigo.ads.ai.d cachePolicy) {
        if (cachePolicy != null) {
            boolean enable = cachePolicy.a(ad.w(), ad.y());
            boolean overwriteConfigChanged = cachePolicy.c(ad.y());
            int vidCacheTimeout = cachePolicy.a(ad.y());
            int timeoutWhenNetMobile = cachePolicy.b(ad.y());
            int m = cachePolicy.d(ad.y());
            // The sixth argument is false here, which matches ad.aT(): a(o) returns a policy only
            // when aT() is false.
            sg.bigo.ads.cache.CacheItem request = new sg.bigo.ads.cache.CacheItem(
                    vidUrl,
                    ad.a(context),
                    url,
                    ad.aS(),
                    ad.am(),
                    false,
                    new sg.bigo.ads.cache.CacheSettings(enable, overwriteConfigChanged, vidCacheTimeout, timeoutWhenNetMobile, m));
            return request;
        }
        return new sg.bigo.ads.cache.CacheItem(vidUrl, ad.a(context), url, ad.aS(), ad.am(), ad.aT(), null);
    }

    /**
     * Returns the policy only when ad.aS() is true, ad.aT() is false, and k.a and its r() are both
     * non-null. Otherwise it returns null.
     */
    private static sg.bigo.ads.ai.d a(o ad) {
        if (!ad.aS() || ad.aT()) {
            return null;
        }
        j settings = k.a;
        if (settings == null || settings.r() == null) {
            return null;
        }
        return settings.r();
    }

    /**
     * When a download starts, its MIME type is copied to every in-progress ad that shares its file
     * path. If hasMimeType is false, the loop does not run at all.
     */
    @Override
    public final void onItemStart(sg.bigo.ads.cache.CacheItem cacheItem) {
        Iterator<o> it = this.c.iterator();
        boolean hasMimeType = r.a((CharSequence) cacheItem.mimeType) ^ true;
        while (hasMimeType && it.hasNext()) {
            o ad = it.next();
            if (a(ad, cacheItem)) {
                ad.c(cacheItem.mimeType);
            }
        }
    }

    /**
     * Ads are matched to a cache item by comparing ad.b(context) with cacheItem.getFilePath(); two nulls
     * count as equal.
     */
    private boolean a(o ad, sg.bigo.ads.cache.CacheItem cacheItem) {
        return TextUtils.equals(ad.b(this.k_2), cacheItem.getFilePath());
    }

    /**
     * Handles a download status. status 2 means partial and reads from the temporary path; any
     * other status reads the final file. The method may write a thumbnail and read video metadata.
     * It then updates the matching in-progress ads and completes the ones that are ready.
     */
    @Override
    public final void onItemStatus(sg.bigo.ads.cache.CacheItem cacheItem, int status, long playTime) {
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63186).concat(String.valueOf(status)), cacheItem);
        boolean partial = status == 2;
        n metadata = new n();
        String mimeType;
        // The thumbnail and metadata are produced only for unlocked items in the first inner cache
        // directory with persistent equal to 1. Other items go on with an empty MIME type and an
        // empty metadata object.
        if (CacheDirs.isFirstInnerSubDir(this.k_2, cacheItem.directory) && cacheItem.persistent == 1 && !cacheItem.locked) {
            // Writes a JPEG thumbnail of the video when it is missing
            File file = new File(CacheDirs.getThirdInnerSubDir(this.k_2), cacheItem.fileName);
            if ((!file.exists() || file.length() <= 0) && cacheItem.getFilePath() != null && !TextUtils.isEmpty(cacheItem.fileName)) {
                String srcPath = cacheItem.getFilePath();
                // A partial download has not been moved to its final path yet, so the thumbnail is
                // taken from the temporary file.
                if (partial) {
                    srcPath = sg.bigo.ads.common.utils.FileUtils2.getTempPath(srcPath);
                }
                // Kind 1 is passed to createVideoThumbnail. If it returns null, no thumbnail is
                // written and metadata is still read.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(srcPath, 1);
                if (thumbnail != null) {
                    String destDir = CacheDirs.getThirdInnerSubDir(this.k_2);
                    // The target file is touched before it is opened, and a failed write is
                    // ignored.
                    sg.bigo.ads.common.utils.FileUtils2.touchFile(StringBuilderFactory.newStringBuilder(destDir).append(File.separator).toString(), cacheItem.fileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(destDir, cacheItem.fileName))) {
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // keys 18, 19, 9 and 12: video width, height, duration and MIME type
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                String dataSource;
                if (partial) {
                    dataSource = sg.bigo.ads.common.utils.FileUtils2.getTempPath(cacheItem.getFilePath());
                } else {
                    dataSource = cacheItem.getFilePath();
                }
                mediaMetadataRetriever.setDataSource(dataSource);
                // A missing key returns null, and parseInt then throws. The catch below turns that
                // into an empty MIME type, but fields parsed before the failure keep their values.
                metadata.a = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                metadata.b = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
                metadata.c = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                mimeType = mediaMetadataRetriever.extractMetadata(12);
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored2) {
                }
                mimeType = "";
            } catch (Throwable th) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
                throw th;
            }
        } else {
            mimeType = "";
        }
        ArrayList<o> readyAds = new ArrayList<>();
        ArrayList<o> finishedAds = new ArrayList<>();
        // Read once per event, so every partial ad in this pass is checked against the same value.
        boolean cacheEnabled = b().a();
        for (o ad : this.c) {
            if (!a(ad, cacheItem)) {
                sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63187).concat(String.valueOf(ad.aL())), cacheItem);
            } else {
                // Status maps to ad states: 0 sets h(1) and i(4), 1 sets h(4) and i(4), and 2 sets
                // h(3) and i(3). Other statuses leave the ad as it is.
                if (status == 0) {
                    ad.h(1);
                    ad.i(4);
                } else if (status == 1) {
                    ad.h(4);
                    ad.i(4);
                } else if (status == 2) {
                    ad.h(3);
                    ad.i(3);
                }
                if (ad.aP() && partial) {
                    long totalLength = cacheItem.totalSize;
                    // Percent is the share of the file cached so far, in whole numbers. For
                    // example, 300 of 1000 bytes gives 30, and an unknown total of 0 gives 0, so
                    // ad.c is then asked with 0.
                    long percent = totalLength > 0L ? (cacheItem.cachedSize * 100L) / totalLength : 0L;
                    if (cacheEnabled && !ad.aX() && ad.c(percent)) {
                        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63188), cacheItem);
                        // A partially ready ad is not added to finishedAds. It stays in c and
                        // keeps receiving later events, but its callback is gone after this pass.
                        readyAds.add(ad);
                        sg.bigo.ads.report.AdEventReporter.reportAdFailure(ad, cacheItem.url, status, playTime, cacheItem.cachedSize / 1024L, cacheItem.retryCount, 2, StringDecoder.decode(4215), cacheItem.preload, null, null, null, cacheItem.fileName);
                    }
                } else if (!partial) {
                    readyAds.add(ad);
                    finishedAds.add(ad);
                    sg.bigo.ads.report.AdEventReporter.reportAdFailure(ad, cacheItem.url, status, playTime, cacheItem.cachedSize / 1024L, cacheItem.retryCount, 2, StringDecoder.decode(4215), cacheItem.preload, null, null, null, cacheItem.fileName);
                }
            }
        }
        // Only fully downloaded ads leave the in-progress list here.
        this.c.removeAll(finishedAds);
        boolean hasMimeType = true ^ r.a((CharSequence) mimeType);
        if (hasMimeType) {
            // The item keeps the MIME type read from the file, so later onItemError, b and c calls
            // can copy it to other ads.
            cacheItem.mimeType = mimeType;
        }
        Iterator<o> it = readyAds.iterator();
        while (it.hasNext()) {
            o ad = it.next();
            if (!ad.aX()) {
                if (hasMimeType) {
                    ad.c(mimeType);
                }
                // One metadata object is shared by every ready ad in this pass. Each ad gets the
                // same total size and max count.
                metadata.d = cacheItem.totalSize;
                metadata.e = cacheItem.getMaxCount();
                ad.a(metadata);
                // The callback is removed before it is called, and the ad leaves d_3. A second
                // ready event for the same key therefore only logs.
                a_2 loadCallback = this.e.remove(ad.aK());
                this.d_3.remove(ad);
                if (loadCallback != null) {
                    sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63189), cacheItem);
                    o.d listener = ad.aC();
                    if (listener != null) {
                        listener.a(partial);
                    }
                    sg.bigo.ads.core.player.a_2 controller = this.l;
                    // Any pending entry for this item's key is cancelled and dropped before
                    // the controller is told.
                    if (controller.b.containsKey(cacheItem.key)) {
                        sg.bigo.ads.threading.TaskScheduler.cancel(controller.b.get(cacheItem.key));
                        controller.b.remove(cacheItem.key);
                    }
                    controller.b(cacheItem);
                    // The callback runs after the controller is told, and it gets the raw status,
                    // so 2 tells it the download is still partial.
                    loadCallback.a(status);
                } else {
                    sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63190), cacheItem);
                }
                // aY() runs for every ready ad that aX() did not exclude, even when no callback
                // was registered.
                ad.aY();
            }
        }
        // Only a complete download sets state 2 and may trigger a cleanup.
        if (!partial) {
            this.i = 2;
            d();
        }
    }

    /**
     * Handles a download failure. Each in-progress ad that matches gets an error state, its
     * callback is either given a fallback a() or failed, and the ad then leaves c.
     */
    @Override
    public final void onItemError(sg.bigo.ads.cache.CacheItem cacheItem, String errorCode, long playTime, long playedLength) {
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63191).concat(String.valueOf(errorCode)), cacheItem);
        // The controller hears about the failure before any ad is updated.
        this.l.b(cacheItem);
        Iterator<o> it = this.c.iterator();
        boolean hasMimeType = true ^ r.a((CharSequence) cacheItem.mimeType);
        while (it.hasNext()) {
            o ad = it.next();
            if (a(ad, cacheItem)) {
                if (hasMimeType) {
                    ad.c(cacheItem.mimeType);
                }
                if (ad != null) {
                    int state;
                    // State 5 needs an exact match with one of two codes. Otherwise the state is 0
                    // when nothing was played and 1 when some part was.
                    if (StringDecoder.decode(12815).equals(errorCode) ||
                            StringDecoder.decode(12805).equals(errorCode)) {
                        state = 5;
                    } else if (playedLength == 0L) {
                        state = 0;
                    } else {
                        state = 1;
                    }
                    ad.i(state);
                }
                // With caching enabled and a code other than the 12805 one (case ignored), the
                // callback is read but kept. b(CacheItem) can therefore still answer it after a()
                // has been sent.
                if (cacheItem.isCacheEnabled() && !StringDecoder.decode(12805).equalsIgnoreCase(errorCode)) {
                    a_2 loadCallback = this.e.get(ad.aK());
                    if (loadCallback != null) {
                        sg.bigo.ads.report.AdEventReporter.reportAdClose(ad, cacheItem.url, errorCode, playTime, cacheItem.cachedSize / 1024L,
                                2, StringDecoder.decode(4215), cacheItem.preload, null, null, null);
                        // When be() is 2 the fallback fires only if cacheItem.isPersistEnabled() is true.
                        if (ad.be() == 2) {
                            if (cacheItem.isPersistEnabled()) {
                                sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63192), cacheItem);
                                loadCallback.a();
                            } else {
                                sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63193), cacheItem);
                            }
                        } else {
                            sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63194), cacheItem);
                            loadCallback.a();
                        }
                    }
                } else {
                    // Otherwise the callback is removed and failed. The error code is passed
                    // through r.a with -1 as the default.
                    a_2 loadCallback = this.e.remove(ad.aK());
                    if (loadCallback != null) {
                        sg.bigo.ads.report.AdEventReporter.reportAdClose(ad, cacheItem.url, errorCode, playTime, cacheItem.cachedSize / 1024L,
                                2, StringDecoder.decode(4215), cacheItem.preload, null, null, null);
                        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63195), cacheItem);
                        loadCallback.b(r.a(errorCode, -1));
                        this.e.remove(ad.aK());
                    }
                }
                // Ads that failed with the 12805 code also leave the waiting list, so b(CacheItem)
                // will not answer them.
                if (StringDecoder.decode(12805).equalsIgnoreCase(errorCode)) {
                    this.d_3.remove(ad);
                }
                // Every matching ad leaves c whichever branch ran, so later status events skip it.
                it.remove();
            }
        }
        // Marks the last event as an error and may reschedule cleanup.
        this.i = 3;
        d();
    }

    /**
     * Answers ads in the waiting list d_3; the callback stays registered unless cacheItem.url is
     * null.
     */
    @Override
    public final void b(sg.bigo.ads.cache.CacheItem cacheItem) {
        // Every waiting ad with a matching path gets state 2 and a(""), plus the item. It then
        // leaves d_3, so it is answered only once. The callback stays in e and can still get
        // onItemError calls. Sets state 4.
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63196), cacheItem);
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63197), cacheItem);
        Iterator<o> it = this.d_3.iterator();
        boolean hasMimeType = true ^ r.a((CharSequence) cacheItem.mimeType);
        while (it.hasNext()) {
            o ad = it.next();
            if (a(ad, cacheItem)) {
                if (hasMimeType) {
                    ad.c(cacheItem.mimeType);
                }
                ad.i(2);
                a_2 loadCallback = this.e.get(ad.aK());
                if (loadCallback != null) {
                    loadCallback.a("", cacheItem);
                    if (cacheItem.url == null) {
                        this.e.remove(ad.aK());
                    }
                }
                it.remove();
            }
        }
        this.i = 4;
        d();
    }

    /**
     * Called during a download. If the cached share has reached the item's level, it only logs.
     * Otherwise every matching in-progress ad's callback gets a(), and no ad or callback is
     * removed.
     */
    @Override
    public final void c(sg.bigo.ads.cache.CacheItem cacheItem) {
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63198), cacheItem);
        int threshold = cacheItem.getLevel();
        long totalLength = cacheItem.totalSize;
        String separator = StringDecoder.decode(63199);
        // Compares cachedSize*100 with totalSize*level. For example, with a level of 40, 500 of
        // 1000 bytes gives 50000 >= 40000 and returns early, while 300 bytes goes on to notify. A
        // total of 0 always notifies.
        if (totalLength > 0L && cacheItem.cachedSize * 100L >= totalLength * threshold) {
            sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63200) + cacheItem.cachedSize + separator + cacheItem.totalSize, cacheItem);
            return;
        }
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63201) + cacheItem.cachedSize + separator + cacheItem.totalSize + StringDecoder.decode(63202), cacheItem);
        Iterator<o> it = this.c.iterator();
        boolean hasMimeType = true ^ r.a((CharSequence) cacheItem.mimeType);
        while (it.hasNext()) {
            o ad = it.next();
            if (a(ad, cacheItem)) {
                if (hasMimeType) {
                    ad.c(cacheItem.mimeType);
                }
                a_2 loadCallback = this.e.get(ad.aK());
                if (loadCallback != null) {
                    loadCallback.a();
                }
            }
        }
    }

    /**
     * Drops a registered callback, so no further events reach it. Before setup e is null and this
     * does nothing.
     */
    public final void a(String key) {
        if (this.e == null) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            this.e.remove(key);
        }
    }

    /**
     * Creates the object on first use and then returns the same instance.
     */
    public final sg.bigo.ads.ct.d b() {
        if (this.n == null) {
            this.n = c();
        }
        return this.n;
    }

    private static sg.bigo.ads.ct.d c() {
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63182), (sg.bigo.ads.cache.CacheItem) null);
        return new sg.bigo.ads.ct.d();
    }

    /**
     * Cleans the cache directory and then the temporary one.
     */
    public static void b(b manager) {
        // The second argument marks the temporary directory. It only changes the label used in the
        // cleanup report.
        manager.a(new File(CacheDirs.getFirstInnerSubDir(manager.k_2)), false);
        manager.a(new File(CacheDirs.getSecondInnerSubDir(manager.k_2)), true);
    }

    // Deletes expired cache files and those beyond the configured count
    private void a(File cacheFolder, boolean isTempDir) {
        sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63178) + cacheFolder.getAbsolutePath(), (sg.bigo.ads.cache.CacheItem) null);
        // A missing folder or a failed listing ends the cleanup without a report.
        if (!cacheFolder.exists()) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        String fileDir = CacheDirs.getThirdInnerSubDir(this.k_2);
        File[] listFiles = cacheFolder.listFiles();
        if (listFiles == null) {
            return;
        }
        // newest first
        Arrays.sort(listFiles, new Comparator() {
            @Override
            public final int compare(Object obj1, Object obj2) {
                File file = (File) obj1;
                File file2 = (File) obj2;
                long lastModified = file.lastModified() - file2.lastModified();
                if (lastModified > 0) {
                    return -1;
                }
                return lastModified == 0 ? 0 : 1;
            }
        });
        // The number of files in the folder before deletion, sent in the report.
        final int length = listFiles.length;
        int expiredCount = 0;
        int overflowCount = 0;
        for (int index = 0; index < listFiles.length; index++) {
            File file = listFiles[index];
            sg.bigo.ads.ay.CacheConfig cacheConfig = this.m;
            long lastModified = file.lastModified();
            int maxFiles = cacheConfig.getMaxCount();
            // first is true when the file is older than cacheConfig.ttl ms; second is true when it
            // falls outside the newest cacheConfig.getMaxCount() files, e.g. with a limit of 20 the 21st
            // newest onward.
            Pair<Boolean, Boolean> pair = new Pair<>(lastModified + cacheConfig.ttl < currentTimeMillis, index >= maxFiles);
            String name = file.getName();
            // Flag 29 is read for each file. When it is on, over-limit files named in g_2 are kept
            // and each deletion is counted and recorded. When it is off, the counts stay 0 and no
            // report is posted.
            boolean keepTaggedFiles = k.a.n().a(29);
            boolean expired = pair.first;
            boolean shouldDelete;
            if (keepTaggedFiles) {
                // over-limit files are removed only if no ad is tagged with them
                if (expired) {
                    shouldDelete = true;
                } else if (pair.second) {
                    shouldDelete = true;
                    // One matching tag anywhere in the values is enough to keep the file. Expired
                    // files are deleted even when an ad is tagged with them.
                    for (String tag : this.g_2.values()) {
                        if (tag.equals(name)) {
                            shouldDelete = false;
                            break;
                        }
                        shouldDelete = true;
                    }
                } else {
                    shouldDelete = false;
                }
            } else {
                shouldDelete = expired || pair.second;
            }
            // A file that is both expired and over the limit counts only as expired.
            if (shouldDelete) {
                if (keepTaggedFiles) {
                    if (pair.first) {
                        expiredCount++;
                    } else {
                        overflowCount++;
                    }
                }
                sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63179) + file.getName(), (sg.bigo.ads.cache.CacheItem) null);
                // The file of the same name in the third cache directory, where thumbnails are written, is deleted
                // with it.
                File file2 = new File(fileDir, file.getName());
                if (file2.exists()) {
                    sg.bigo.ads.cache.CacheManager.logItem(StringDecoder.decode(63180) + file.getName(), (sg.bigo.ads.cache.CacheItem) null);
                    file2.delete();
                }
                file.delete();
                if (keepTaggedFiles) {
                    // A row is built for the deleted file name. Zero creation or update times are
                    // replaced with the current time before sg.bigo.ads.au.a_2.b is called.
                    sg.bigo.ads.av.a_2 record = new sg.bigo.ads.av.a_2(name, currentTimeMillis, sg.bigo.ads.bt.a_2.i());
                    record.toString();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(63112), record.b);
                    Long firstTime = record.c;
                    values.put(StringDecoder.decode(63113), firstTime);
                    Long secondTime = record.d;
                    values.put(StringDecoder.decode(63114), secondTime);
                    values.put(StringDecoder.decode(731), record.e);
                    long createdAt = record.f;
                    if (createdAt == 0L) {
                        createdAt = System.currentTimeMillis();
                    }
                    Long createdAtValue = createdAt;
                    values.put(StringDecoder.decode(19871), createdAtValue);
                    long updatedAt = record.g;
                    if (updatedAt == 0L) {
                        updatedAt = System.currentTimeMillis();
                    }
                    Long updatedAtValue = updatedAt;
                    values.put(StringDecoder.decode(17279), updatedAtValue);
                    sg.bigo.ads.au.a_2.b(StringDecoder.decode(63176), values);
                }
            }
        }
        // A report is posted only when something was counted, and that requires flag 29.
        if (overflowCount > 0 || expiredCount > 0) {
            final int expired = expiredCount;
            final int overflow = overflowCount;
            sg.bigo.ads.threading.TaskScheduler.post(1, new Runnable() {
                @Override
                public final void run() {
                    String dirType;
                    if (isTempDir) {
                        dirType = StringDecoder.decode(1843);
                    } else {
                        dirType = StringDecoder.decode(21);
                    }
                    // The report sends the directory label, the last event state i, the expired
                    // and overflow counts, the g_2 size, the file count before deletion, three
                    // adConfig values, q.b(), and the seconds elapsed since
                    // sg.bigo.ads.bt.a_2.G().
                    sg.bigo.ads.report.AdEventReporter.reportConfigChange(dirType,
                            String.valueOf(b.c(b.this)),
                            String.valueOf(expired),
                            String.valueOf(overflow),
                            String.valueOf(b.this.g_2.size()),
                            String.valueOf(length),
                            String.valueOf(b.this.h_2.L()),
                            String.valueOf(b.this.h_2.M()),
                            String.valueOf(q.b()),
                            String.valueOf(b.this.h_2.N()),
                            String.valueOf((int) ((currentTimeMillis - sg.bigo.ads.bt.a_2.G()) / 1000)));
                    // The cleanup time is passed to sg.bigo.ads.bt.a_2.f, which sets the base for
                    // the next report's elapsed seconds when G() returns it.
                    sg.bigo.ads.bt.a_2.f(currentTimeMillis);
                    // State 1 is the value set before any download event. Only then is
                    // sg.bigo.ads.au.a_2.b called with a cutoff of now minus 604800000 ms, which
                    // is seven days.
                    if (b.c(b.this) == 1) {
                        sg.bigo.ads.au.a_2.b(StringDecoder.decode(63176), StringDecoder.decode(63177),
                                new String[]{String.valueOf(System.currentTimeMillis() - 604800000L)});
                    }
                }
            });
        }
    }
}
