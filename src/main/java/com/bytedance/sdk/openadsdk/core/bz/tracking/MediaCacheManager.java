/*
 * Preloads ad media and its manifest data, and keeps the downloaded files in a small on-disk
 * cache. preloadAd parses each resource's manifest from its URL and reports the outcome.
 * cacheResource then either parses an existing cache file right away or downloads the file into
 * the cache and parses it in the download callback. pendingDownloads is shared by all callers to
 * stop duplicate downloads of one key, and each parse of a cached file trims the directory to its
 * newest files. computeScore and its helpers give a separate closeness score, and every report
 * goes through EventReporter.
 */
package com.bytedance.sdk.openadsdk.core.bz.tracking;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.ResumableDownload;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.LogUtil2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResources;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.bz.manifest.xml.ManifestParser;
import com.bytedance.sdk.openadsdk.core.bz.manifest.TemplateLoader.LoadStatus;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import evbelor.vfito.StringBuilderFactory;

public class MediaCacheManager {

    /**
     * Number of files cleanOldFiles leaves in the cache directory.
     */
    private static final int MAX_CACHE_SIZE = 5;

    /**
     * Holds the keys of downloads in flight. A key is added just before its request starts and
     * removed in both download callbacks.
     */
    private static final ConcurrentHashMap<String, Boolean> pendingDownloads = new ConcurrentHashMap<>();

    /**
     * Only the first entry earns extra weight in valueWeight.
     */
    public static final List<String> WEIGHTED_VALUES = Arrays.asList(
            SigL360.d(2402),
            SigL360.d(2400)
    );

    /**
     * A null value is treated as empty. The first WEIGHTED_VALUES entry gives 1.5 and every other
     * value gives 1.0.
     */
    private static double valueWeight(String value) {
        final String safeValue = value == null ? "" : value;
        if (safeValue.equals(SigL360.d(2402))) {
            return 1.5;
        }
        return 1.0;
    }

    private static void cleanOldFiles() {
        final File dir = cacheDirectory(AppContext.getContext());
        if (dir == null) return;
        final File[] files = dir.listFiles();
        // Nothing is deleted when the directory is missing, cannot be listed, or holds five files
        // or fewer.
        if (files == null || files.length <= MAX_CACHE_SIZE) return;
        // Sorts oldest-modified first, so the loop below deletes from the oldest end.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if (o1.lastModified() < o2.lastModified()) return -1;
                if (o1.lastModified() > o2.lastModified()) return 1;
                return 0;
            }
        });
        // With 8 files, toDelete is 3, so the three oldest go and five remain.
        int toDelete = files.length - MAX_CACHE_SIZE;
        for (int i = 0; i < files.length && i < toDelete; i++) {
            final File f = files[i];
            if (f.exists()) f.delete();
        }
    }

    /**
     * Parses a local cache file with a null URL, then copies its metadata and events onto the
     * resource. Next it reports a successful download with the given duration, which is 0 when the
     * file was already cached. Last it reports the load result and trims the cache.
     */
    private static void handleCachedFile(
            AdModel ad,
            File file,
            AdResources.Resource2 resource,
            long duration
    ) {
        final long start = SystemClock.elapsedRealtime();
        final ManifestParser parser = new ManifestParser(AppContext.getContext(), 0, 0);
        final AdData adData = parser.parse(
                null,
                file,
                new ArrayList()
        );
        if (adData != null) {
            resource.setMetaData(adData.getMetaData());
            resource.setEvents(adData.getEvents());
        }
        reportDownloadResult(ad, resource.getDownloadUrl(), true, duration);
        String event = SigL360.d(8637);
        reportLoadResult(
                ad,
                event,
                adData,
                start,
                parser.loadStatus
        );
        cleanOldFiles();
    }

    /**
     * Posts its work to the main thread. The elapsed time since start is measured when the task
     * runs, not when it is posted. When adData is null, the status error code is attached if a
     * status exists. Any exception thrown inside the task is swallowed.
     */
    public static void reportDetail(AdModel ad, String event2, AdData adData, long start, LoadStatus status) {
        EventReporter.runOnMainThread(new NamedRunnable(SigL360.d(8638)) {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put(SigL360.d(644), SystemClock.elapsedRealtime() - start);
                    String event = SigL360.d(8633);
                    if (adData != null) {
                        // The success event needs non-empty text, a non-empty URL and a score that
                        // is not <= 0, so a NaN score also passes. Data that fails the check is
                        // reported under the default event with code -3.
                        if (!TextUtils.isEmpty(adData.resolveText())
                                && !TextUtils.isEmpty(adData
                                .getUrl())
                                && !(adData.getScore() <= 0)) {
                            event = SigL360.d(8634);
                        } else {
                            params.put(SigL360.d(1281), -3);
                        }
                    } else if (status != null) {
                        params.put(SigL360.d(1281), status.errorCode);
                    }
                    EventReporter.reportStringJson(ad, event2, event, params);
                    // Extra info with empty content triggers a second report with code 1000.
                    if (adData != null && adData.getExtraInfo() != null && TextUtils.isEmpty(adData.getExtraInfo().getContent())) {
                        JSONObject reportInfo = new JSONObject();
                        try {
                            reportInfo.put(SigL360.d(1281), 1000);
                            reportInfo.put(SigL360.d(4837), SigL360.d(8635));
                        } catch (Throwable t) {
                        }
                        EventReporter.reportStringJson(ad, event2, SigL360.d(8636), reportInfo);
                        // With the extra info cleared, a later report for the same adData skips
                        // this block.
                        adData.setExtraInfo(null);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The timestamp is taken when the call is made, while the JSON is built only when getDataJson
     * is called.
     */
    private static void reportDownloadResult(final AdModel ad, final String url, final boolean success, final long duration) {
        long timeStamp = System.currentTimeMillis();
        final String logExtra = ad.getLogExtra();
        EventParams params = new EventParams() {
            @Override
            public JSONObject getDataJson() {
                JSONObject json = new JSONObject();
                try {
                    json.put(SigL360.d(97), url);
                    json.put(SigL360.d(644), duration);
                    json.put(SigL360.d(412), success);
                } catch (Throwable t) {
                }
                return json;
            }
        };
        EventReporter.reportTimedParams(timeStamp, ad, logExtra, SigL360.d(8639),
                params
        );
    }

    /**
     * Negative durations are clamped to 0, and 700 to 1500 ms costs nothing. Outside that range
     * the penalty is the smaller relative distance to either bound. For 350 it is min(350/700,
     * 1150/1500) = 0.5, and for 3000 it is min(2300/700, 1500/1500) = 1.0.
     */
    private static double durationPenalty(int durationMs) {
        final int d = Math.max(durationMs, 0);
        if (700 <= d && d <= 1500) {
            return 0d;
        }
        return Math.min(
                Math.abs(700 - d) / 700f,
                Math.abs(1500 - d) / 1500f
        );
    }

    /**
     * The first term is |r - V_no/V_total|, used only when r > 0, with the share taken as 0 if
     * V_total <= 0. The second term is |W - V_no| / W, used only when W > 0. For W=10, r=0.5,
     * V_no=4 and V_total=10 this gives 0.1 + 0.6 = 0.7.
     */
    private static double ratioDistance(int W, double r,
                                       int V_no, int V_total) {
        final double ratioDelta =
                r > 0 ? Math.abs(r - (V_total > 0 ? (double) V_no / V_total : 0)) : 0;
        final double wDelta = W > 0 ? Math.abs((double) (W - V_no) / W) : 0;
        return ratioDelta + wDelta;
    }

    // Higher scores mean a closer match.
    public static double computeScore(
            int W, double r,
            int V_no, int V_total,
            int durationMs,
            String value
    ) {
        // Both terms are non-negative, so d >= 1 and scoreBase falls in (0, 1]. Ratio distance 0.7
        // with duration 1000 gives d = 1.7 and scoreBase ≈ 0.588. The first weighted value then
        // raises that to about 0.882.
        final double d = 1.0
                + ratioDistance(W, r, V_no, V_total)
                + durationPenalty(durationMs);
        final double scoreBase = 1.0 / d;
        return scoreBase * valueWeight(value);
    }

    private static File cacheDirectory(Context context) {
        // The directory name is the root directory's last path segment plus a fixed suffix.
        return LogUtil2.getCacheDir(context,
                new File(CacheDirFactory.getRootDir()).getName() + SigL360.d(5142)
        );
    }

    /**
     * The file name is the hash of the key, so the same key always maps to the same file. A null
     * hash gives null, and callers then skip caching.
     */
    public static File getMediaFile(String key) {
        final String name = HashUtils.hash(key);
        if (name == null) return null;
        final File dir = cacheDirectory(AppContext.getContext());
        return new File(dir, name);
    }

    /**
     * Hands out the shared map itself, and the download callbacks remove their keys through it.
     */
    public static ConcurrentHashMap getPendingDownloads() {
        return pendingDownloads;
    }

    /**
     * A null ad list does nothing; otherwise each ad is preloaded in list order.
     */
    public static void preloadAds(AdList adList) {
        final List<AdModel> list = adList.getAds();
        if (list != null) {
            for (AdModel adModel : list) {
                preloadAd(adModel);
            }
        }
    }

    /**
     * Returns early for a null or invalid ad, missing resources or an empty item list.
     */
    public static void preloadAd(AdModel adModel) {
        if (adModel == null) return;
        if (!AdResources.isValid(adModel))
            return;

        final AdResources resources = adModel.getMediaResources();
        if (resources == null) return;

        final ArrayList<AdResources.Resource2> list = resources.getItems();
        if (list == null || list.isEmpty()) return;

        for (AdResources.Resource2 resource : list) {
            final String url = resource.getUrl();
            if (!TextUtils.isEmpty(url)) {
                final long start = SystemClock.elapsedRealtime();
                // The manifest is parsed from the URL with a direct call on the calling thread,
                // before caching starts.
                final ManifestParser parser =
                        new ManifestParser(AppContext.getContext(), 0, 0);
                final AdData adData = parser.parse(
                        url, null,
                        new ArrayList()
                );
                if (adData != null) {
                    resource.setMetaData(adData.getMetaData());
                    resource.setEvents(adData.getEvents());
                }
                reportLoadResult(adModel, SigL360.d(8640),
                        adData, start, parser.loadStatus);
            }
            // Runs even when the resource URL is empty, because cacheResource checks the separate
            // download URL itself.
            cacheResource(adModel, resource);
        }
    }

    private static void cacheResource(AdModel adModel, AdResources.Resource2 resource) {
        final String url = resource.getDownloadUrl();
        if (TextUtils.isEmpty(url)) return;
        // The ad's cache suffix goes into the key, so the same download URL under different
        // suffixes maps to different files.
        final String cacheKey = StringBuilderFactory.create(url).append(adModel.getCacheSuffix()).toString();

        // Skip if a download for this key is already in progress.
        if (pendingDownloads.containsKey(cacheKey)) return;

        final File file = getMediaFile(cacheKey);
        if (file == null) return;

        // A zero-length file is treated as absent and downloaded again.
        if (file.exists() && file.length() > 0) {
            handleCachedFile(adModel, file, resource, 0);
        } else {
            // The key is marked before the request starts, so a second call for the same key
            // returns early until a callback removes it.
            pendingDownloads.put(cacheKey, true);
            final long startTime = SystemClock.elapsedRealtime();
            final ResumableDownload request =
                    ImageManager.getInstance().getRequestClient()
                            .newDownloadRequest();
            request.setUrl(url);
            // The download is written to the exact path getMediaFile gives, so later calls find it
            // as a cached file.
            request.setPaths(file.getParent(), file.getName());
            request.setRequestId(url);
            request.execute(new ResponseCallback() {
                @Override
                public void onSuccess(BaseRequest request1, CacheResponse response) {
                    // The success callback can still carry a failed response or a missing file,
                    // and these are reported as failed downloads.
                    if (response.isSuccess() && response.getFile() != null
                            && response.getFile().exists()) {
                        loadCachedFile(
                                adModel,
                                response.getFile(),
                                resource,
                                SystemClock.elapsedRealtime() - startTime
                        );
                    } else {
                        reportDownload(
                                adModel,
                                resource.getDownloadUrl(), false,
                                SystemClock.elapsedRealtime() - startTime
                        );
                    }
                    // The key is removed after either outcome so the resource can be tried again.
                    getPendingDownloads().remove(cacheKey);
                }

                @Override
                public void onFailure(BaseRequest request1, IOException e) {
                    reportDownload(
                            adModel, resource.getDownloadUrl(), false,
                            SystemClock.elapsedRealtime() - startTime
                    );
                    getPendingDownloads().remove(cacheKey);
                }
            });
        }
    }

    /**
     * Public entry point for the same parse, report and trim sequence handleCachedFile runs.
     */
    public static void loadCachedFile(AdModel adModel, File file, AdResources.Resource2 resource, long duration) {
        handleCachedFile(adModel, file, resource, duration);
    }

    /**
     * Runs on the main thread, taking the duration from start when the task runs. The second
     * argument is stored under one fixed key, and handleCachedFile and preloadAd each pass their
     * own fixed string there. Data present gives one event; otherwise the failure event carries
     * the status error code when one exists. Exceptions are swallowed.
     */
    public static void reportLoadResult(final AdModel adModel, final String url, final AdData adData, final long start, final LoadStatus loadStatus) {
        EventReporter.runOnMainThread(new NamedRunnable(SigL360.d(8641)) {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    long duration = SystemClock.elapsedRealtime() - start;
                    params.put(SigL360.d(644), duration);
                    params.put(SigL360.d(720), url);
                    if (adData != null) {
                        EventReporter.reportStringJson(adModel, adModel.getLogExtra(), SigL360.d(8631), params);
                    } else {
                        if (loadStatus != null) {
                            params.put(SigL360.d(1281), loadStatus.errorCode);
                        }
                        EventReporter.reportStringJson(adModel, adModel.getLogExtra(), SigL360.d(8632), params);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Public wrapper around reportDownloadResult.
     */
    public static void reportDownload(AdModel ad, String url, boolean success, long duration) {
        reportDownloadResult(ad, url, success, duration);
    }
}
