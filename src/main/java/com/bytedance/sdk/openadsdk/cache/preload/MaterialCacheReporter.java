/*
 * Turns video cache and preload lifecycle callbacks into analytics events and report tasks.
 * recordCacheEntry must run first: it stores a CacheEntry (start time, generated vid, load scene,
 * media source, ad model) under the preload listener and logs an opening event. The later report
 * methods look that entry up by listener and return silently if it is absent. Each builds a
 * ReportContext through createEventLogWithExtra, attaches a typed event object and sends it
 * through logEventInternal. reportCacheSuccess and reportCacheEnd remove the entry, so further
 * reports for that listener are dropped.
 */
package com.bytedance.sdk.openadsdk.cache.preload;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bykv.vk.openvk.player.core.api.listener.PreloadListener;
import com.bykv.vk.openvk.player.core.api.model.MediaInfo;
import com.bykv.vk.openvk.player.core.api.model.MediaSource;
import com.bykv.vk.openvk.nb.nb.media.PlayerConfig;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.report.video.VideoResumeEvent;
import com.bytedance.sdk.openadsdk.report.video.VideoPauseEvent;
import com.bytedance.sdk.openadsdk.report.video.VideoPlayEvent;
import com.bytedance.sdk.openadsdk.report.video.FileCacheEvent;
import com.bytedance.sdk.openadsdk.report.video.LoadEvent;
import com.bytedance.sdk.openadsdk.report.video.PlayEndEvent;
import com.bytedance.sdk.openadsdk.report.video.ReportContext;
import com.bytedance.sdk.openadsdk.report.video.ResourceEvent;
import com.bytedance.sdk.openadsdk.report.video.FileCheckEvent;
import com.bytedance.sdk.openadsdk.report.video.CacheEntry;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdMetaInfo;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 素材缓存上报：统一处理对外回调和数据上报
 */
public class MaterialCacheReporter {

    /**
     * Shared by every method and keyed by listener identity. The weak keys let an entry disappear
     * once its listener is garbage collected without a success or end report. The synchronized
     * wrapper guards single get, put and remove calls, but a get followed by later use is not
     * atomic across threads.
     */
    private static final Map<PreloadListener, CacheEntry> cacheEntries =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Joins the source's cache directory and file name; for example, directory "/c" and name
     * "v.mp4" give "/c/v.mp4".
     */
    private static String buildFilePath(MediaSource mediaSource) {
        return new File(mediaSource.getCacheDir(), mediaSource.getFileName()).getAbsolutePath();
    }

    /**
     * Logs a load event with the item's position, elapsed time and error details, plus duration
     * and buffer percent as extra data, then drops the listener's entry. Even a report that fails
     * to build JSON still reaches the removal at the end.
     */
    public static void reportCacheSuccess(PreloadListener info, CacheEntry.Info item) {
        if (info == null || item == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();
        LoadEvent loadEvent = new LoadEvent();
        loadEvent.setPosition(item.getPosition());
        loadEvent.setElapsedTime(elapsed);
        loadEvent.setErrorCode(item.getErrorCode());
        loadEvent.setErrorMessage(item.getErrorMessage());

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(loadEvent);
        reportContext.setPreload(item.isPreload());

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            logEventWithData(reportContext, StringDecoder.d(91284), data);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
        // Removal runs after the report, so this success report is the last one any later call can
        // make for this listener until recordCacheEntry runs again.
        cacheEntries.remove(info);
    }
    /**
     * Logs a pause event carrying the buffering count, but only when at least one buffering
     * occurred; a count of 0 or below sends nothing. The entry is kept.
     */
    public static void reportCacheProgress(PreloadListener info, CacheEntry.Info item) {
        if (info == null || item == null) {
            return;
        }
        if (item.getBufferingCount() <= 0) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long elapsed = item.getElapsedTime();
        VideoPauseEvent pauseEvent = new VideoPauseEvent();
        pauseEvent.setPosition(item.getPosition());
        pauseEvent.setElapsedTime(elapsed);
        pauseEvent.setBufferingCount(item.getBufferingCount());

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(pauseEvent);
        reportContext.setPreload(item.isPreload());
        logEvent(reportContext, StringDecoder.d(91286));
    }
    /**
     * Public entry point for buildFilePath; submitCacheTask also uses it to report the cache file
     * location.
     */
    public static String getFilePath(MediaSource mediaSource) {
        return buildFilePath(mediaSource);
    }

    /**
     * Logs a resume event with duration and buffer percent, skipped when either the elapsed time
     * or the duration is zero or negative. The entry stays in the map.
     */
    public static void reportCachePartial(PreloadListener info, CacheEntry.Info item) {
        if (info == null || item == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();
        if (elapsed <= 0 || duration <= 0) {
            return;
        }
        VideoResumeEvent resumeEvent = new VideoResumeEvent();
        resumeEvent.setPosition(item.getPosition());
        resumeEvent.setElapsedTime(elapsed);

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(resumeEvent);
        reportContext.setPreload(item.isPreload());

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            logEventWithData(reportContext, StringDecoder.d(53827), data);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
    }

    /**
     * Final report for a load. It first sends the last buffering progress through
     * reportCacheProgress, while the entry still exists. It then logs a file check event with ad
     * info and a completed flag, passes the callback to the report, and finally removes the entry.
     */
    public static void reportCacheEnd(PreloadListener info, CacheEntry.Info item, VideoProgressTracker callback) {
        if (info == null || item == null) {
            return;
        }
        // This call must come before the removal further down, because reportCacheProgress needs
        // the entry to still be in the map.
        reportCacheProgress(info, item); // 最后一次进度

        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();
        FileCheckEvent fileCheckEvent = new FileCheckEvent(mediaSource);
        fileCheckEvent.setPosition(item.getPosition());
        fileCheckEvent.setElapsedTime(elapsed);
        fileCheckEvent.setBufferingTime(item.getBufferingTime());

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(fileCheckEvent);
        JSONObject logExtra = reportContext.getExtraJson();
        // Adds app name, package name and scene to the same extra JSON that
        // createEventLogWithExtra built. The completed flag then goes into that object as well.
        fillAdInfo(item, adModel, logExtra);
        reportContext.setPreload(item.isPreload());
        try {
            logExtra.put(StringDecoder.d(91287), item.isCompleted() ? 1 : 0);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            // This event name is one of the three for which logEventInternal hands the built event
            // JSON to the callback.
            logEventInternal(reportContext, StringDecoder.d(53829), data, callback);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
        cacheEntries.remove(info);
    }

    /**
     * Forwards an already built context to the report manager under a fixed event name, without
     * touching the entry map.
     */
    public static void sendLoadEvent(ReportContext reportContext) {
        ReportManager.reportWithCallback(StringDecoder.d(91288), reportContext);
    }

    /**
     * Reads the duration from the H265 info when the source is H265, otherwise from the H264 info,
     * and scales it by 1000. A null source or missing info gives 0. Double.longValue truncates, so
     * 12.3456 becomes 12345.6 and then 12345.
     */
    private static long getDurationMillis(MediaSource mediaSource) {
        long durationMillis = 0;
        if (mediaSource == null) {
            return durationMillis;
        }

        if (mediaSource.isH265()) {
            MediaInfo mediaInfo = mediaSource.getH265Info();

            if (mediaInfo != null) {
                durationMillis = Double.valueOf(mediaInfo.getDuration() * 1000).longValue();
            }
        } else {
            MediaInfo mediaInfo = mediaSource.getH264Info();
            if (mediaInfo != null) {
                durationMillis = Double.valueOf(mediaInfo.getDuration() * 1000).longValue();
            }
        }

        return durationMillis;
    }

    /**
     * Logs a resource event built from the item's resource info, with duration and buffer percent
     * as extra data. There is no elapsed or duration guard here, and the entry stays in the map.
     */
    public static void reportCacheStats(PreloadListener info, CacheEntry.Info item) {
        if (info == null || item == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();

        ResourceEvent event = new ResourceEvent(item.getResourceInfo());
        event.setPosition(item.getPosition());
        event.setElapsedTime(elapsed);

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(event);
        reportContext.setPreload(item.isPreload());
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            logEventWithData(reportContext, StringDecoder.d(24299), data);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
    }

    /**
     * Public wrapper for getDurationMillis; it returns 0 when the source or its matching codec
     * info is missing.
     */
    public static long getDurationMs(MediaSource mediaSource) {
        return getDurationMillis(mediaSource);
    }

    /**
     * Builds a context without a cache item; recordCacheEntry uses it for the opening event.
     */
    public static ReportContext createEventLog(AdModel adModel, String vid, int loadType, MediaSource mediaSource) {
        return createEventLogWithExtra(adModel, vid, loadType, mediaSource, null);
    }

    /**
     * Fills the event JSON with the load type when it is positive, plus media details when the ad
     * model has media info. Resolution, size and hash come from the ad's media info, while preload
     * size, the H265 flag and the source type come from mediaSource, so mediaSource must be
     * non-null whenever adModel is. The extra JSON is parsed from the source's extra data, or
     * created new, and gets the vid when it is non-empty. A JSONException stops filling early but
     * still returns a context with whatever was added.
     */
    public static ReportContext createEventLogWithExtra(AdModel adModel, String vid, int loadType,
                                            MediaSource mediaSource, CacheEntry.Info item) {
        JSONObject event = new JSONObject();
        JSONObject logExtra = null;
        try {
            if (loadType > 0) {
                event.put(StringDecoder.d(91289), String.valueOf(loadType));
            }
            if (adModel != null) {
                MediaInfo info = adModel.getMediaInfo();
                if (info != null) {
                    event.put(StringDecoder.d(12889), info.getResolution());
                    event.put(StringDecoder.d(57649), info.getSize());
                    event.put(StringDecoder.d(5190), info.getFileHash());
                    event.put(StringDecoder.d(91282), mediaSource.getPreloadSize());
                    event.put(StringDecoder.d(84341), mediaSource.isH265() ? 1 : 0);
                }
                event.put(StringDecoder.d(91290), mediaSource.sourceType);

                String logExtraStr = null;
                if (mediaSource.hasExtra()) {
                    logExtraStr = mediaSource.getExtra().toString();
                    // The parsed result can be null, which the next check covers by creating an
                    // empty object.
                    logExtra = PangleVideoBridge.jsonObjectInit(logExtraStr);
                }
                if (logExtra == null) {
                    logExtra = new JSONObject();
                }
                if (!TextUtils.isEmpty(vid)) {
                    logExtra.put(StringDecoder.d(12025), vid);
                }

                event.put(StringDecoder.d(72925), adModel.getAdId());
            }
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }

        return new ReportContext(adModel, AdUtils.getAdType(adModel), event, logExtra);
    }

    /**
     * Reports that the media is ready. For non-preload loads it also queues the cache report task.
     * It then logs a file cache event with a cache hit flag, the cached size from the ad's cache
     * directory, and the load time. Load time is measured from the entry's start time; for
     * example, a start of 10000 and a current elapsedRealtime of 10450 give 450 ms. The entry is
     * kept.
     */
    public static void reportCacheDone(Context context, PreloadListener info, CacheEntry.Info item, VideoProgressTracker callback) {
        if (context == null || info == null || item == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }

        if (!item.isPreload()) {
            submitCacheTask(adModel, mediaSource, item);
        }
        FileCacheEvent event = new FileCacheEvent(mediaSource);
        event.setCacheHit(item.isCacheHit() ? 1 : 0);
        // The cache directory is chosen by the ad model's cache directory type, the same lookup
        // recordCacheEntry uses for its cached check.
        event.setCachedSize(CacheDirFactory.getICacheDir(adModel.getCacheDirType()).getCachedSize(mediaSource));
        event.setLoadTime(SystemClock.elapsedRealtime() - entry.getStartTime());

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(event);
        JSONObject logExtra = reportContext.getExtraJson();
        try {
            // The reused flag and player mode go into the extra JSON, not the event JSON.
            logExtra.put(StringDecoder.d(91291), item.isReused() ? 1 : 0);
            logExtra.put(StringDecoder.d(59842), PlayerConfig.getMode());
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
        reportContext.setPreload(item.isPreload());
        logEventWithCallback(reportContext, StringDecoder.d(53828), callback);
    }

    /**
     * Logs a play end event with ad info, duration and buffer percent. Nothing is sent when the
     * elapsed time or the duration is zero or negative. The entry is kept.
     */
    public static void reportCacheStart(PreloadListener info, CacheEntry.Info item) {
        if (info == null || item == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();

        if (elapsed <= 0 || duration <= 0) {
            return;
        }
        PlayEndEvent playEndEvent = new PlayEndEvent();
        playEndEvent.setPosition(item.getPosition());
        playEndEvent.setElapsedTime(elapsed);

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(playEndEvent);
        fillAdInfo(item, adModel, reportContext.getExtraJson());
        reportContext.setPreload(item.isPreload());
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            logEventWithData(reportContext, StringDecoder.d(53825), data);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
    }

    /**
     * Like reportCacheStart, but it sends a buffering progress report first and has no positive
     * elapsed or duration guard. Its event carries the pause count and buffering time, and the
     * callback receives the built event JSON. The entry is kept.
     */
    public static void reportCacheStartWithCallback(PreloadListener info, CacheEntry.Info item, VideoProgressTracker callback) {
        if (info == null || item == null) {
            return;
        }

        reportCacheProgress(info, item);

        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        long duration = item.getDuration();
        long elapsed = item.getElapsedTime();

        VideoPlayEvent playEvent = new VideoPlayEvent();
        playEvent.setPosition(item.getPosition());
        playEvent.setElapsedTime(elapsed);
        playEvent.setPauseCount(item.getPauseCount());
        playEvent.setBufferingTime(item.getBufferingTime());

        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, item);
        reportContext.setEvent(playEvent);
        fillAdInfo(item, adModel, reportContext.getExtraJson());
        reportContext.setPreload(item.isPreload());
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.d(644), duration);
            data.put(StringDecoder.d(888), item.getBufferPercent());
            logEventInternal(reportContext, StringDecoder.d(53826), data, callback);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
    }

    /**
     * Logs a cache state event with no cache item. The success flag goes into the event JSON and
     * the error text into the extra JSON. The success flag uses the same key that recordCacheEntry
     * fills with the auto play flag.
     */
    public static void reportCacheState(PreloadListener info, boolean isSuccess, String error) {
        if (info == null) {
            return;
        }
        CacheEntry entry = cacheEntries.get(info);
        if (entry == null) {
            return;
        }
        MediaSource mediaSource = entry.getMediaSource();
        AdModel adModel = entry.getAdModel();
        if (mediaSource == null || adModel == null) {
            return;
        }
        int loadType = entry.getLoadType();
        ReportContext reportContext = createEventLogWithExtra(adModel, entry.getVid(), loadType, mediaSource, null);
        JSONObject logExtra = reportContext.getEventJson();
        try {
            logExtra.put(StringDecoder.d(91292), isSuccess ? 1 : 0);
            reportContext.getExtraJson().put(StringDecoder.d(720), error);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
        logEvent(reportContext, StringDecoder.d(91293));
    }

    /**
     * Like sendLoadEvent, but under a different fixed event name.
     */
    public static void sendCacheEvent(ReportContext reportContext) {
        ReportManager.reportWithCallback(StringDecoder.d(53314), reportContext);
    }

    /**
     * The three wrappers below differ only in whether they pass extra data, a callback, or neither
     * to logEventInternal.
     */
    private static void logEvent(final ReportContext reportContext, final String finalName) {
        logEventInternal(reportContext, finalName, null, null);
    }

    private static void logEventWithCallback(final ReportContext reportContext, final String finalName,
                                             final VideoProgressTracker callback) {
        logEventInternal(reportContext, finalName, null, callback);
    }

    private static void logEventWithData(final ReportContext reportContext, final String finalName,
                                         final JSONObject extra) {
        logEventInternal(reportContext, finalName, extra, null);
    }

    /**
     * Sends one event through EventReporter with three lazily evaluated parts. Event data is the
     * context's event JSON with the typed event written into it. Extra data is the given JSON, or
     * an empty object. Log extra is the context's extra JSON after common params are filled. A
     * null context sends nothing.
     */
    private static void logEventInternal(final ReportContext reportContext, final String finalName,
                                         final JSONObject extra, final VideoProgressTracker callback) {
        if (reportContext == null) {
            return;
        }
        JSONObject extraInfo = extra != null ? extra : new JSONObject();
        String tag = reportContext.getTag();
        String name = finalName;

        // For mediation contexts whose tag matches either of two fixed tags, the event name gets a
        // fixed prefix. The tag itself is passed on unchanged.
        if (reportContext.isMediation() && !TextUtils.isEmpty(reportContext.getTag())) {
            if (reportContext.getTag().equals(StringDecoder.d(19616))
                    || reportContext.getTag().equals(StringDecoder.d(8765))) {
                name = StringDecoder.d(91294) + finalName;
            }
        }
        final String reportName = name;
        EventReporter.report(System.currentTimeMillis(), reportContext.getAdModel(), tag, reportName, new EventParams() {
            @Override
            public JSONObject getEventData() {
                try {
                    JSONObject eventExtra = reportContext.getEventJson();
                    // The typed event writes its fields only when the reporter asks for event
                    // data, so setters called on the context after this method returns can still
                    // take effect.
                    if (reportContext.getEvent() != null) {
                        reportContext.getEvent().writeTo(eventExtra);
                    }
                    // The callback fires only for the three event names used by reportCacheDone,
                    // reportCacheEnd and reportCacheStartWithCallback. It runs each time event
                    // data is requested.
                    if (StringDecoder.d(53828).equals(reportName) || StringDecoder.d(53829).equals(reportName)
                            || StringDecoder.d(53826).equals(reportName)) {
                        if (callback != null) {
                            callback.onReport(eventExtra);
                        }
                    }
                    // Any Throwable, including one thrown by the callback, is swallowed, and null
                    // is returned instead of the event JSON.
                    return eventExtra;
                } catch (Throwable ignored) {}
                return null;
            }

            @Override
            public JSONObject getExtraData() {
                return extraInfo;
            }

            @Override
            public JSONObject getLogExtra() {
                reportContext.fillCommonParams();
                return reportContext.getExtraJson();
            }
        });
    }

    /**
     * Writes app name, package name and the item's scene only when the ad has meta info. Any
     * Throwable is logged instead of thrown, so a missing item or extra object only loses these
     * fields.
     */
    private static void fillAdInfo(CacheEntry.Info item, AdModel adModel, JSONObject extra) {
        if (adModel != null) {
            try {
                AdMetaInfo metaInfo = adModel.getMetaInfo();
                if (metaInfo != null) {
                    extra.put(StringDecoder.d(91295), metaInfo.getAppName());
                    extra.put(StringDecoder.d(18478), metaInfo.getPackageName());
                    extra.put(StringDecoder.d(91296), item.getScene());
                }
            } catch (Throwable e) {
                LogUtils2.error(StringDecoder.d(91285), "", e);
            }
        }
    }

    /**
     * Starts tracking a load for this listener; any earlier entry for the same listener is
     * replaced. The load scene is 3 for a local source, 1 for a remote source already in the ad's
     * cache directory, and 2 otherwise. A new vid is generated for each call and carried into
     * every later report for this listener.
     */
    public static void recordCacheEntry(AdModel adModel, PreloadListener callback, MediaSource source) {
        if (adModel == null || callback == null || source == null) {
            return;
        }
        String vid = IdGenerator.generateId();
        int loadScene = 3;
        if (!source.isLocal()) {
            if (CacheDirFactory.getICacheDir(adModel.getCacheDirType()).isCached(source)) {
                loadScene = 1;
            } else {
                loadScene = 2;
            }
        }

        CacheEntry entry = new CacheEntry(
                SystemClock.elapsedRealtime(),
                vid,
                loadScene,
                source, adModel);
        // The entry is stored before the opening event is logged, so report methods called right
        // after this one can already find it.
        cacheEntries.put(callback, entry);

        ReportContext reportContext = createEventLog(adModel, vid, loadScene, source);
        JSONObject logExtra = reportContext.getEventJson();
        try {
            logExtra.put(StringDecoder.d(91292), source.isAutoPlay() ? 1 : 0);
        } catch (JSONException e) {
            LogUtils2.error(StringDecoder.d(91285), "", e);
        }
        // A preload size of -1 marks the load as a preload here, while the other report methods
        // take the flag from the cache item instead.
        reportContext.setPreload(source.getPreloadSize() == -1);
        logEvent(reportContext, StringDecoder.d(17049));
    }

    /**
     * Initializes the report manager, then queues a task whose execute method builds its
     * parameters only when it runs. The parameters are the duration in ms, the item's elapsed
     * time, the global cache type, the source URL, the cache file path and the preload size. The
     * task sends them as a JSON string, with ad type 0 when the model is null.
     */
    private static void submitCacheTask(final AdModel adModel, final MediaSource source, final CacheEntry.Info item) {
        ReportManager.init();
        ApiTask apiTask = new ApiTask() {

            @Override
            public ApiResponse execute() throws Exception {
                JSONObject params = new JSONObject();
                long durationMs = getDurationMs(source);
                params.put(StringDecoder.d(91279), durationMs);

                // The value comes from getElapsedTime, the same field the events above report as
                // elapsed time.
                long loadedBytes = item.getElapsedTime();
                params.put(StringDecoder.d(91280), loadedBytes);
                params.put(StringDecoder.d(91281), CacheDirFactory.getCacheType());

                String videoUrl = source.getUrl();
                params.put(StringDecoder.d(97), videoUrl);

                String location = getFilePath(source);
                params.put(StringDecoder.d(839), location);

                // This holds the preload size, under the same key that createEventLogWithExtra
                // uses for the preload size.
                int loadType = source.getPreloadSize();
                params.put(StringDecoder.d(91282), loadType);

                return ReportBuilder.create().setType(StringDecoder.d(91283)).setAdType(adModel != null ? adModel.getAdType() : 0)
                        .setData(params.toString());
            }
        };
        // The false flag and the type name are passed to the report manager unchanged; how they
        // are handled is decided there.
        ReportManager.sendReport(StringDecoder.d(91283), false, apiTask);
    }
}
