/*
 * Builds flat string-to-string parameter maps that describe ad SDK activity (init, network and
 * media timings, ad requests, loads, bids, fills, impressions, clicks, renders, playback, errors
 * and device settings) and hands each map, under an event name, to AdvertisingSignalProvider. Most
 * ad-level reports start from buildCommonParams, which holds the config-level keys, or from
 * buildAdParams, which adds the ad, cache and timing keys on top. They then write their own keys,
 * sometimes overwriting or removing inherited ones, so a later put always wins. sendEvent wraps
 * the map in a ParamMap, and flushEvent fills in a random request id when none is present before
 * reporting. A few methods call the provider directly and skip that step. Shared inputs are read
 * from AdManager.settings, AdPrefs, AppConfigStore and ContextHolder rather than held here.
 */
package sg.bigo.ads.report;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import util.outline.BuilderJoiner;
import evbelor.vfito.MapUtil;
import util.outline.PairMapFactory;
import util.outline.PairPutter;
import evbelor.vfito.StringBuilderFactory;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.adinfo.AdConfig3;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.adinfo.InitStatus;
import sg.bigo.ads.adinfo.PermissionState;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.AdTypes;
import sg.bigo.ads.api.core.CacheFlags;
import sg.bigo.ads.model.AcSignals;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.api.core.ImpressionInfo;
import sg.bigo.ads.api.core.MediaSize;
import sg.bigo.ads.api.core.ReportContext;
import sg.bigo.ads.api.core.ResultHolder;
import sg.bigo.ads.api.core.VideoAdInfo;
import sg.bigo.ads.model.CacheRecord;
import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.common.utils.JsonUtils2;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.config3.AppConfigStore;
import sg.bigo.ads.dao.StringIdDeleter;
import sg.bigo.ads.db.DbHelper;
import sg.bigo.ads.device.RootDetector;
import sg.bigo.ads.env.ContextHolder;
import sg.bigo.ads.loader.BiddingRequest;
import sg.bigo.ads.loader.BundleLoadTask;
import sg.bigo.ads.loader.LoadTask;
import sg.bigo.ads.loader.LoadTracker;
import sg.bigo.ads.loader.MultiBiddingRequest;
import sg.bigo.ads.parcel.AdDimensions;
import sg.bigo.ads.parcel.AppInfo;
import sg.bigo.ads.parcel.DeviceSettings;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.report2.ParamMap;
import sg.bigo.ads.strings.StringHelper;
import sg.bigo.ads.sysinfo.SystemInfo;
import sg.bigo.ads.visibility.ViewVisibility;

/**
 * Every member is static, and the only field is a constant lookup table. Each report therefore
 * depends only on its arguments and on the global settings and preference readers it calls.
 */
public final class AdEventReporter {

    // Indexed by isLandscape() first, then isFullScreen().
    private static final String[][] boolTable = {
            {StringDecoder.decode(1183), StringDecoder.decode(21)},
            {StringDecoder.decode(1843), StringDecoder.decode(5286)}
    };

    /**
     * Maps a video ad's playlist state to 0, 1 or 2. It returns 0 when there is no playlist, when
     * the playlist is inactive, or when auto-play is off. An active auto-play playlist gives 1
     * when CollectionUtil reports its items as empty and 2 otherwise. For example, auto-play on,
     * an active playlist and three items trace through to 2.
     */
    private static int resolvePlayType(VideoAdInfo videoAdInfo) {
        VideoAdInfo.Playlist playlist = videoAdInfo.getPlaylist();
        if (playlist == null || !playlist.isActive() || !videoAdInfo.isAutoPlay()) {
            return 0;
        }
        return CollectionUtil.isEmpty(playlist.getItems()) ? 1 : 2;
    }

    /**
     * Adds placement, scene and, for a CoreAdInfo with a media size, the formatted width and
     * height, then returns the same map for chaining. adResult may be null, as in the bundle
     * branch of reportAdFill: instanceof is false for null, so only placement and scene are
     * written.
     */
    private static Map<String, String> fillSlotInfo(Map<String, String> map, AdResult adResult, String placement, String scene, int sceneType) {
        map.put(StringDecoder.decode(19875), placement);
        // The scene string and the integer scene type are passed together with a second key in one
        // PairPutter call. The same call shape is used wherever two related values go into the map
        // at once.
        PairPutter.put(map, StringDecoder.decode(4745), scene, sceneType, StringDecoder.decode(19876));
        if (adResult instanceof CoreAdInfo) {
            MediaSize mediaSize = ((CoreAdInfo) adResult).getMediaSize();
            if (mediaSize != null) {
                // Width and height go through the decoded format string 87772. Other methods write
                // this same key with the same call, except reportAdInteraction, which joins the
                // two numbers with a separator string instead.
                map.put(StringDecoder.decode(87773), StringUtils2.format(StringDecoder.decode(87772), new Object[]{mediaSize.width, mediaSize.height}));
            }
        }
        return map;
    }

    /**
     * Copies request metadata and derived durations from the timing object into the map, creating
     * a map when given null. A null timing returns the map unchanged. With start 1000, connect
     * 1200, response 1500 and end 1600 it writes 200 for connect, 500 for response, 300 for
     * response minus connect and 600 for end. The start time itself is never checked, so a start
     * of 0 makes each duration equal its raw timestamp.
     */
    private static Map<String, String> fillPlayStats(Map<String, String> map, AdRequest2 timing) {
        long elapsed;
        if (map == null) {
            map = new HashMap<>();
        }
        if (timing == null) {
            return map;
        }
        // This request id key is the one flushEvent checks. An ad whose timing carries a non-empty
        // request id therefore keeps it, instead of receiving a random UUID at send time.
        map.put(StringDecoder.decode(12025), timing.getRequestId());
        map.put(StringDecoder.decode(19863), timing.getSource());
        map.put(StringDecoder.decode(19864), timing.getChannel());
        map.put(StringDecoder.decode(19865), timing.getRegion());
        map.put(StringDecoder.decode(26407), String.valueOf(timing.getRetryTimes()));
        map.put(StringDecoder.decode(660), String.valueOf(timing.getDetail()));
        map.put(StringDecoder.decode(87774), String.valueOf(timing.getAttempt()));
        // A connect time of zero or below means it was not recorded and the entry is skipped. A
        // connect time earlier than the start time gives a negative difference and is skipped as
        // well.
        if (timing.getConnectTime() > 0 && (elapsed = timing.getConnectTime() - timing.getStartTime()) >= 0) {
            map.put(StringDecoder.decode(87775), String.valueOf(elapsed));
        }
        if (timing.getResponseTime() > 0 && (timing.getResponseTime() - timing.getStartTime()) >= 0) {
            map.put(StringDecoder.decode(87776), String.valueOf(timing.getResponseTime() - timing.getStartTime()));
        }
        // The connect-to-response span needs both timestamps set and the response not earlier than
        // the connect, so a missing connect time drops only this entry and the one above.
        if (timing.getResponseTime() > 0 && timing.getConnectTime() > 0 && (timing.getResponseTime() - timing.getConnectTime()) >= 0) {
            map.put(StringDecoder.decode(87777), String.valueOf(timing.getResponseTime() - timing.getConnectTime()));
        }
        if (timing.getEndTime() > 0 && (timing.getEndTime() - timing.getStartTime()) >= 0) {
            map.put(StringDecoder.decode(87778), String.valueOf(timing.getEndTime() - timing.getStartTime()));
        }
        // The trace id is copied only when non-empty, so an absent trace leaves no key instead of
        // writing an empty value.
        String traceId = timing.getTraceId();
        if (!StringUtils2.isEmpty(traceId)) {
            map.put(StringDecoder.decode(52567), traceId);
        }
        return map;
    }

    /**
     * Starts every ad-level map with the config-level fields. A null config yields an empty map,
     * which callers such as reportAdLoad fill in from the request instead. With a non-null config,
     * AdManager.settings is dereferenced for the config id and extra tags without a null check, so
     * settings must already be set.
     */
    private static Map<String, String> buildCommonParams(AdConfig2 adConfig2) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adConfig2 == null) {
            return hashMap;
        }
        hashMap.put(StringDecoder.decode(12938), adConfig2.getSlotId());
        hashMap.put(StringDecoder.decode(12865), String.valueOf(AdManager.settings.getConfigId()));
        hashMap.put(StringDecoder.decode(6428), adConfig2.getToken());
        hashMap.put(StringDecoder.decode(12929), adConfig2.getName());
        hashMap.put(StringDecoder.decode(4750), String.valueOf(adConfig2.getAdType()));
        // Tags are the global extra tags joined with the config's own tags. buildAdParams later
        // joins the ad's tags onto this same key, giving the order global, config, ad.
        hashMap.put(StringDecoder.decode(12869), StringUtils2.joinNonEmpty(AdManager.settings.getExtraTags(), adConfig2.getTags()));
        // This priority level is only a starting value. buildAdParams overwrites the same key with
        // the ad's own priority, and reportAdPrice and reportAdBidInfo overwrite it again with
        // their argument.
        hashMap.put(StringDecoder.decode(12947), String.valueOf(adConfig2.getPriorityLevel()));
        return hashMap;
    }

    /**
     * Builds the full per-ad parameter set. It takes the common params of adResult.getEnv(), adds
     * identity, format, render and creative details, merges tags, adds cache and count fields,
     * then bundle extras and timing. adResult must be non-null. Its env must also be non-null,
     * because config.getAdType() is read below without a check. skipCacheInfo is true only from
     * buildFullParams, and that is also the only caller that passes a task.
     */
    private static Map<String, String> buildAdParams(AdResult adResult, LoadTask task, boolean skipCacheInfo) {
        AdConfig2 config = adResult.getEnv();
        Map<String, String> buildCommonParams = buildCommonParams(config);
        buildCommonParams.put(StringDecoder.decode(15784), adResult.getAdId());
        buildCommonParams.put(StringDecoder.decode(84), adResult.getCreativeId());
        buildCommonParams.put(StringDecoder.decode(730), adResult.getSourceId());
        buildCommonParams.put(StringDecoder.decode(5030), String.valueOf(adResult.getAdFormat()));
        buildCommonParams.put(StringDecoder.decode(14635), adResult.getDspName());
        buildCommonParams.put(StringDecoder.decode(87779), String.valueOf(adResult.getCreativeType()));
        buildCommonParams.put(StringDecoder.decode(87780), String.valueOf(adResult.getExtInfo()));
        // Render type 2 adds media details. VideoAdInfo is tested before CoreAdInfo, so an object
        // that matches both takes the video branch and gets the play-type value rather than the
        // media count.
        if (adResult.getRenderType() == 2) {
            if (adResult instanceof VideoAdInfo) {
                VideoAdInfo videoAdInfo = (VideoAdInfo) adResult;
                // Most two-valued flags in this class store decode(21) for the true case and
                // decode(1183) for the false case. Here the flag records whether the video ad is
                // playable.
                buildCommonParams.put(StringDecoder.decode(87782), videoAdInfo.isPlayable() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
                buildCommonParams.put(StringDecoder.decode(87783), String.valueOf(resolvePlayType(videoAdInfo)));
            } else if (adResult instanceof CoreAdInfo) {
                CoreAdInfo coreAdInfo = (CoreAdInfo) adResult;
                buildCommonParams.put(StringDecoder.decode(87782), coreAdInfo.isVideo() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
                buildCommonParams.put(StringDecoder.decode(87784), String.valueOf(adResult.getMediaCount()));
                if (adResult.getCreativeType() == 2) {
                    // The preload flag is 1 only when a player config exists and has preload
                    // enabled. A missing config counts as 0, not as an error.
                    int preload = coreAdInfo.getPlayerConfig() == null || !coreAdInfo.getPlayerConfig().isPreloadEnabled() ? 0 : 1;
                    buildCommonParams.put(StringDecoder.decode(87781), String.valueOf(preload));
                }
            }
        } else if (adResult instanceof CoreAdInfo) {
            CoreAdInfo coreAdInfo = (CoreAdInfo) adResult;
            int creativeType = coreAdInfo.getCreativeType();
            if (creativeType == 1) {
                buildCommonParams.put(StringDecoder.decode(87785), String.valueOf(config.getStyle()));
            } else if (creativeType == 2) {
                int preload = coreAdInfo.getPlayerConfig() == null || !coreAdInfo.getPlayerConfig().isPreloadEnabled() ? 0 : 1;
                buildCommonParams.put(StringDecoder.decode(87781), String.valueOf(preload));
            }
        }
        buildCommonParams.put(StringDecoder.decode(87786), adResult.getBidId());
        buildCommonParams.put(StringDecoder.decode(87787), adResult.getCampaignId());
        String adTags = adResult.getAdTags();
        if (!TextUtils.isEmpty(adTags)) {
            // Ad tags are appended to whatever the common params put under the tags key, so an ad
            // with tags extends the config tags instead of replacing them.
            String tagsKey = StringDecoder.decode(12869);
            buildCommonParams.put(tagsKey, StringUtils2.joinNonEmpty(buildCommonParams.get(tagsKey), adTags));
        }
        // The template id is written only for ad types that AdTypes.isTemplateType accepts. Other
        // ad types carry no template key at all.
        if (AdTypes.isTemplateType(config.getAdType())) {
            buildCommonParams.put(StringDecoder.decode(12943), adResult.getTemplateId());
        }
        buildCommonParams.put(StringDecoder.decode(5434), String.valueOf(adResult.getCacheStatus()));
        // The cache age accompanies only cache statuses 1 and 2. For a CoreAdInfo, several reports
        // later overwrite this same key with the orientation value from boolTable.
        if (adResult.getCacheStatus() == 1 || adResult.getCacheStatus() == 2) {
            buildCommonParams.put(StringDecoder.decode(87788), String.valueOf(adResult.getCacheAge()));
        }
        buildCommonParams.put(StringDecoder.decode(87789), String.valueOf(adResult.getLoadCount()));
        // Overwrites the config priority level written by buildCommonParams with the ad's own
        // priority.
        buildCommonParams.put(StringDecoder.decode(12947), String.valueOf(adResult.getPriority()));
        buildCommonParams.put(StringDecoder.decode(87790), String.valueOf(adResult.getOriginalType()));
        // A null session id leaves the key absent. Several reports remove this key again along
        // with the cache fields below.
        if (adResult.getSessionId() != null) {
            buildCommonParams.put(StringDecoder.decode(87791), adResult.getSessionId());
        }
        // These five cache and count fields are skipped only for buildFullParams. The load and
        // play reports that do not want the cache flag, count, expiry and session id remove those
        // keys afterwards instead.
        if (!skipCacheInfo) {
            buildCommonParams.put(StringDecoder.decode(87792), adResult.isCached() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            buildCommonParams.put(StringDecoder.decode(87793), String.valueOf(adResult.getCacheCount()));
            buildCommonParams.put(StringDecoder.decode(87794), String.valueOf(adResult.getExpireTime()));
            buildCommonParams.put(StringDecoder.decode(15372), String.valueOf(adResult.getLoadTimes()));
            buildCommonParams.put(StringDecoder.decode(87795), String.valueOf(adResult.getShowTimes()));
        }
        // Every internal caller passes a null task, so this adds nothing for them. Only
        // buildFullParams supplies a task, and then bundle root details are added without the
        // batch index.
        fillAdExtras(buildCommonParams, task, false);
        // Timing is applied last, adding request id, source, channel, region, retry and duration
        // fields from the ad's own timing object when it has one.
        fillPlayStats(buildCommonParams, adResult.getTiming());
        return buildCommonParams;
    }

    /**
     * Extends the ad params with load-tracker and track-info counters. tracker and
     * adResult.getTrackInfo() must both be non-null, since both are dereferenced without checks.
     */
    private static Map<String, String> buildLoadParams(AdResult adResult, LoadTracker tracker) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        AdResult.TrackInfo trackInfo = adResult.getTrackInfo();
        buildAdParams.put(StringDecoder.decode(87796), String.valueOf(tracker.getRetryCount()));
        buildAdParams.put(StringDecoder.decode(87797), String.valueOf(tracker.getTimeout()));
        buildAdParams.put(StringDecoder.decode(87798), String.valueOf(trackInfo.getLoadedCount()));
        buildAdParams.put(StringDecoder.decode(3537), String.valueOf(tracker.getStage()));
        buildAdParams.put(StringDecoder.decode(87799), String.valueOf(tracker.getCachedAdCount()));
        buildAdParams.put(StringDecoder.decode(87800), String.valueOf(trackInfo.getPendingCount()));
        buildAdParams.put(StringDecoder.decode(87801), tracker.isPreload() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        buildAdParams.put(StringDecoder.decode(83397), String.valueOf(tracker.getQueuePriority()));
        buildAdParams.put(StringDecoder.decode(87802), String.valueOf(tracker.getMode()));
        buildAdParams.put(StringDecoder.decode(97), tracker.getUrl());
        Map<String, String> extras = tracker.getExtras();
        if (extras != null) {
            // Tracker extras are merged last, so any extra whose key matches an earlier field
            // replaces that field's value.
            buildAdParams.putAll(extras);
        }
        return buildAdParams;
    }

    /**
     * Reports two RootDetector readings, the build information and the system properties, as one
     * event with no ad context.
     */
    public static void reportSdkInit() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(17364), RootDetector.getBuildInfo());
        hashMap.put(StringDecoder.decode(87803), RootDetector.getSystemProperties());
        sendEvent(StringDecoder.decode(87804), hashMap);
    }

    /**
     * Sends a scene, a count and a cost time as a standalone event with no ad fields. A random
     * request id is attached at flush time.
     */
    public static void reportCountTime(int scene, int count, long costTime) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(183), String.valueOf(scene));
        hashMap.put(StringDecoder.decode(27870), String.valueOf(count));
        hashMap.put(StringDecoder.decode(87805), String.valueOf(costTime));
        sendEvent(StringDecoder.decode(87806), hashMap);
    }

    /**
     * Delegates with a null ad, so the event carries only error code, sub code and message plus
     * the generated request id.
     */
    public static void reportFailure(int errorCode, int subCode, String message) {
        reportAdText(null, errorCode, subCode, message);
    }

    /**
     * Records a type with its start and end times as given. No duration is derived and no check is
     * made that end is after start.
     */
    public static void reportRange(int type, long startTime, long endTime) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(13948), String.valueOf(type));
        hashMap.put(StringDecoder.decode(26344), String.valueOf(startTime));
        hashMap.put(StringDecoder.decode(644), String.valueOf(endTime));
        sendEvent(StringDecoder.decode(87807), hashMap);
    }

    /**
     * Sends a byte total together with total, success, failed and skipped counts. The counts are
     * not checked to add up.
     */
    public static void reportSizes(long totalSize, int total, int success, int failed, int skipped) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(15515), String.valueOf(totalSize));
        hashMap.put(StringDecoder.decode(87808), String.valueOf(total));
        hashMap.put(StringDecoder.decode(87809), String.valueOf(success));
        hashMap.put(StringDecoder.decode(87810), String.valueOf(failed));
        hashMap.put(StringDecoder.decode(87811), String.valueOf(skipped));
        sendEvent(StringDecoder.decode(87812), hashMap);
    }

    /**
     * Builds the ParamMap directly with typed puts and calls flushEvent, bypassing sendEvent. It
     * shares its event name with reportVideoEvent and is told apart by the decode(1183) value
     * under 87813. firstTime is encoded as 1 or 2 here, whereas reportSdkEvent uses 1 or 0.
     */
    public static void reportPlayEvent(long costTime, int errorCode, int subCode, String message, int retryTimes, boolean firstTime, int netType, String detail) {
        ParamMap paramMap = new ParamMap(StringDecoder.decode(75113));
        paramMap.putString(StringDecoder.decode(87813), StringDecoder.decode(1183));
        paramMap.putLong(StringDecoder.decode(87805), costTime);
        paramMap.putInt(StringDecoder.decode(87814), errorCode);
        paramMap.putInt(StringDecoder.decode(87815), subCode);
        paramMap.putString(StringDecoder.decode(210), message);
        paramMap.putInt(StringDecoder.decode(568), retryTimes);
        paramMap.putString(StringDecoder.decode(87816), String.valueOf(firstTime ? 1 : 2));
        paramMap.putString(StringDecoder.decode(27870), String.valueOf(netType));
        if (!TextUtils.isEmpty(detail)) {
            paramMap.putString(StringDecoder.decode(660), detail);
        }
        flushEvent(paramMap);
    }

    /**
     * The caller's extra map is serialized with JsonUtils2. The JSON entry is written only when
     * the serialized text is non-empty, so an empty or unserializable map adds nothing.
     */
    public static void reportClickEvent(long costTime, int step, String detail, String url, Map<String, String> map) {
        ParamMap paramMap = new ParamMap(StringDecoder.decode(87817));
        paramMap.putString(StringDecoder.decode(7303), StringDecoder.decode(412));
        paramMap.putLong(StringDecoder.decode(87805), costTime);
        paramMap.putInt(StringDecoder.decode(2512), step);
        // The app state comes from ContextHolder at the moment of reporting, not from when the
        // click happened.
        paramMap.putInt(StringDecoder.decode(87818), ContextHolder.getAppState());
        if (!TextUtils.isEmpty(detail)) {
            paramMap.putString(StringDecoder.decode(660), detail);
        }
        paramMap.putString(StringDecoder.decode(26384), url);
        String jsonString = JsonUtils2.toJsonString(map);
        if (!TextUtils.isEmpty(jsonString)) {
            paramMap.putString(StringDecoder.decode(87819), jsonString);
        }
        flushEvent(paramMap);
    }

    /**
     * Shares the event name with reportPlayEvent but writes decode(21) under 87813 to mark the
     * video variant. The startTime key 12865 is the one buildCommonParams uses for the config id.
     * No common params are built here, so the two do not meet.
     */
    public static void reportVideoEvent(long startTime, long costTime, boolean fromNetwork, int retryTimes, boolean firstTime, int netType, String detail) {
        ParamMap paramMap = new ParamMap(StringDecoder.decode(75113));
        paramMap.putString(StringDecoder.decode(87813), StringDecoder.decode(21));
        paramMap.putLong(StringDecoder.decode(12865), startTime);
        paramMap.putLong(StringDecoder.decode(87805), costTime);
        // This flag is inverted relative to most others: fromNetwork true stores decode(1183) and
        // false stores decode(21).
        paramMap.putString(StringDecoder.decode(87820), fromNetwork ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        paramMap.putInt(StringDecoder.decode(568), retryTimes);
        paramMap.putString(StringDecoder.decode(87816), String.valueOf(firstTime ? 1 : 2));
        paramMap.putString(StringDecoder.decode(27870), String.valueOf(netType));
        if (!TextUtils.isEmpty(detail)) {
            paramMap.putString(StringDecoder.decode(660), detail);
        }
        paramMap.putInt(StringDecoder.decode(87818), ContextHolder.getAppState());
        flushEvent(paramMap);
    }

    /**
     * reportShowEvent and reportEndEvent share one event name and differ by the 87813 value:
     * decode(1183) here, decode(21) in reportEndEvent.
     */
    public static void reportShowEvent(long costTime, boolean cached, String url, int errorCode, String message) {
        ParamMap paramMap = new ParamMap(StringDecoder.decode(87821));
        paramMap.putString(StringDecoder.decode(87813), StringDecoder.decode(1183));
        paramMap.putLong(StringDecoder.decode(87805), costTime);
        paramMap.putString(StringDecoder.decode(10727), cached ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        paramMap.putString(StringDecoder.decode(97), url);
        paramMap.putInt(StringDecoder.decode(87814), errorCode);
        paramMap.putString(StringDecoder.decode(210), message);
        flushEvent(paramMap);
    }

    /**
     * Carries a completed flag in place of the error fields of reportShowEvent. The cached and
     * completed flags use the usual decode(21) for true.
     */
    public static void reportEndEvent(long costTime, boolean cached, String url, boolean completed) {
        ParamMap paramMap = new ParamMap(StringDecoder.decode(87821));
        paramMap.putString(StringDecoder.decode(87813), StringDecoder.decode(21));
        paramMap.putLong(StringDecoder.decode(87805), costTime);
        paramMap.putString(StringDecoder.decode(10727), cached ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        paramMap.putString(StringDecoder.decode(11705), completed ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        paramMap.putString(StringDecoder.decode(97), url);
        flushEvent(paramMap);
    }

    /**
     * Reports one ad request. A BundleLoadTask is described by its request config, bundle counts
     * and the first ad's fields. Any other task is described by the full params of its single ad
     * plus media, orientation, creative and view details. After either branch the same trailing
     * fields are added: placement, scene, timings, app state, load type, cache markers, battery,
     * report-context stats and the optional indices. The value -1 marks an absent view width,
     * height or visible ratio, and a negative showIndex or retryIndex is omitted.
     */
    public static void reportAdRequest(Context context, LoadTask task, String placement, String scene, int sceneType, long requestTime, long loadTime, long costTime, int viewWidth, int viewHeight, int visibleRatio, int showIndex, int retryIndex) {
        ResultHolder stats = null;
        Map<String, String> buildAdParams;
        if (task instanceof BundleLoadTask) {
            BundleLoadTask bundleTask = (BundleLoadTask) task;
            // The bundle branch never calls buildAdParams. Its ad id, format and creative type
            // come from fillAdBaseInfo's first-ad fields, because withFirstAd is true.
            buildAdParams = buildCommonParams(task.getRequest().getConfig());
            fillAdBaseInfo(buildAdParams, bundleTask, true);
            buildAdParams.put(StringDecoder.decode(87825), String.valueOf(bundleTask.getSlotCount()));
            buildAdParams.put(StringDecoder.decode(87826), String.valueOf(bundleTask.batchIndex));
            buildAdParams.put(StringDecoder.decode(87827), String.valueOf(bundleTask.completed ? 1 : 0));
            // A bundle may have no current ad yet, so the creative URL and track info are added
            // only when getAd() returns one.
            AdResult adResult = bundleTask.getAd();
            if (adResult != null) {
                buildAdParams.put(StringDecoder.decode(87824), adResult.getCreativeUrl());
                if (adResult.getTrackInfo() != null) {
                    if (!TextUtils.isEmpty(adResult.getTrackInfo().getRequestUrl())) {
                        buildAdParams.put(StringDecoder.decode(87823), adResult.getTrackInfo().getRequestUrl());
                    }
                    if (!TextUtils.isEmpty(adResult.getTrackInfo().getResponseId())) {
                        buildAdParams.put(StringDecoder.decode(87822), adResult.getTrackInfo().getResponseId());
                    }
                }
            }
        } else {
            // The non-bundle branch requires task.getAd() to be non-null, since buildAdParams and
            // getOptions dereference it.
            AdResult adResult = task.getAd();
            buildAdParams = buildAdParams(adResult, null, false);
            AdConfig3 options = adResult.getOptions();
            if (options != null) {
                // The option is read with a default of 1, so an option set that lacks the decoded
                // key still reports 1 instead of omitting the field.
                buildAdParams.put(StringDecoder.decode(87828), String.valueOf(options.getIntOrDefault(StringDecoder.decode(52650), 1)));
            }
            boolean isCoreAd = adResult instanceof CoreAdInfo;
            if (isCoreAd) {
                CoreAdInfo coreAdInfo = (CoreAdInfo) adResult;
                MediaSize mediaSize = coreAdInfo.getMediaSize();
                if (mediaSize != null) {
                    buildAdParams.put(StringDecoder.decode(87773), StringUtils2.format(StringDecoder.decode(87772), new Object[]{mediaSize.width, mediaSize.height}));
                }
                int renderFlags = coreAdInfo.getRenderFlags();
                if (renderFlags != 0) {
                    buildAdParams.put(StringDecoder.decode(87829), String.valueOf(renderFlags));
                }
                // Row 1 is chosen for landscape and column 1 for full screen; a landscape ad that
                // is not full screen, for example, picks boolTable[1][0]. This key is the same one
                // buildAdParams uses for the cache age, so the orientation value replaces it.
                buildAdParams.put(StringDecoder.decode(87788), boolTable[coreAdInfo.isLandscape() ? 1 : 0][coreAdInfo.isFullScreen() ? 1 : 0]);
                if (coreAdInfo.getCreativeType() == 2) {
                    buildAdParams.put(StringDecoder.decode(87830), String.valueOf(coreAdInfo.getInteractionType()));
                    buildAdParams.put(StringDecoder.decode(87831), String.valueOf(coreAdInfo.getEndCardType()));
                    // Deeplink presence, as 1 or 0, and deeplink status are added only for
                    // interaction type 2 inside creative type 2.
                    if (coreAdInfo.getInteractionType() == 2) {
                        buildAdParams.put(StringDecoder.decode(87832), String.valueOf(!StringUtils2.isEmpty(coreAdInfo.getDeeplinkUrl()) ? 1 : 0));
                        buildAdParams.put(StringDecoder.decode(87833), String.valueOf(coreAdInfo.getDeeplinkStatus()));
                    }
                    buildAdParams.put(StringDecoder.decode(87834), String.valueOf(coreAdInfo.getClickArea()));
                }
                buildAdParams.put(StringDecoder.decode(40546), coreAdInfo.getAdStyle());
                // These three helpers each add a counter only when it is positive, so ads with no
                // impressions, click times or skips carry no such keys.
                fillAdCounts(adResult, buildAdParams);
                fillAdBlockCount(adResult, buildAdParams);
                fillAdSkipCount(adResult, buildAdParams);
            }
            if (!TextUtils.isEmpty(adResult.getCreativeUrl())) {
                buildAdParams.put(StringDecoder.decode(87824), adResult.getCreativeUrl());
            }
            if (adResult.getTrackInfo() != null) {
                if (!TextUtils.isEmpty(adResult.getTrackInfo().getRequestUrl())) {
                    buildAdParams.put(StringDecoder.decode(87823), adResult.getTrackInfo().getRequestUrl());
                }
                if (!TextUtils.isEmpty(adResult.getTrackInfo().getResponseId())) {
                    buildAdParams.put(StringDecoder.decode(87822), adResult.getTrackInfo().getResponseId());
                }
            }
            // Adds the landing type only for render types 3 or 4 with creative type 2. The render
            // type 2 ads handled just below never qualify.
            fillAdTypeInfo(buildAdParams, adResult);
            // View measurements apply only to a CoreAdInfo with render type 2 and creative type 1
            // or 2. Within that, each value of -1 is left out on its own.
            if (isCoreAd && adResult.getRenderType() == 2 && (adResult.getCreativeType() == 2 || adResult.getCreativeType() == 1)) {
                if (viewWidth != -1) {
                    buildAdParams.put(StringDecoder.decode(87835), String.valueOf(viewWidth));
                }
                if (viewHeight != -1) {
                    buildAdParams.put(StringDecoder.decode(87836), String.valueOf(viewHeight));
                }
                if (visibleRatio != -1) {
                    buildAdParams.put(StringDecoder.decode(87837), String.valueOf(visibleRatio));
                }
            }
        }
        // Written after both branches, so bundle and single-ad requests carry the same placement
        // and scene keys.
        buildAdParams.put(StringDecoder.decode(19875), placement);
        PairPutter.put(buildAdParams, StringDecoder.decode(4745), scene, sceneType, StringDecoder.decode(19876));
        buildAdParams.put(StringDecoder.decode(87838), String.valueOf(requestTime));
        buildAdParams.put(StringDecoder.decode(19877), String.valueOf(loadTime));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(task.getLoadType()));
        // A cache type or cache state of 0 is treated as unset and omitted. Any other value,
        // including negatives, is written.
        int cacheType = task.cacheType;
        if (cacheType != 0) {
            buildAdParams.put(StringDecoder.decode(87839), String.valueOf(cacheType));
        }
        int cacheState = task.cacheState;
        if (cacheState != 0) {
            buildAdParams.put(StringDecoder.decode(87840), String.valueOf(cacheState));
        }
        AdSettings2 adSettings2 = AdManager.settings;
        // Battery plug state, level and voltage are sent only when settings exist and feature
        // switch 15 is on. A null battery reading from SystemInfo skips them as well.
        if (adSettings2 != null && adSettings2.getFeatureSwitches().isEnabled(15)) {
            AdDimensions batteryState = SystemInfo.getBatteryState(context);
            if (batteryState != null) {
                buildAdParams.put(StringDecoder.decode(26380), String.valueOf(batteryState.plugged));
                buildAdParams.put(StringDecoder.decode(26381), String.valueOf(batteryState.level));
                buildAdParams.put(StringDecoder.decode(26382), String.valueOf(batteryState.voltage));
            }
        }
        // Report-context stats, if present, add a marker plus show, click and close counts. A null
        // context or null stats adds none of these keys.
        ReportContext reportContext = task.getReportContext();
        if (reportContext != null) {
            stats = reportContext.stats;
        }
        if (stats != null) {
            buildAdParams.put(StringDecoder.decode(87841), StringDecoder.decode(21));
            buildAdParams.put(StringDecoder.decode(87842), String.valueOf(stats.showCount));
            buildAdParams.put(StringDecoder.decode(87843), String.valueOf(stats.clickCount));
            buildAdParams.put(StringDecoder.decode(87844), String.valueOf(stats.closeCount));
        }
        if (showIndex >= 0) {
            buildAdParams.put(StringDecoder.decode(87845), String.valueOf(showIndex));
        }
        if (retryIndex >= 0) {
            buildAdParams.put(StringDecoder.decode(26401), String.valueOf(retryIndex));
        }
        sendEvent(StringDecoder.decode(19880), buildAdParams);
    }

    /**
     * Reports an impression. task must be non-null because its root is read immediately, and
     * adResult.getTrackInfo() and impressionInfo must be non-null too. A bundle root adds slot
     * count, batch index and completion as 1 or 0 before the per-impression fields.
     */
    public static void reportAdImpression(Context context, AdResult adResult, String scene, String action, String trigger, int triggerType, int interactType, ImpressionInfo impressionInfo, long costTime, int viewWidth, int viewHeight, LoadTask task, String requestUrl) {
        ResultHolder stats = null;
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        LoadTask rootTask = task.getRoot();
        if (rootTask instanceof BundleLoadTask) {
            BundleLoadTask bundleTask = (BundleLoadTask) rootTask;
            buildAdParams.put(StringDecoder.decode(87825), String.valueOf(bundleTask.getSlotCount()));
            buildAdParams.put(StringDecoder.decode(87826), String.valueOf(bundleTask.batchIndex));
            buildAdParams.put(StringDecoder.decode(87827), String.valueOf(bundleTask.completed ? 1 : 0));
        }
        buildAdParams.put(StringDecoder.decode(4745), scene);
        buildAdParams.put(StringDecoder.decode(32676), action);
        // The trigger string and its integer type are written together by PairPutter under two
        // keys.
        PairPutter.put(buildAdParams, StringDecoder.decode(87846), trigger, triggerType, StringDecoder.decode(87847));
        buildAdParams.put(StringDecoder.decode(87848), String.valueOf(interactType));
        buildAdParams.put(StringDecoder.decode(87849), String.valueOf(adResult.getTrackInfo().getTrackStatus()));
        buildAdParams.put(StringDecoder.decode(87850), String.valueOf(impressionInfo.source));
        buildAdParams.put(StringDecoder.decode(87851), String.valueOf(impressionInfo.width));
        buildAdParams.put(StringDecoder.decode(87852), String.valueOf(impressionInfo.height));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo coreAdInfo = (CoreAdInfo) adResult;
            MediaSize mediaSize = coreAdInfo.getMediaSize();
            if (mediaSize != null) {
                buildAdParams.put(StringDecoder.decode(87773), StringUtils2.format(StringDecoder.decode(87772), new Object[]{mediaSize.width, mediaSize.height}));
            }
            int renderFlags = coreAdInfo.getRenderFlags();
            if (renderFlags != 0) {
                buildAdParams.put(StringDecoder.decode(87829), String.valueOf(renderFlags));
            }
            // The time since shown is SystemClock.elapsedRealtime() minus shownAt. For example,
            // shownAt 5000 and now 8000 give 3000. It is meaningful only when shownAt came from
            // the same clock, and a shownAt of 0 or below is skipped.
            long shownAt = coreAdInfo.getShownAt();
            if (shownAt > 0) {
                buildAdParams.put(StringDecoder.decode(87853), String.valueOf(SystemClock.elapsedRealtime() - shownAt));
            }
            int clickCount = coreAdInfo.getClickCount();
            // The click count is added only for interactType 11 and a positive count. Other
            // interaction types omit it even when clicks were counted.
            if (interactType == 11 && clickCount > 0) {
                buildAdParams.put(StringDecoder.decode(84426), String.valueOf(clickCount));
            }
            if (coreAdInfo.getCreativeType() == 2) {
                buildAdParams.put(StringDecoder.decode(87834), String.valueOf(coreAdInfo.getClickArea()));
            }
            // fillAdPlayCount, which writes the close count, is called here and in
            // reportAdInteraction but not in reportAdRequest.
            fillAdCounts(adResult, buildAdParams);
            fillAdBlockCount(adResult, buildAdParams);
            fillAdPlayCount(adResult, buildAdParams);
            fillAdSkipCount(adResult, buildAdParams);
        }
        AdSettings2 adSettings2 = AdManager.settings;
        if (adSettings2 != null && adSettings2.getFeatureSwitches().isEnabled(15)) {
            AdDimensions batteryState = SystemInfo.getBatteryState(context);
            if (batteryState != null) {
                buildAdParams.put(StringDecoder.decode(26380), String.valueOf(batteryState.plugged));
                buildAdParams.put(StringDecoder.decode(26381), String.valueOf(batteryState.level));
                buildAdParams.put(StringDecoder.decode(26382), String.valueOf(batteryState.voltage));
            }
        }
        buildAdParams.put(StringDecoder.decode(87854), String.valueOf(viewWidth));
        buildAdParams.put(StringDecoder.decode(87855), String.valueOf(viewHeight));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(task.getLoadType()));
        int cacheType = task.cacheType;
        if (cacheType != 0) {
            buildAdParams.put(StringDecoder.decode(87839), String.valueOf(cacheType));
        }
        // The task's display count is written unconditionally, unlike the cache type above, which
        // is skipped when 0.
        buildAdParams.put(StringDecoder.decode(87856), String.valueOf(task.displayCount));
        fillAdTypeInfo(buildAdParams, adResult);
        // Passing true makes fillAdExtras write the batch index again for a bundle root, with the
        // same value written a few lines above.
        fillAdExtras(buildAdParams, task, true);
        // The request URL comes from the argument here, whereas reportAdRequest takes it from the
        // ad's track info.
        if (!TextUtils.isEmpty(requestUrl)) {
            buildAdParams.put(StringDecoder.decode(87823), requestUrl);
        }
        if (!TextUtils.isEmpty(adResult.getTrackInfo().getResponseId())) {
            buildAdParams.put(StringDecoder.decode(87822), adResult.getTrackInfo().getResponseId());
        }
        if (!TextUtils.isEmpty(adResult.getTrackInfo().getMediationId())) {
            buildAdParams.put(StringDecoder.decode(87857), adResult.getTrackInfo().getMediationId());
        }
        if (!TextUtils.isEmpty(adResult.getCreativeUrl())) {
            buildAdParams.put(StringDecoder.decode(87824), adResult.getCreativeUrl());
        }
        ReportContext reportContext = task.getReportContext();
        if (reportContext != null) {
            stats = reportContext.stats;
        }
        // Impression stats report the previous ad id, whether the result was reused and the
        // previous slot. This is a different set from the counters that reportAdRequest and
        // reportAdDetail read.
        if (stats != null) {
            buildAdParams.put(StringDecoder.decode(87841), StringDecoder.decode(21));
            buildAdParams.put(StringDecoder.decode(87858), stats.lastAdId);
            buildAdParams.put(StringDecoder.decode(87859), !stats.reused ? StringDecoder.decode(1183) : StringDecoder.decode(21));
            buildAdParams.put(StringDecoder.decode(87860), stats.lastSlot);
        }
        sendEvent(StringDecoder.decode(87861), buildAdParams);
    }

    /**
     * Sends app and device identity fields as one event. PairMapFactory seeds the map with the
     * first two pairs and the rest are put one by one.
     */
    public static void reportConfigChange(String appId, String packageName, String channel, String appVersion, String model, String brand, String osVersion, String sdkVersion, String deviceId, String language, String country) {
        Map<String, String> params = PairMapFactory.create(StringDecoder.decode(87862), appId, StringDecoder.decode(87863), channel);
        params.put(StringDecoder.decode(87864), appVersion);
        params.put(StringDecoder.decode(87865), packageName);
        params.put(StringDecoder.decode(87866), model);
        params.put(StringDecoder.decode(87867), brand);
        params.put(StringDecoder.decode(7628), osVersion);
        params.put(StringDecoder.decode(7627), sdkVersion);
        params.put(StringDecoder.decode(87868), deviceId);
        params.put(StringDecoder.decode(87869), language);
        params.put(StringDecoder.decode(87870), country);
        sendEvent(StringDecoder.decode(87871), params);
    }

    /**
     * Reports one network or SDK call, with its URL, host, outcome, timing, HTTP-style status,
     * content type and retry count. It adds a mode summary built from the four AdPrefs modes,
     * source and region, cache markers and optional app info. A random request id is attached at
     * flush time, because nothing here sets one.
     */
    public static void reportSdkEvent(String url, String host, boolean success, long costTime, int statusCode, String contentType, boolean firstTime, int retryCount, String source, String channel, String region, String detail, boolean fromCache, boolean preloaded, int cacheLevel, String cacheKey, AppInfo appInfo) {
        Map<String, String> params = PairMapFactory.create(StringDecoder.decode(97), url, StringDecoder.decode(79165), host);
        params.put(StringDecoder.decode(87813), !success ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        params.put(StringDecoder.decode(87805), String.valueOf(costTime));
        params.put(StringDecoder.decode(79166), String.valueOf(statusCode));
        params.put(StringDecoder.decode(79167), String.valueOf(contentType));
        // firstTime is 1 or 0 here, whereas the play and video events use 1 or 2.
        params.put(StringDecoder.decode(87816), String.valueOf(firstTime ? 1 : 0));
        params.put(StringDecoder.decode(6382), String.valueOf(retryCount));
        int modeA = AdPrefs.getModeA();
        int modeB = AdPrefs.getModeB();
        int modeC = AdPrefs.getModeC();
        int modeD = AdPrefs.getModeD();
        // The mode block runs when any mode is nonzero. Each mode equal to 1 adds its token, and
        // the separator is placed only between tokens. With modeA 1 and modeC 1, the text is token
        // 45482, the separator, then token 52531. A mode of 2 enters the block but adds no token,
        // so the text can be empty while the marker below is still set.
        if (!(modeA == 0 && modeB == 0 && modeC == 0 && modeD == 0)) {
            String modes = modeA == 1 ? StringDecoder.decode(45482) : "";
            String separator = StringDecoder.decode(4383);
            if (modeB == 1) {
                // The separator is chosen from the current length, so the first token written gets
                // none, whichever mode it comes from.
                modes = BuilderJoiner.join(StringBuilderFactory.newStringBuilder(modes), modes.length() == 0 ? "" : separator, StringDecoder.decode(52530));
            }
            if (modeC == 1) {
                modes = BuilderJoiner.join(StringBuilderFactory.newStringBuilder(modes), modes.length() == 0 ? "" : separator, StringDecoder.decode(52531));
            }
            if (modeD == 1) {
                modes = BuilderJoiner.join(StringBuilderFactory.newStringBuilder(modes), modes.length() != 0 ? separator : "", StringDecoder.decode(52532));
            }
            params.put(StringDecoder.decode(6620), modes);
            params.put(StringDecoder.decode(87872), StringDecoder.decode(21));
        }
        params.put(StringDecoder.decode(19863), source);
        params.put(StringDecoder.decode(19864), channel);
        params.put(StringDecoder.decode(19865), region);
        if (!TextUtils.isEmpty(detail)) {
            params.put(StringDecoder.decode(660), detail);
        }
        params.put(StringDecoder.decode(7655), !fromCache ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        params.put(StringDecoder.decode(87873), !preloaded ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        params.put(StringDecoder.decode(87874), String.valueOf(cacheLevel));
        // The cache key is written only when non-empty.
        if (!TextUtils.isEmpty(cacheKey)) {
            params.put(StringDecoder.decode(87875), String.valueOf(cacheKey));
        }
        // App name, version and code are added only when appInfo is supplied.
        if (appInfo != null) {
            params.put(StringDecoder.decode(79169), appInfo.name);
            params.put(StringDecoder.decode(79170), appInfo.version);
            params.put(StringDecoder.decode(79171), String.valueOf(appInfo.code));
        }
        sendEvent(StringDecoder.decode(87876), params);
    }

    /**
     * The list is sent as its own toString() text, and only when CollectionUtil reports it
     * non-empty. The integer code is always written.
     */
    public static void reportListEvent(String status, List<String> list, String extra, int code) {
        Map<String, String> params = MapUtil.of(StringDecoder.decode(87813), status);
        if (!CollectionUtil.isEmpty(list)) {
            params.put(StringDecoder.decode(1256), list.toString());
        }
        if (!TextUtils.isEmpty(extra)) {
            params.put(StringDecoder.decode(162), extra);
        }
        params.put(StringDecoder.decode(87849), String.valueOf(code));
        sendEvent(StringDecoder.decode(87877), params);
    }

    /**
     * Wraps the map under the event name and goes through flushEvent, which fills in a request id
     * when the map lacks one.
     */
    private static void sendEvent(String eventName, Map<String, String> map) {
        ParamMap paramMap = new ParamMap(eventName);
        paramMap.putAll(map);
        flushEvent(paramMap);
    }

    /**
     * Reports a per-request detail summary. A null ad gives an empty start map. Otherwise the ad's
     * full params are used, with creative type, end card, interaction, deeplink and orientation
     * fields added. Slot id and ad type from the arguments are used only as fallbacks for keys
     * still missing. Request and session ids that are null are replaced by decode(1183), and the
     * remaining counters, flags and optional stats follow.
     */
    public static void reportAdDetail(String slotId, AdResult adResult, String adType, String requestId, String sessionId, int status, int errorCode, int subCode, String message, long totalCost, int cached, String cacheCount, int expireTime, int loadTimes, int showTimes, int retryTimes, boolean fromCache, boolean preloaded, int cacheLevel, String cacheKey, ReportContext reportContext) {
        ResultHolder stats = null;
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
            // Overwrites the original-type key that buildAdParams filled with
            // adResult.getOriginalType(), putting the creative type there instead.
            buildAdParams.put(StringDecoder.decode(87790), String.valueOf(adResult.getCreativeType()));
            if (adResult instanceof CoreAdInfo) {
                CoreAdInfo adInfo = (CoreAdInfo) adResult;
                if (adResult.getCreativeType() == 2) {
                    buildAdParams.put(StringDecoder.decode(87831), String.valueOf(adInfo.getEndCardType()));
                }
                if (adInfo.getCreativeType() == 2) {
                    buildAdParams.put(StringDecoder.decode(87830), String.valueOf(adInfo.getInteractionType()));
                }
                // Here deeplink presence depends only on interaction type 2, whatever the creative
                // type. reportAdRequest adds it only inside creative type 2.
                if (adInfo.getInteractionType() == 2) {
                    buildAdParams.put(StringDecoder.decode(87832), String.valueOf(!StringUtils2.isEmpty(adInfo.getDeeplinkUrl()) ? 1 : 0));
                }
                buildAdParams.put(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
                buildAdParams.put(StringDecoder.decode(87833), String.valueOf(adInfo.getDeeplinkStatus()));
            }
        }
        String slotKey = StringDecoder.decode(12938);
        // With an ad whose env is set, buildCommonParams already wrote the slot key, so the
        // argument is used only for a null ad or a null env, and only when non-empty.
        if (!buildAdParams.containsKey(slotKey) && !TextUtils.isEmpty(slotId)) {
            buildAdParams.put(slotKey, slotId);
        }
        String adTypeKey = StringDecoder.decode(4750);
        if (!buildAdParams.containsKey(adTypeKey) && !TextUtils.isEmpty(adType)) {
            buildAdParams.put(adTypeKey, adType);
        }
        buildAdParams.put(StringDecoder.decode(12025), requestId == null ? StringDecoder.decode(1183) : requestId);
        PairPutter.put(buildAdParams, StringDecoder.decode(87791), sessionId == null ? StringDecoder.decode(1183) : sessionId, status, StringDecoder.decode(87813));
        buildAdParams.put(StringDecoder.decode(87814), String.valueOf(errorCode));
        buildAdParams.put(StringDecoder.decode(87815), String.valueOf(subCode));
        if (message != null) {
            buildAdParams.put(StringDecoder.decode(210), message);
        }
        buildAdParams.put(StringDecoder.decode(87878), String.valueOf(totalCost));
        // cacheCount is a String, so String.valueOf stores the text "null" when it is null, paired
        // with the integer cached flag.
        PairPutter.put(buildAdParams, StringDecoder.decode(87793), String.valueOf(cacheCount), cached, StringDecoder.decode(87792));
        buildAdParams.put(StringDecoder.decode(87794), String.valueOf(expireTime));
        buildAdParams.put(StringDecoder.decode(15372), String.valueOf(loadTimes));
        buildAdParams.put(StringDecoder.decode(87795), String.valueOf(showTimes));
        buildAdParams.put(StringDecoder.decode(87879), String.valueOf(retryTimes));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.put(StringDecoder.decode(7655), !fromCache ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        PairPutter.put(buildAdParams, StringDecoder.decode(87873), !preloaded ? StringDecoder.decode(1183) : StringDecoder.decode(21), cacheLevel, StringDecoder.decode(87874));
        if (!TextUtils.isEmpty(cacheKey)) {
            buildAdParams.put(StringDecoder.decode(87875), cacheKey);
        }
        // These stats fields are the request, fill and fail counts, the same three that
        // reportAdResult reads.
        if (reportContext != null) {
            stats = reportContext.stats;
        }
        if (stats != null) {
            buildAdParams.put(StringDecoder.decode(87841), StringDecoder.decode(21));
            buildAdParams.put(StringDecoder.decode(87880), String.valueOf(stats.requestCount));
            buildAdParams.put(StringDecoder.decode(87881), String.valueOf(stats.fillCount));
            buildAdParams.put(StringDecoder.decode(87882), String.valueOf(stats.failCount));
        }
        sendEvent(StringDecoder.decode(87883), buildAdParams);
    }

    /**
     * Sends the caller's map unchanged except for the request id that flushEvent may add.
     */
    public static void reportRaw(Map<String, String> map) {
        sendEvent(StringDecoder.decode(87884), map);
    }

    /**
     * Adds bundle details from the task's root. A null task, or a root that is not a
     * BundleLoadTask, adds nothing. The first ad's fields are never added here, because
     * withFirstAd is false. withBatchIndex adds the root's batch index.
     */
    public static void fillAdExtras(Map<String, String> map, LoadTask task, boolean withBatchIndex) {
        LoadTask rootTask;
        if (task != null) {
            rootTask = task.getRoot();
        } else {
            rootTask = null;
        }
        if (rootTask instanceof BundleLoadTask) {
            BundleLoadTask bundleTask = (BundleLoadTask) rootTask;
            fillAdBaseInfo(map, bundleTask, false);
            if (withBatchIndex) {
                map.put(StringDecoder.decode(87826), String.valueOf(bundleTask.batchIndex));
            }
        }
    }

    /**
     * Adds the bid ad's slot, placement, format and creative when the request has one. A
     * MultiBiddingRequest also adds its bidder count. These are the same four keys that
     * reportAdAction, reportAdStatus and reportAdPopup write directly.
     */
    private static void fillBidInfo(Map<String, String> map, BiddingRequest request) {
        AdResult bidAd = request.getBidAd();
        if (bidAd != null) {
            map.put(StringDecoder.decode(87885), bidAd.getAdSlotId());
            map.put(StringDecoder.decode(87886), bidAd.getPlacementId());
            map.put(StringDecoder.decode(87887), String.valueOf(bidAd.getAdFormat()));
            map.put(StringDecoder.decode(87888), bidAd.getCreativeId());
        }
        if (request instanceof MultiBiddingRequest) {
            map.put(StringDecoder.decode(87889), String.valueOf(((MultiBiddingRequest) request).getBidderCount()));
        }
    }

    /**
     * Adds bid info for bidding requests, then the bundle's ad count and filled count. With
     * withFirstAd it also copies the first ad's format, id and creative type, which skipped only
     * when the bundle has no first ad.
     */
    private static void fillAdBaseInfo(Map<String, String> map, BundleLoadTask bundleTask, boolean withFirstAd) {
        AdInfo2 request = bundleTask.getRequest();
        if (request instanceof BiddingRequest) {
            fillBidInfo(map, (BiddingRequest) request);
        }
        map.put(StringDecoder.decode(87890), String.valueOf(bundleTask.getAdCount()));
        map.put(StringDecoder.decode(87891), String.valueOf(bundleTask.getFilledCount()));
        AdResult firstAd = CollectionUtil.pickFirst(bundleTask.getAds());
        if (withFirstAd && firstAd != null) {
            map.put(StringDecoder.decode(5030), String.valueOf(firstAd.getAdFormat()));
            map.put(StringDecoder.decode(15784), firstAd.getAdId());
            map.put(StringDecoder.decode(87779), String.valueOf(firstAd.getCreativeType()));
        }
    }

    /**
     * Applies only to a CoreAdInfo with render type 3 or 4 and creative type 2. The landing URL
     * follows only for landing type 3 and only when non-empty.
     */
    private static void fillAdTypeInfo(Map<String, String> map, AdResult adResult) {
        if ((adResult instanceof CoreAdInfo) && (adResult.getRenderType() == 3 || adResult.getRenderType() == 4) && adResult.getCreativeType() == 2) {
            CoreAdInfo coreAdInfo = (CoreAdInfo) adResult;
            int landingType = coreAdInfo.getLandingType();
            map.put(StringDecoder.decode(87892), String.valueOf(landingType));
            if (landingType == 3) {
                String landingUrl = coreAdInfo.getLandingUrl();
                if (!TextUtils.isEmpty(landingUrl)) {
                    map.put(StringDecoder.decode(87893), String.valueOf(landingUrl));
                }
            }
        }
    }

    /**
     * Reports a failed load. The failure marker decode(1183) is paired with the error code. Common
     * params come from the config, and the request supplies a fallback slot and ad type, request
     * type, trace and timing fields. Sub codes 800 and -13 add app config store diagnostics and
     * the packed mode bits. When request is non-null its timing must be non-null, since traceId is
     * read directly.
     */
    public static void reportAdLoad(AdConfig2 adConfig2, AdInfo2 request, int errorCode, int subCode, String message, int loadTimes, int showTimes, int fromCache, boolean preloaded, int cacheLevel, String cacheKey) {
        Map<String, String> buildCommonParams = buildCommonParams(adConfig2);
        PairPutter.put(buildCommonParams, StringDecoder.decode(87813), StringDecoder.decode(1183), errorCode, StringDecoder.decode(87814));
        buildCommonParams.put(StringDecoder.decode(87815), String.valueOf(subCode));
        buildCommonParams.put(StringDecoder.decode(210), message);
        if (request != null) {
            String slotKey = StringDecoder.decode(12938);
            // The request's slot and ad type fill in only when the config gave no slot key, which
            // happens when adConfig2 was null.
            if (!buildCommonParams.containsKey(slotKey)) {
                buildCommonParams.put(slotKey, request.getRequestSlotId());
                buildCommonParams.put(StringDecoder.decode(4750), String.valueOf(request.getRequestAdType()));
            }
            buildCommonParams.put(StringDecoder.decode(87782), String.valueOf(request.requestType));
            String traceId = request.timing.traceId;
            if (!StringUtils2.isEmpty(traceId)) {
                buildCommonParams.put(StringDecoder.decode(52567), traceId);
            }
            AdRequest2 timing = request.timing;
            fillPlayStats(buildCommonParams, timing);
            // The cost is end minus start, clamped at 0. For example, start 1000 and end 1300 give
            // 300, while an unset end of 0 gives 0 rather than a negative value.
            buildCommonParams.put(StringDecoder.decode(87805), String.valueOf(Math.max(0L, timing.getEndTime() - timing.getStartTime())));
            if (request instanceof BiddingRequest) {
                fillBidInfo(buildCommonParams, (BiddingRequest) request);
            }
        }
        buildCommonParams.put(StringDecoder.decode(15372), String.valueOf(loadTimes));
        buildCommonParams.put(StringDecoder.decode(87795), String.valueOf(showTimes));
        PairPutter.put(buildCommonParams, StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()), fromCache, StringDecoder.decode(7655));
        PairPutter.put(buildCommonParams, StringDecoder.decode(87873), preloaded ? StringDecoder.decode(21) : StringDecoder.decode(1183), cacheLevel, StringDecoder.decode(87874));
        if (!TextUtils.isEmpty(cacheKey)) {
            buildCommonParams.put(StringDecoder.decode(87875), cacheKey);
        }
        // Only these two sub codes attach the switch, app, host and device ids from
        // AppConfigStore, plus the init status and packStatusBits().
        if (subCode == 800 || subCode == -13) {
            buildCommonParams.put(StringDecoder.decode(87894), String.valueOf(AppConfigStore.getSwitch()));
            buildCommonParams.put(StringDecoder.decode(83383), AppConfigStore.getAppId());
            buildCommonParams.put(StringDecoder.decode(83384), AppConfigStore.getHostId());
            buildCommonParams.put(StringDecoder.decode(87895), AppConfigStore.getDeviceId());
            buildCommonParams.put(StringDecoder.decode(26393), String.valueOf(InitStatus.current()));
            buildCommonParams.put(StringDecoder.decode(19855), String.valueOf(packStatusBits()));
        }
        sendEvent(StringDecoder.decode(75106), buildCommonParams);
    }

    /**
     * Reports a bid result with the failure marker decode(1183) and the error fields. The event
     * name is shared with reportAdResult. Bundle tasks use the request config and request timing.
     * Single tasks use the ad's params, ad timing, creative details and sub-ad list. Cache flag,
     * cache count, expiry and session keys from buildAdParams are removed, and the task's own
     * cache flags replace them when present.
     */
    public static void reportBidResult(LoadTask task, int errorCode, int subCode, String message) {
        Map<String, String> buildCommonParams;
        AdRequest2 timing;
        if (task instanceof BundleLoadTask) {
            AdInfo2 request = task.getRequest();
            buildCommonParams = buildCommonParams(request.getConfig());
            fillAdBaseInfo(buildCommonParams, (BundleLoadTask) task, true);
            if (request instanceof MultiBiddingRequest) {
                buildCommonParams.put(StringDecoder.decode(87826), String.valueOf(((MultiBiddingRequest) request).getRoundCount()));
            }
            timing = request.timing;
        } else {
            AdResult adResult = task.getAd();
            buildCommonParams = buildAdParams(adResult, null, false);
            timing = adResult.getTiming();
            if (adResult instanceof CoreAdInfo) {
                CoreAdInfo adInfo = (CoreAdInfo) adResult;
                // The interactive flag uses decode(1843) for true and decode(21) for false, a
                // different pair from the usual flags.
                buildCommonParams.put(StringDecoder.decode(31963), adInfo.isInteractive() ? StringDecoder.decode(1843) : StringDecoder.decode(21));
                String styleKey = StringDecoder.decode(40546);
                buildCommonParams.put(styleKey, adInfo.getAdStyle());
                buildCommonParams.put(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
                if (adInfo.getCreativeType() == 2) {
                    buildCommonParams.put(StringDecoder.decode(87830), String.valueOf(adInfo.getInteractionType()));
                    buildCommonParams.put(StringDecoder.decode(87831), String.valueOf(adInfo.getEndCardType()));
                    if (adInfo.getInteractionType() == 2) {
                        buildCommonParams.put(StringDecoder.decode(87832), String.valueOf(!StringUtils2.isEmpty(adInfo.getDeeplinkUrl()) ? 1 : 0));
                    }
                    buildCommonParams.put(styleKey, adInfo.getAdStyle());
                }
                // The ad count includes the main ad: two sub ads report 3. A null sub-ad list
                // leaves the key absent.
                if (adResult.getSubAds() != null) {
                    buildCommonParams.put(StringDecoder.decode(87896), String.valueOf(adResult.getSubAds().size() + 1));
                }
                fillAdCounts(adResult, buildCommonParams);
            }
            fillAdTypeInfo(buildCommonParams, adResult);
            fillAdList(buildCommonParams, adResult);
        }
        // Neither duration is clamped. With start 1000, end 1400 and finish 1500, the load cost is
        // 100 and the total is 500, while an unset finish time gives negative values.
        long loadCost = timing.getFinishTime() - timing.getEndTime();
        long totalCost = timing.getFinishTime() - timing.getStartTime();
        buildCommonParams.put(StringDecoder.decode(87813), StringDecoder.decode(1183));
        buildCommonParams.put(StringDecoder.decode(87805), String.valueOf(loadCost));
        buildCommonParams.put(StringDecoder.decode(87878), String.valueOf(totalCost));
        PairPutter.put(buildCommonParams, StringDecoder.decode(87814), String.valueOf(errorCode), subCode, StringDecoder.decode(87815));
        buildCommonParams.put(StringDecoder.decode(210), message);
        buildCommonParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        // Removes the cached flag, cache count, expiry and session id keys. The cache fields below
        // come from the task instead, and the session id is dropped.
        buildCommonParams.remove(StringDecoder.decode(87792));
        buildCommonParams.remove(StringDecoder.decode(87793));
        buildCommonParams.remove(StringDecoder.decode(87794));
        buildCommonParams.remove(StringDecoder.decode(87791));
        CacheFlags cacheFlags = task.getCacheFlags();
        if (cacheFlags != null) {
            buildCommonParams.put(StringDecoder.decode(7655), cacheFlags.fromCache ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            buildCommonParams.put(StringDecoder.decode(87873), !cacheFlags.preloaded ? StringDecoder.decode(1183) : StringDecoder.decode(21));
            buildCommonParams.put(StringDecoder.decode(87874), String.valueOf(cacheFlags.cacheLevel));
            String cacheKey = cacheFlags.cacheKey;
            if (!TextUtils.isEmpty(cacheKey)) {
                buildCommonParams.put(StringDecoder.decode(87875), cacheKey);
            }
        }
        sendEvent(StringDecoder.decode(19879), buildCommonParams);
    }

    /**
     * Reports a fill. For a bundle, common params plus first-ad fields are used, and fillSlotInfo
     * receives a null ad so no media size is added. For a single ad, the full params with media
     * size are used, plus render flags when nonzero.
     */
    public static void reportAdFill(LoadTask task, String placement, String scene, int sceneType) {
        Map<String, String> buildCommonParams;
        if (task instanceof BundleLoadTask) {
            buildCommonParams = buildCommonParams(task.getRequest().getConfig());
            fillAdBaseInfo(buildCommonParams, (BundleLoadTask) task, true);
            fillSlotInfo(buildCommonParams, null, placement, scene, sceneType);
        } else {
            AdResult adResult = task.getAd();
            buildCommonParams = buildAdParams(adResult, null, false);
            fillSlotInfo(buildCommonParams, adResult, placement, scene, sceneType);
            if (adResult instanceof CoreAdInfo) {
                int renderFlags = ((CoreAdInfo) adResult).getRenderFlags();
                if (renderFlags != 0) {
                    buildCommonParams.put(StringDecoder.decode(87829), String.valueOf(renderFlags));
                }
            }
        }
        sendEvent(StringDecoder.decode(19881), buildCommonParams);
    }

    /**
     * Mirrors reportBidResult under the same event name, but writes decode(21) under 87813 and a
     * success flag instead of error fields. It also appends the report-context request, fill and
     * fail counts. The timing object must be non-null in both branches.
     */
    public static void reportAdResult(LoadTask task, boolean success) {
        ResultHolder stats = null;
        Map<String, String> buildCommonParams;
        AdRequest2 timing;
        if (task instanceof BundleLoadTask) {
            AdInfo2 request = task.getRequest();
            buildCommonParams = buildCommonParams(request.getConfig());
            fillAdBaseInfo(buildCommonParams, (BundleLoadTask) task, true);
            if (request instanceof MultiBiddingRequest) {
                buildCommonParams.put(StringDecoder.decode(87826), String.valueOf(((MultiBiddingRequest) request).getRoundCount()));
            }
            timing = request.timing;
        } else {
            AdResult adResult = task.getAd();
            buildCommonParams = buildAdParams(adResult, null, false);
            timing = adResult.getTiming();
            if (adResult instanceof CoreAdInfo) {
                CoreAdInfo adInfo = (CoreAdInfo) adResult;
                buildCommonParams.put(StringDecoder.decode(31963), adInfo.isInteractive() ? StringDecoder.decode(1843) : StringDecoder.decode(21));
                String styleKey = StringDecoder.decode(40546);
                buildCommonParams.put(styleKey, adInfo.getAdStyle());
                buildCommonParams.put(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
                if (adInfo.getCreativeType() == 2) {
                    buildCommonParams.put(StringDecoder.decode(87830), String.valueOf(adInfo.getInteractionType()));
                    buildCommonParams.put(StringDecoder.decode(87831), String.valueOf(adInfo.getEndCardType()));
                    if (adInfo.getInteractionType() == 2) {
                        buildCommonParams.put(StringDecoder.decode(87832), String.valueOf(!StringUtils2.isEmpty(adInfo.getDeeplinkUrl()) ? 1 : 0));
                        buildCommonParams.put(StringDecoder.decode(87833), String.valueOf(adInfo.getDeeplinkStatus()));
                    }
                    buildCommonParams.put(styleKey, adInfo.getAdStyle());
                }
                if (adResult.getSubAds() != null) {
                    buildCommonParams.put(StringDecoder.decode(87896), String.valueOf(adResult.getSubAds().size() + 1));
                }
                fillAdCounts(adResult, buildCommonParams);
            }
            fillAdTypeInfo(buildCommonParams, adResult);
            fillAdList(buildCommonParams, adResult);
        }
        // Uses the same arithmetic as reportBidResult: finish minus end for the load cost and
        // finish minus start for the total, both unclamped.
        long loadCost = timing.getFinishTime() - timing.getEndTime();
        long totalCost = timing.getFinishTime() - timing.getStartTime();
        buildCommonParams.put(StringDecoder.decode(87813), StringDecoder.decode(21));
        buildCommonParams.put(StringDecoder.decode(87805), String.valueOf(loadCost));
        buildCommonParams.put(StringDecoder.decode(87878), String.valueOf(totalCost));
        buildCommonParams.put(StringDecoder.decode(12989), success ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        buildCommonParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildCommonParams.remove(StringDecoder.decode(87792));
        buildCommonParams.remove(StringDecoder.decode(87793));
        buildCommonParams.remove(StringDecoder.decode(87794));
        buildCommonParams.remove(StringDecoder.decode(87791));
        CacheFlags cacheFlags = task.getCacheFlags();
        if (cacheFlags != null) {
            buildCommonParams.put(StringDecoder.decode(7655), cacheFlags.fromCache ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            buildCommonParams.put(StringDecoder.decode(87873), cacheFlags.preloaded ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            buildCommonParams.put(StringDecoder.decode(87874), String.valueOf(cacheFlags.cacheLevel));
            String cacheKey = cacheFlags.cacheKey;
            if (!TextUtils.isEmpty(cacheKey)) {
                buildCommonParams.put(StringDecoder.decode(87875), cacheKey);
            }
        }
        ReportContext reportContext = task.getReportContext();
        if (reportContext != null) {
            stats = reportContext.stats;
        }
        if (stats != null) {
            buildCommonParams.put(StringDecoder.decode(87841), StringDecoder.decode(21));
            buildCommonParams.put(StringDecoder.decode(87880), String.valueOf(stats.requestCount));
            buildCommonParams.put(StringDecoder.decode(87881), String.valueOf(stats.fillCount));
            buildCommonParams.put(StringDecoder.decode(87882), String.valueOf(stats.failCount));
        }
        sendEvent(StringDecoder.decode(19879), buildCommonParams);
    }

    /**
     * Reports one fill step using the load-tracker params. step is optional, and when null it
     * leaves the step index and duration out. A null task reports the load type as
     * ViewVisibility.STATE_NONE, and fillAdExtras then adds nothing.
     */
    public static void reportFillResult(LoadTracker tracker, LoadTracker.Step step, long endTime, int result, AdResult adResult, LoadTask task, String requestUrl, String responseInfo) {
        Map<String, String> buildLoadParams = buildLoadParams(adResult, tracker);
        if (step != null) {
            buildLoadParams.put(StringDecoder.decode(2512), String.valueOf(step.getIndex()));
            buildLoadParams.put(StringDecoder.decode(87805), String.valueOf(step.getDuration()));
        }
        buildLoadParams.put(StringDecoder.decode(644), String.valueOf(endTime));
        buildLoadParams.put(StringDecoder.decode(87897), String.valueOf(result));
        int loadType = task == null ? ViewVisibility.STATE_NONE : task.getLoadType();
        buildLoadParams.put(StringDecoder.decode(79168), String.valueOf(loadType));
        if (!TextUtils.isEmpty(requestUrl)) {
            buildLoadParams.put(StringDecoder.decode(87898), requestUrl);
        }
        if (!TextUtils.isEmpty(responseInfo)) {
            buildLoadParams.put(StringDecoder.decode(87899), responseInfo);
        }
        fillAdExtras(buildLoadParams, task, false);
        sendEvent(StringDecoder.decode(87900), buildLoadParams);
    }

    /**
     * Unlike reportFillResult, step is dereferenced without a check here, so it must be non-null.
     * No end time, result or response info is included.
     */
    public static void reportFillFail(LoadTracker tracker, LoadTracker.Step step, AdResult adResult, LoadTask task, String requestUrl) {
        Map<String, String> buildLoadParams = buildLoadParams(adResult, tracker);
        buildLoadParams.put(StringDecoder.decode(2512), String.valueOf(step.getIndex()));
        buildLoadParams.put(StringDecoder.decode(87805), String.valueOf(step.getDuration()));
        int loadType = task == null ? ViewVisibility.STATE_NONE : task.getLoadType();
        buildLoadParams.put(StringDecoder.decode(79168), String.valueOf(loadType));
        if (!TextUtils.isEmpty(requestUrl)) {
            buildLoadParams.put(StringDecoder.decode(87898), requestUrl);
        }
        fillAdExtras(buildLoadParams, task, false);
        sendEvent(StringDecoder.decode(87901), buildLoadParams);
    }

    /**
     * Sends device settings as one JSON-derived value. It does nothing when the settings are null
     * or AdPrefs.isPromptNeeded() returns true. JSONObject.putOpt skips null values, so absent
     * settings leave their keys out. Any exception while building drops the whole event.
     */
    public static void reportSettings(DeviceSettings deviceSettings) {
        String str;
        if (deviceSettings == null || AdPrefs.isPromptNeeded()) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt(StringDecoder.decode(19859), deviceSettings.getModel());
            jSONObject.putOpt(StringDecoder.decode(19860), deviceSettings.getBrand());
            jSONObject.putOpt(StringDecoder.decode(87902), deviceSettings.getManufacturer());
            jSONObject.putOpt(StringDecoder.decode(87903), deviceSettings.getDevice());
            jSONObject.putOpt(StringDecoder.decode(7628), deviceSettings.getOsVersion());
            jSONObject.putOpt(StringDecoder.decode(7627), deviceSettings.getSdkVersion());
            jSONObject.putOpt(StringDecoder.decode(87869), deviceSettings.getLanguage());
            jSONObject.putOpt(StringDecoder.decode(87904), deviceSettings.getTimezone());
            jSONObject.putOpt(StringDecoder.decode(23062), deviceSettings.getScreenWidth());
            jSONObject.putOpt(StringDecoder.decode(87905), deviceSettings.getScreenHeight());
            jSONObject.putOpt(StringDecoder.decode(23057), deviceSettings.getDensity());
            jSONObject.putOpt(StringDecoder.decode(7382), deviceSettings.getCarrier());
            jSONObject.putOpt(StringDecoder.decode(1285), deviceSettings.getNetworkName());
            jSONObject.putOpt(StringDecoder.decode(87906), deviceSettings.isRooted() ? 1 : 0);
            jSONObject.putOpt(StringDecoder.decode(87907), String.valueOf(deviceSettings.getTotalMemory()));
            jSONObject.putOpt(StringDecoder.decode(31145), String.valueOf(deviceSettings.getFreeStorage()));
            jSONObject.putOpt(StringDecoder.decode(87908), deviceSettings.getCpuAbi());
            jSONObject.putOpt(StringDecoder.decode(17323), deviceSettings.isEmulator() ? 1 : 0);
            jSONObject.putOpt(StringDecoder.decode(87909), deviceSettings.isDebuggable() ? 1 : 0);
            jSONObject.putOpt(StringDecoder.decode(19010), deviceSettings.isVpnActive() ? 1 : 0);
            JSONObject extraInfo = deviceSettings.getExtraInfo();
            // Extra info is stored as its JSON text, or as an empty string when null, so this key
            // is always present in the object.
            jSONObject.putOpt(StringDecoder.decode(87910), extraInfo == null ? "" : extraInfo.toString());
            str = jSONObject.toString();
        } catch (Exception ignored) {
            str = null;
        }
        if (str == null) {
            return;
        }
        // The JSON text and a decoded argument go through StringHelper.fetchValue, and its result
        // becomes the event's single parameter.
        Map<String, String> params = MapUtil.of(StringDecoder.decode(184), StringHelper.fetchValue(str, StringDecoder.decode(26400)));
        sendEvent(StringDecoder.decode(87911), params);
    }

    /**
     * Adds app name, package name and store URL to the ad params, each only when non-empty and
     * only for a CoreAdInfo.
     */
    public static void reportAdInfo(AdResult adResult) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo adInfo = (CoreAdInfo) adResult;
            if (!TextUtils.isEmpty(adInfo.getAppName())) {
                buildAdParams.put(StringDecoder.decode(87912), adInfo.getAppName());
            }
            if (!TextUtils.isEmpty(adInfo.getPackageName())) {
                buildAdParams.put(StringDecoder.decode(87913), adInfo.getPackageName());
            }
            if (!TextUtils.isEmpty(adInfo.getStoreUrl())) {
                buildAdParams.put(StringDecoder.decode(87914), adInfo.getStoreUrl());
            }
        }
        sendEvent(StringDecoder.decode(87915), buildAdParams);
    }

    /**
     * Calls the provider directly instead of going through flushEvent, so no request id is
     * generated. It shares its event name with reportAdStatus and reportAdPopup, and is marked by
     * its own decode(21) flag under 87916.
     */
    public static void reportAdAction(AdResult adResult, int batchIndex) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adResult != null) {
            hashMap.put(StringDecoder.decode(87885), adResult.getAdSlotId());
            hashMap.put(StringDecoder.decode(87886), adResult.getPlacementId());
            hashMap.put(StringDecoder.decode(87887), String.valueOf(adResult.getAdFormat()));
            hashMap.put(StringDecoder.decode(87888), adResult.getCreativeId());
        }
        hashMap.put(StringDecoder.decode(87916), StringDecoder.decode(21));
        hashMap.put(StringDecoder.decode(87826), String.valueOf(batchIndex));
        AdvertisingSignalProvider.getInstance().report(StringDecoder.decode(87917), hashMap);
    }

    /**
     * The exposure type and value are added to the ad params, along with the impression,
     * click-times and skip counters when they are positive.
     */
    public static void reportAdExposure(AdResult adResult, int exposureType, int exposureValue) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87918), String.valueOf(exposureType));
        buildAdParams.put(StringDecoder.decode(87919), String.valueOf(exposureValue));
        if (adResult instanceof CoreAdInfo) {
            fillAdCounts(adResult, buildAdParams);
            fillAdBlockCount(adResult, buildAdParams);
            fillAdSkipCount(adResult, buildAdParams);
        }
        sendEvent(StringDecoder.decode(87920), buildAdParams);
    }

    /**
     * A null ad reports only the state, scene and size fields. Otherwise they are added to the
     * ad's full params.
     */
    public static void reportSlotState(AdResult adResult, int state, int scene, int width, int height, int visibleWidth, int visibleHeight) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87921), String.valueOf(state));
        buildAdParams.put(StringDecoder.decode(183), String.valueOf(scene));
        buildAdParams.put(StringDecoder.decode(87922), String.valueOf(width));
        buildAdParams.put(StringDecoder.decode(87923), String.valueOf(height));
        buildAdParams.put(StringDecoder.decode(87924), String.valueOf(visibleWidth));
        buildAdParams.put(StringDecoder.decode(87925), String.valueOf(visibleHeight));
        sendEvent(StringDecoder.decode(87926), buildAdParams);
    }

    /**
     * Uses the same null-ad handling as reportSlotState and sends a timer type, scene and cost.
     */
    public static void reportAdTimer(AdResult adResult, int timerType, int scene, long costTime) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87927), String.valueOf(timerType));
        buildAdParams.put(StringDecoder.decode(183), String.valueOf(scene));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        sendEvent(StringDecoder.decode(87928), buildAdParams);
    }

    /**
     * Like reportAdTimer, but it sends the raw start and end times instead of a computed cost.
     */
    public static void reportAdDuration(AdResult adResult, int timerType, int scene, long startTime, long endTime) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87927), String.valueOf(timerType));
        buildAdParams.put(StringDecoder.decode(183), String.valueOf(scene));
        buildAdParams.put(StringDecoder.decode(87929), String.valueOf(startTime));
        buildAdParams.put(StringDecoder.decode(87930), String.valueOf(endTime));
        sendEvent(StringDecoder.decode(87931), buildAdParams);
    }

    /**
     * A null ad gives an error-only event, which is the path reportFailure takes.
     */
    public static void reportAdText(AdResult adResult, int errorCode, int subCode, String message) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87814), String.valueOf(errorCode));
        buildAdParams.put(StringDecoder.decode(87815), String.valueOf(subCode));
        buildAdParams.put(StringDecoder.decode(210), message);
        sendEvent(StringDecoder.decode(87932), buildAdParams);
    }

    /**
     * Marks the status variant with decode(21) under 87933, where reportAdPopup uses decode(1183).
     * completed is written as the text true or false, unlike the 1 or 0 in reportAdRequest. A null
     * message becomes the text "null".
     */
    public static void reportAdStatus(AdResult adResult, int batchIndex, int adCount, String message, int slotCount, int code, boolean completed) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adResult != null) {
            hashMap.put(StringDecoder.decode(87885), adResult.getAdSlotId());
            hashMap.put(StringDecoder.decode(87886), adResult.getPlacementId());
            hashMap.put(StringDecoder.decode(87887), String.valueOf(adResult.getAdFormat()));
            hashMap.put(StringDecoder.decode(87888), adResult.getCreativeId());
        }
        hashMap.put(StringDecoder.decode(87933), StringDecoder.decode(21));
        hashMap.put(StringDecoder.decode(87826), String.valueOf(batchIndex));
        hashMap.put(StringDecoder.decode(87890), String.valueOf(adCount));
        hashMap.put(StringDecoder.decode(87825), String.valueOf(slotCount));
        hashMap.put(StringDecoder.decode(87934), String.valueOf(message));
        hashMap.put(StringDecoder.decode(87935), String.valueOf(code));
        hashMap.put(StringDecoder.decode(87827), String.valueOf(completed));
        AdvertisingSignalProvider.getInstance().report(StringDecoder.decode(87917), hashMap);
    }

    /**
     * The error code and message are added only when failed is true. The status integer is written
     * under the same key that holds the success marker elsewhere.
     */
    public static void reportAdDetailEvent(AdResult adResult, int clickCount, int status, String extra, long costTime, boolean failed, int errorCode, String message) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(84426), String.valueOf(clickCount));
        buildAdParams.put(StringDecoder.decode(87813), String.valueOf(status));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        if (!TextUtils.isEmpty(extra)) {
            buildAdParams.put(StringDecoder.decode(87936), extra);
        }
        if (failed) {
            buildAdParams.put(StringDecoder.decode(87814), String.valueOf(errorCode));
            buildAdParams.put(StringDecoder.decode(210), String.valueOf(message));
        }
        sendEvent(StringDecoder.decode(87937), buildAdParams);
    }

    /**
     * adResult must be non-null, since its creative URL is read directly. The step name and step
     * type are written together by PairPutter.
     */
    public static void reportAdStep(AdResult adResult, int stepType, int stepIndex, String stepName, String url) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        PairPutter.put(buildAdParams, StringDecoder.decode(87938), stepName, stepType, StringDecoder.decode(87939));
        buildAdParams.put(StringDecoder.decode(87940), String.valueOf(stepIndex));
        buildAdParams.put(StringDecoder.decode(87824), adResult.getCreativeUrl());
        buildAdParams.put(StringDecoder.decode(31607), url);
        sendEvent(StringDecoder.decode(87941), buildAdParams);
    }

    /**
     * Reports a play with decode(21) paired with the play type. For a CoreAdInfo it adds material
     * type, companion presence and orientation. The ad style is stored under the key that
     * buildAdParams can fill with the preload flag, replacing that value. The event name is shared
     * with reportAdBidCount, which pairs decode(1183) instead.
     */
    public static void reportAdPlay(AdResult adResult, int playType, long costTime) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        PairPutter.put(buildAdParams, StringDecoder.decode(87813), StringDecoder.decode(21), playType, StringDecoder.decode(15473));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo adInfo = (CoreAdInfo) adResult;
            buildAdParams.put(StringDecoder.decode(13729), String.valueOf(adInfo.getMaterialType()));
            buildAdParams.put(StringDecoder.decode(87781), adInfo.getAdStyle());
            buildAdParams.put(StringDecoder.decode(87942), String.valueOf(adInfo.getCompanion() != null ? 1 : 0));
            buildAdParams.put(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
        }
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        // Drops the cached flag, cache count, expiry and session keys inherited from
        // buildAdParams.
        buildAdParams.remove(StringDecoder.decode(87792));
        buildAdParams.remove(StringDecoder.decode(87793));
        buildAdParams.remove(StringDecoder.decode(87794));
        buildAdParams.remove(StringDecoder.decode(87791));
        fillAdCounts(adResult, buildAdParams);
        sendEvent(StringDecoder.decode(87943), buildAdParams);
    }

    /**
     * Records the finish reason, end time and duration, plus a fixed decode(1183) flag under
     * 47778. task must be non-null, because its load type is read directly.
     */
    public static void reportAdFinish(AdResult adResult, int reason, long endTime, long duration, LoadTask task) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87944), String.valueOf(reason));
        buildAdParams.put(StringDecoder.decode(644), String.valueOf(endTime));
        buildAdParams.put(StringDecoder.decode(87945), String.valueOf(duration));
        buildAdParams.put(StringDecoder.decode(47778), StringDecoder.decode(1183));
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(task.getLoadType()));
        fillAdExtras(buildAdParams, task, false);
        sendEvent(StringDecoder.decode(87946), buildAdParams);
    }

    /**
     * The slot key is overwritten with the ad's own slot id, which becomes the text "null" if
     * absent. The URL, interact mode and message are each added only when non-empty, and the
     * render count only when positive.
     */
    public static void reportAdRender(AdResult adResult, int status, long costTime, String url, int renderCount, String interactMode, String message) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(12938), String.valueOf(adResult.getAdSlotId()));
        buildAdParams.put(StringDecoder.decode(87813), String.valueOf(status));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        if (!TextUtils.isEmpty(url)) {
            buildAdParams.put(StringDecoder.decode(97), url);
        }
        if (renderCount > 0) {
            buildAdParams.put(StringDecoder.decode(50391), String.valueOf(renderCount));
        }
        if (!TextUtils.isEmpty(interactMode)) {
            buildAdParams.put(StringDecoder.decode(31963), interactMode);
        }
        if (!TextUtils.isEmpty(message)) {
            buildAdParams.put(StringDecoder.decode(210), message);
        }
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo adInfo = (CoreAdInfo) adResult;
            buildAdParams.put(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
            if (adInfo.getInteractionType() == 2) {
                buildAdParams.put(StringDecoder.decode(87832), String.valueOf(!StringUtils2.isEmpty(adInfo.getDeeplinkUrl()) ? 1 : 0));
            }
        }
        sendEvent(StringDecoder.decode(87947), buildAdParams);
    }

    /**
     * reportAdPrice and reportAdBidInfo share one event name. This variant sets decode(21) under
     * 87948 and uses its own keys for price and currency, each omitted when null.
     */
    public static void reportAdPrice(AdResult adResult, int priority, Double price, String currency) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(12947), String.valueOf(priority));
        buildAdParams.put(StringDecoder.decode(87948), StringDecoder.decode(21));
        if (price != null) {
            buildAdParams.put(StringDecoder.decode(87949), String.valueOf(price));
        }
        if (currency != null) {
            buildAdParams.put(StringDecoder.decode(87950), currency);
        }
        sendEvent(StringDecoder.decode(87951), buildAdParams);
    }

    /**
     * The decode(1183) variant of the price event. It uses different price and currency keys and
     * adds a reason code.
     */
    public static void reportAdBidInfo(AdResult adResult, int priority, Double price, String currency, int reason) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(12947), String.valueOf(priority));
        buildAdParams.put(StringDecoder.decode(87948), StringDecoder.decode(1183));
        if (price != null) {
            buildAdParams.put(StringDecoder.decode(87952), String.valueOf(price));
        }
        if (currency != null) {
            buildAdParams.put(StringDecoder.decode(87953), currency);
        }
        buildAdParams.put(StringDecoder.decode(87954), String.valueOf(reason));
        sendEvent(StringDecoder.decode(87951), buildAdParams);
    }

    /**
     * Adds the media bitrate only when a CoreAdInfo has a media size, and the counters only when
     * they are positive.
     */
    public static void reportAdCode(AdResult adResult, int action, String label, int result) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87955), String.valueOf(action));
        buildAdParams.put(StringDecoder.decode(5190), label);
        buildAdParams.put(StringDecoder.decode(87956), String.valueOf(result));
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo adInfo = (CoreAdInfo) adResult;
            buildAdParams.put(StringDecoder.decode(13729), String.valueOf(adInfo.getMaterialType()));
            MediaSize mediaSize = adInfo.getMediaSize();
            if (mediaSize != null) {
                buildAdParams.put(StringDecoder.decode(87957), String.valueOf(mediaSize.bitrate));
            }
            fillAdCounts(adResult, buildAdParams);
            fillAdBlockCount(adResult, buildAdParams);
            fillAdSkipCount(adResult, buildAdParams);
        }
        sendEvent(StringDecoder.decode(87958), buildAdParams);
    }

    /**
     * The failure counterpart of reportAdPlay, under the same event name. It writes the reason,
     * cost, error code and message, where a null message becomes "null". It removes the same four
     * inherited keys.
     */
    public static void reportAdBidCount(AdResult adResult, String reason, int playType, long costTime, int errorCode, String message) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        PairPutter.put(buildAdParams, StringDecoder.decode(87813), StringDecoder.decode(1183), playType, StringDecoder.decode(15473));
        buildAdParams.put(StringDecoder.decode(87959), reason);
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        buildAdParams.put(StringDecoder.decode(87814), String.valueOf(errorCode));
        buildAdParams.put(StringDecoder.decode(210), String.valueOf(message));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.remove(StringDecoder.decode(87792));
        buildAdParams.remove(StringDecoder.decode(87793));
        buildAdParams.remove(StringDecoder.decode(87794));
        buildAdParams.remove(StringDecoder.decode(87791));
        fillAdCounts(adResult, buildAdParams);
        sendEvent(StringDecoder.decode(87943), buildAdParams);
    }

    /**
     * Reports a load failure with impression coordinates, mode and action. impressionInfo and
     * adResult must be non-null. The extra text, delay, click id and area are each included only
     * when present: delay and area must be 0 or more to be written.
     */
    public static void reportAdLoadFail(AdResult adResult, int reason, ImpressionInfo impressionInfo, LoadTask task) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87960), String.valueOf(reason));
        buildAdParams.put(StringDecoder.decode(87961), String.valueOf(impressionInfo.x));
        buildAdParams.put(StringDecoder.decode(87962), String.valueOf(impressionInfo.y));
        buildAdParams.put(StringDecoder.decode(87802), String.valueOf(impressionInfo.mode));
        buildAdParams.put(StringDecoder.decode(44387), impressionInfo.action);
        if (!TextUtils.isEmpty(impressionInfo.extra)) {
            buildAdParams.put(StringDecoder.decode(177), impressionInfo.extra);
        }
        buildAdParams.put(StringDecoder.decode(87824), adResult.getCreativeUrl());
        if (impressionInfo.getDelay() >= 0) {
            buildAdParams.put(StringDecoder.decode(87963), String.valueOf(impressionInfo.getDelay()));
        }
        if (!StringUtils2.isEmpty(impressionInfo.clickId)) {
            buildAdParams.put(StringDecoder.decode(15550), impressionInfo.clickId);
        }
        int area = impressionInfo.area;
        if (area >= 0) {
            buildAdParams.put(StringDecoder.decode(87964), String.valueOf(area));
        }
        int loadType = task == null ? ViewVisibility.STATE_NONE : task.getLoadType();
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(loadType));
        fillAdExtras(buildAdParams, task, false);
        sendEvent(StringDecoder.decode(87965), buildAdParams);
    }

    /** A play-progress mark of one signals record: its slot, its ad and the percent reached. */
    public static void reportProgress(AcSignals acSignals, int progress, String slotId, String adId) {
        // Unlike the other reports, the ad id and progress keys and the event name are plain
        // literals rather than decoded strings. The slot id uses the same decoded key as the
        // bid-info fields.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(87885), slotId);
        map.put("ad_id", adId);
        map.put("progress", String.valueOf(progress));
        sendEvent("play_progress", map);
    }

    /**
     * Adds one time value to the ad's params and sends it under its own event name.
     */
    public static void reportAdTime(AdResult adResult, long time) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87966), String.valueOf(time));
        sendEvent(StringDecoder.decode(87967), buildAdParams);
    }

    /**
     * A null ad is allowed. The status is written through String.valueOf, so a null status becomes
     * the text "null".
     */
    public static void reportAdCounters(AdResult adResult, String status, int clickCount, int count) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87813), String.valueOf(status));
        buildAdParams.put(StringDecoder.decode(84426), String.valueOf(clickCount));
        buildAdParams.put(StringDecoder.decode(1256), String.valueOf(count));
        sendEvent(StringDecoder.decode(87968), buildAdParams);
    }

    /**
     * The decode(1183) variant under 87933 of the event that reportAdStatus sends, going straight
     * to the provider without a generated request id. It adds a reason but no slot count or
     * completion flag.
     */
    public static void reportAdPopup(AdResult adResult, String reason, int batchIndex, int adCount, String message, int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adResult != null) {
            hashMap.put(StringDecoder.decode(87885), adResult.getAdSlotId());
            hashMap.put(StringDecoder.decode(87886), adResult.getPlacementId());
            hashMap.put(StringDecoder.decode(87887), String.valueOf(adResult.getAdFormat()));
            hashMap.put(StringDecoder.decode(87888), adResult.getCreativeId());
        }
        hashMap.put(StringDecoder.decode(87933), StringDecoder.decode(1183));
        hashMap.put(StringDecoder.decode(87969), reason);
        hashMap.put(StringDecoder.decode(87826), String.valueOf(batchIndex));
        hashMap.put(StringDecoder.decode(87890), String.valueOf(adCount));
        hashMap.put(StringDecoder.decode(87934), String.valueOf(message));
        hashMap.put(StringDecoder.decode(87935), String.valueOf(code));
        AdvertisingSignalProvider.getInstance().report(StringDecoder.decode(87917), hashMap);
    }

    /**
     * Shares its event name with reportAdBehavior and is told apart by the decode(21) value under
     * 87813. It writes the label and label type as a pair, plus an index and a cost.
     */
    public static void reportAdBatchSlot(AdResult adResult, String label, int index, long costTime, int labelType) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87813), StringDecoder.decode(21));
        PairPutter.put(buildAdParams, StringDecoder.decode(5190), label, labelType, StringDecoder.decode(35350));
        buildAdParams.put(StringDecoder.decode(87970), String.valueOf(index));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        sendEvent(StringDecoder.decode(87971), buildAdParams);
    }

    /**
     * Reports an ad failure with the URL and load source, timings, stage and interact mode, media
     * size, style, handled flag and app details. It drops the inherited cache and session keys.
     * When the style matches decode(4215), feature switch 29 is on and loadSource is 1, it also
     * looks up the cache record for recordId, reports that record's state and age, then deletes
     * it. That lookup dereferences AdManager.settings without a null check.
     */
    public static void reportAdFailure(AdResult adResult, String url, int loadSource, long costTime, long waitTime, int stage, int interactMode, String adStyle, boolean handled, String appName, String packageName, String storeUrl, String recordId) {
        CacheRecord cacheRecord = null;
        int recordState = 0;
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87813), StringDecoder.decode(21));
        // The URL is written together with the integer load source, and the stage text with the
        // interact mode, each as one PairPutter call.
        PairPutter.put(buildAdParams, StringDecoder.decode(97), url, loadSource, StringDecoder.decode(223));
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        buildAdParams.put(StringDecoder.decode(6382), String.valueOf(waitTime));
        PairPutter.put(buildAdParams, StringDecoder.decode(87972), String.valueOf(stage), interactMode, StringDecoder.decode(31963));
        if (adResult instanceof CoreAdInfo) {
            MediaSize mediaSize = ((CoreAdInfo) adResult).getMediaSize();
            if (mediaSize != null) {
                buildAdParams.put(StringDecoder.decode(87773), StringUtils2.format(StringDecoder.decode(87772), new Object[]{mediaSize.width, mediaSize.height}));
            }
        }
        buildAdParams.put(StringDecoder.decode(40546), adStyle);
        buildAdParams.put(StringDecoder.decode(87973), !handled ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.remove(StringDecoder.decode(87792));
        buildAdParams.remove(StringDecoder.decode(87793));
        buildAdParams.remove(StringDecoder.decode(87794));
        buildAdParams.remove(StringDecoder.decode(87791));
        if (!TextUtils.isEmpty(appName)) {
            buildAdParams.put(StringDecoder.decode(87912), appName);
        }
        if (!TextUtils.isEmpty(packageName)) {
            buildAdParams.put(StringDecoder.decode(87913), packageName);
        }
        if (!TextUtils.isEmpty(storeUrl)) {
            buildAdParams.put(StringDecoder.decode(87914), storeUrl);
        }
        fillAdCounts(adResult, buildAdParams);
        if (StringDecoder.decode(4215).equals(adStyle) && AdManager.settings.getFeatureSwitches().isEnabled(29)) {
            if (loadSource == 1) {
                String[] columns = {StringDecoder.decode(63112)};
                StringBuilder sb = new StringBuilder();
                // The loop runs once, for index 0, so the selection is the single column name
                // followed by the decoded suffix.
                for (int index = 0; index <= 0; index++) {
                    sb.append(columns[index]);
                    sb.append(StringDecoder.decode(87974));
                }
                String selection = sb.toString();
                String[] selectionArgs = {String.valueOf(recordId)};
                // The table name comes from decode(63176) and recordId is the only selection
                // argument. String.valueOf turns a null recordId into the text "null".
                Cursor cursor = DbHelper.query(StringDecoder.decode(63176), selection, selectionArgs, null, 1);
                if (cursor != null) {
                    // Only the first row is read into a CacheRecord. The cursor is closed whether
                    // or not a row was found.
                    if (cursor.moveToNext()) {
                        cacheRecord = new CacheRecord(cursor);
                    }
                    cursor.close();
                }
                int ageSeconds;
                if (cacheRecord != null) {
                    long deadline = AdPrefs.getDeadline();
                    // recordState stays 0 when no record exists. It is 1 when the record's ttl
                    // equals AdPrefs.getDeadline() and 2 otherwise.
                    recordState = cacheRecord.ttl != deadline ? 2 : 1;
                    // The age is the current wall-clock millis minus the record's size field,
                    // divided by 1000 and truncated to an int. A difference of 90500 gives 90.
                    ageSeconds = (int) ((System.currentTimeMillis() - cacheRecord.size) / 1000L);
                } else {
                    ageSeconds = 0;
                }
                buildAdParams.put(StringDecoder.decode(87975), String.valueOf(recordState));
                buildAdParams.put(StringDecoder.decode(87976), String.valueOf(ageSeconds));
                ArrayList<String> ids = new ArrayList<>();
                ids.add(recordId);
                // The id is deleted even when no record was found, so a second failure for the
                // same id finds nothing and reports state 0 and age 0.
                StringIdDeleter.deleteByIds(ids);
            }
        }
        sendEvent(StringDecoder.decode(87977), buildAdParams);
    }

    /**
     * The decode(1183) counterpart of reportAdBatchSlot. It sends a message in place of the cost.
     */
    public static void reportAdBehavior(AdResult adResult, String label, int index, String message, int labelType) {
        Map<String, String> buildAdParams;
        if (adResult == null) {
            buildAdParams = new HashMap<>();
        } else {
            buildAdParams = buildAdParams(adResult, null, false);
        }
        buildAdParams.put(StringDecoder.decode(87813), StringDecoder.decode(1183));
        PairPutter.put(buildAdParams, StringDecoder.decode(5190), label, labelType, StringDecoder.decode(35350));
        buildAdParams.put(StringDecoder.decode(87970), String.valueOf(index));
        buildAdParams.put(StringDecoder.decode(210), message);
        sendEvent(StringDecoder.decode(87971), buildAdParams);
    }

    /**
     * The caller's map is merged last and can overwrite any ad field, including scene, cost and
     * status.
     */
    public static void reportAdMap(AdResult adResult, String scene, long costTime, int status, Map<String, String> map) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(183), scene);
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        buildAdParams.put(StringDecoder.decode(87813), String.valueOf(status));
        if (map != null) {
            buildAdParams.putAll(map);
        }
        sendEvent(StringDecoder.decode(87978), buildAdParams);
    }

    /** A shown ad's slot event goes out for the result it holds. */
    public static void reportAdSlot(sg.bigo.ads.visibility2.AdSession2<?, ?> session, String placement, String scene, int sceneType) {
        // The session must be non-null. Its ad is passed to the AdResult overload, which needs
        // that ad to be non-null as well.
        reportAdSlot(session.getAd(), placement, scene, sceneType);
    }

    /**
     * Sends the ad params together with placement, scene and media size as filled by fillSlotInfo.
     */
    public static void reportAdSlot(AdResult adResult, String placement, String scene, int sceneType) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        fillSlotInfo(buildAdParams, adResult, placement, scene, sceneType);
        sendEvent(StringDecoder.decode(87979), buildAdParams);
    }

    /**
     * Reports an interaction with the scene, the action paired with its type, the interaction type
     * and two fixed decode(21) flags. For a CoreAdInfo it adds the media size, the click area for
     * interactive ads, and all four positive-only counters.
     */
    public static void reportAdInteraction(AdResult adResult, String scene, String action, int actionType, int interactType) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(4745), scene);
        PairPutter.put(buildAdParams, StringDecoder.decode(32676), action, actionType, StringDecoder.decode(87847));
        buildAdParams.put(StringDecoder.decode(87848), String.valueOf(interactType));
        buildAdParams.put(StringDecoder.decode(32316), StringDecoder.decode(21));
        buildAdParams.put(StringDecoder.decode(28353), StringDecoder.decode(21));
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo adInfo = (CoreAdInfo) adResult;
            MediaSize mediaSize = adInfo.getMediaSize();
            if (mediaSize != null) {
                // Builds the size by concatenating width, decode(465) and height, rather than with
                // the format string the other methods use.
                buildAdParams.put(StringDecoder.decode(87773), mediaSize.width + StringDecoder.decode(465) + mediaSize.height);
            }
            if (adInfo.isInteractive()) {
                buildAdParams.put(StringDecoder.decode(87834), String.valueOf(adInfo.getClickArea()));
            }
            fillAdCounts(adResult, buildAdParams);
            fillAdBlockCount(adResult, buildAdParams);
            fillAdPlayCount(adResult, buildAdParams);
            fillAdSkipCount(adResult, buildAdParams);
        }
        sendEvent(StringDecoder.decode(87980), buildAdParams);
    }

    /**
     * Shares its event name with reportAdFailure, but writes decode(1183) under 87813, a plain URL
     * without a load source, and a message. It never touches the cache-record table.
     */
    public static void reportAdClose(AdResult adResult, String url, String message, long costTime, long waitTime, int interactMode, String adStyle, boolean handled, String appName, String packageName, String storeUrl) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87813), StringDecoder.decode(1183));
        buildAdParams.put(StringDecoder.decode(97), url);
        buildAdParams.put(StringDecoder.decode(210), message);
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(costTime));
        buildAdParams.put(StringDecoder.decode(6382), String.valueOf(waitTime));
        buildAdParams.put(StringDecoder.decode(31963), String.valueOf(interactMode));
        buildAdParams.put(StringDecoder.decode(40546), adStyle);
        buildAdParams.put(StringDecoder.decode(87973), !handled ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        buildAdParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildAdParams.remove(StringDecoder.decode(87792));
        buildAdParams.remove(StringDecoder.decode(87793));
        buildAdParams.remove(StringDecoder.decode(87794));
        buildAdParams.remove(StringDecoder.decode(87791));
        if (!TextUtils.isEmpty(appName)) {
            buildAdParams.put(StringDecoder.decode(87912), appName);
        }
        if (!TextUtils.isEmpty(packageName)) {
            buildAdParams.put(StringDecoder.decode(87913), packageName);
        }
        if (!TextUtils.isEmpty(storeUrl)) {
            buildAdParams.put(StringDecoder.decode(87914), storeUrl);
        }
        fillAdCounts(adResult, buildAdParams);
        sendEvent(StringDecoder.decode(87977), buildAdParams);
    }

    /**
     * Adds the impression count only for a CoreAdInfo, a non-null map and a count above 0.
     * Otherwise it does nothing.
     */
    private static void fillAdCounts(AdResult adResult, Map<String, String> map) {
        if (!(adResult instanceof CoreAdInfo) || map == null) {
            return;
        }
        int impressionCount = ((CoreAdInfo) adResult).getImpressionCount();
        if (impressionCount > 0) {
            map.put(StringDecoder.decode(87981), String.valueOf(impressionCount));
        }
    }

    /**
     * task must be non-null, since its load type is read directly. Bundle root details come from
     * fillAdExtras without the batch index.
     */
    public static void reportAdInfoExtra(AdResult adResult, LoadTask task) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(task.getLoadType()));
        fillAdExtras(buildAdParams, task, false);
        sendEvent(StringDecoder.decode(87982), buildAdParams);
    }

    /**
     * Reports an error with both the show and load flags set to decode(21).
     */
    public static void reportAdError(AdResult adResult, AdError adError) {
        reportAdErrorDetail(adResult, adError, true, true);
    }

    /**
     * Does nothing when either the ad or the error is null. The code and message go through ""
     * concatenation, so a null message is written as the text "null". Code 2000 alone adds the
     * ad's error detail. The end card type is added for a CoreAdInfo with creative type 2.
     */
    public static void reportAdErrorDetail(AdResult adResult, AdError adError, boolean fromShow, boolean fromLoad) {
        if (adResult == null || adError == null) {
            return;
        }
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87814), "" + adError.getCode());
        buildAdParams.put(StringDecoder.decode(87815), String.valueOf(adError.getSubCode()));
        if (adError.getCode() == 2000) {
            buildAdParams.put(StringDecoder.decode(87983), "" + adResult.getErrorDetail());
        }
        buildAdParams.put(StringDecoder.decode(210), "" + adError.getMessage());
        buildAdParams.put(StringDecoder.decode(87984), !fromShow ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        buildAdParams.put(StringDecoder.decode(87985), !fromLoad ? StringDecoder.decode(1183) : StringDecoder.decode(21));
        if ((adResult instanceof CoreAdInfo) && adResult.getCreativeType() == 2) {
            buildAdParams.put(StringDecoder.decode(87831), String.valueOf(((CoreAdInfo) adResult).getEndCardType()));
        }
        sendEvent(StringDecoder.decode(87986), buildAdParams);
    }

    /**
     * Sends the five raw timing values, then a chosen cost under 87805. Play 100 and 40 with
     * render 120 and 30 gives 30. A play start of 0 with render 50 and 20 gives 20. Play 100 and
     * 40 with a render cost of -1 matches neither branch, so 40 is kept.
     */
    public static void reportVideoTimings(VideoAdInfo videoAdInfo, long playStart, long playCost, long renderStart, long renderCost, long totalCost) {
        Map<String, String> buildAdParams = buildAdParams(videoAdInfo, null, false);
        buildAdParams.put(StringDecoder.decode(87987), String.valueOf(playStart));
        buildAdParams.put(StringDecoder.decode(87988), String.valueOf(playCost));
        buildAdParams.put(StringDecoder.decode(87989), String.valueOf(renderStart));
        buildAdParams.put(StringDecoder.decode(87990), String.valueOf(renderCost));
        buildAdParams.put(StringDecoder.decode(87991), String.valueOf(totalCost));
        // Use the smaller valid cost of the two pairs, or -1 when neither pair is valid.
        if (playStart > 0 && playCost >= 0 && renderStart > 0 && renderCost >= 0) {
            playCost = Math.min(playCost, renderCost);
        } else if (playStart <= 0 || playCost < 0) {
            playCost = (renderStart <= 0 || renderCost < 0) ? -1 : renderCost;
        }
        buildAdParams.put(StringDecoder.decode(87805), String.valueOf(playCost));
        sendEvent(StringDecoder.decode(87992), buildAdParams);
    }

    // Every event carries a request id; a random one is generated when missing.
    private static void flushEvent(ParamMap paramMap) {
        // params is the ParamMap's own map, so a generated id goes into the map that is reported.
        Map<String, String> params = paramMap.params;
        String requestIdKey = StringDecoder.decode(12025);
        if (StringUtils2.isEmpty(params.get(requestIdKey))) {
            params.put(requestIdKey, UUID.randomUUID().toString());
        }
        // Events built without a request id, or with an empty one, carry a fresh UUID. Events
        // built with one keep it.
        AdvertisingSignalProvider.getInstance().report(paramMap.name, params);
    }

    /**
     * Reports a successful batch load, marked decode(21) under 87813, under the event name that
     * reportAdLoad uses for failures. For a bundle, the first array element must be non-null, and
     * its id, format and creative type are copied along with the array length. Otherwise the first
     * ad's full params, preload flag, landing info and sub-ad list are used. request.timing must
     * be non-null.
     */
    public static void reportAdBatch(AdResult[] adResultArr, AdInfo2 request, boolean cacheHit, int loadTimes, int showTimes, int fromCache, boolean preloaded, int cacheLevel, String cacheKey) {
        Map<String, String> buildCommonParams;
        // adCount stays 1 for bundles even when the array holds several ads. Their number goes
        // under the separate ad count key instead.
        int adCount = 1;
        if (request.isBundle()) {
            buildCommonParams = buildCommonParams(request.getConfig());
            AdResult firstAd = CollectionUtil.pickFirst(adResultArr);
            buildCommonParams.put(StringDecoder.decode(15784), firstAd.getAdId());
            buildCommonParams.put(StringDecoder.decode(5030), String.valueOf(firstAd.getAdFormat()));
            buildCommonParams.put(StringDecoder.decode(87779), String.valueOf(firstAd.getCreativeType()));
            buildCommonParams.put(StringDecoder.decode(87890), String.valueOf(adResultArr.length));
        } else {
            AdResult firstAd = CollectionUtil.pickFirst(adResultArr);
            buildCommonParams = buildAdParams(firstAd, null, false);
            if (firstAd instanceof CoreAdInfo && firstAd.getCreativeType() == 2) {
                CoreAdInfo coreAdInfo = (CoreAdInfo) firstAd;
                // This preload flag reads isPreloaded() from the player config, whereas
                // buildAdParams uses isPreloadEnabled() for the same key. A missing config gives
                // 0.
                int preloaded2 = coreAdInfo.getPlayerConfig() != null && coreAdInfo.getPlayerConfig().isPreloaded() ? 1 : 0;
                buildCommonParams.put(StringDecoder.decode(87781), String.valueOf(preloaded2));
            }
            fillAdTypeInfo(buildCommonParams, firstAd);
            List<AdResult> subAds = firstAd.getSubAds();
            if (subAds != null && subAds.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                for (AdResult subAd : subAds) {
                    if (subAd != null) {
                        // A sub-ad whose JSON object fails to build is skipped without error. Null
                        // entries are skipped too.
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.putOpt(StringDecoder.decode(84), subAd.getCreativeId());
                            jSONObject.putOpt(StringDecoder.decode(730), subAd.getSourceId());
                            jSONArray.put(jSONObject);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // The count uses the full list size, so null or skipped sub-ads still count. Three
                // sub-ads give 4.
                adCount = 1 + subAds.size();
                buildCommonParams.put(StringDecoder.decode(2419), jSONArray.toString());
            }
        }
        if (request instanceof BiddingRequest) {
            fillBidInfo(buildCommonParams, (BiddingRequest) request);
        }
        buildCommonParams.put(StringDecoder.decode(87896), String.valueOf(adCount));
        buildCommonParams.put(StringDecoder.decode(87813), StringDecoder.decode(21));
        buildCommonParams.put(StringDecoder.decode(87782), String.valueOf(request.requestType));
        String traceId = request.timing.traceId;
        if (!StringUtils2.isEmpty(traceId)) {
            buildCommonParams.put(StringDecoder.decode(52567), traceId);
        }
        AdRequest2 timing = request.timing;
        // Clamped like reportAdLoad: end before start, or an unset end, gives 0.
        buildCommonParams.put(StringDecoder.decode(87805), String.valueOf(Math.max(0L, timing.getEndTime() - timing.getStartTime())));
        PairPutter.put(buildCommonParams, StringDecoder.decode(5434), cacheHit ? StringDecoder.decode(21) : StringDecoder.decode(1183), loadTimes, StringDecoder.decode(15372));
        buildCommonParams.put(StringDecoder.decode(87795), String.valueOf(showTimes));
        buildCommonParams.put(StringDecoder.decode(87818), String.valueOf(ContextHolder.getAppState()));
        buildCommonParams.remove(StringDecoder.decode(87792));
        buildCommonParams.remove(StringDecoder.decode(87793));
        buildCommonParams.remove(StringDecoder.decode(87794));
        buildCommonParams.remove(StringDecoder.decode(87791));
        // fromCache is written as the raw integer here, whereas other reports use the two flag
        // strings.
        buildCommonParams.put(StringDecoder.decode(7655), String.valueOf(fromCache));
        PairPutter.put(buildCommonParams, StringDecoder.decode(87873), preloaded ? StringDecoder.decode(21) : StringDecoder.decode(1183), cacheLevel, StringDecoder.decode(87874));
        if (!TextUtils.isEmpty(cacheKey)) {
            buildCommonParams.put(StringDecoder.decode(87875), cacheKey);
        }
        sendEvent(StringDecoder.decode(75106), buildCommonParams);
    }

    // Bits 0-3 flag which modes equal 2; the raw modes and the state code sit in the higher bits.
    public static int packStatusBits() {
        int modeD = AdPrefs.getModeD();
        int modeB = AdPrefs.getModeB();
        int modeC = AdPrefs.getModeC();
        int modeA = AdPrefs.getModeA();
        int bit0 = modeD == 2 ? 1 : 0;
        int bit1 = (modeB == 2 ? 1 : 0) << 1;
        int bit2 = (modeC == 2 ? 1 : 0) << 2;
        int bit3 = (modeA == 2 ? 1 : 0) << 3;
        // Each raw mode occupies two bits: D at 4, B at 6, C at 8 and A at 10. The state code
        // starts at bit 12. With D=2, C=1, B and A 0, and state 3, the result is 1 + 32 + 256 +
        // 12288 = 12577. A mode above 3 would spill into the next field.
        return modeD << 4 | (modeB << 6 | (modeC << 8 | (modeA << 10 | AdPrefs.getStateCode() << 12))) | bit3 | bit2 | bit1 | bit0;
    }

    /**
     * Sends a scene and a platform code, adding the message only when non-empty.
     */
    public static void reportPlatformError(int scene, int platform, String message) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(183), String.valueOf(scene));
        hashMap.put(StringDecoder.decode(8650), String.valueOf(platform));
        if (!StringUtils2.isEmpty(message)) {
            hashMap.put(StringDecoder.decode(210), message);
        }
        sendEvent(StringDecoder.decode(87993), hashMap);
    }

    /**
     * Like reportRaw and reportDebug, it sends the caller's map as is under its own event name.
     */
    public static void reportExtra(Map<String, String> map) {
        sendEvent(StringDecoder.decode(87994), map);
    }

    /**
     * Serializes each non-null sub-ad's creative id, source id and cache status into a JSON array.
     * CoreAdInfo sub-ads also add style and orientation, plus interaction and end card types for
     * creative type 2. A failing entry is dropped, and a null or empty list writes nothing.
     */
    private static void fillAdList(Map<String, String> map, AdResult adResult) {
        List<AdResult> subAds = adResult.getSubAds();
        if (subAds == null || subAds.size() <= 0) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (AdResult subAd : subAds) {
            if (subAd != null) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.putOpt(StringDecoder.decode(84), subAd.getCreativeId());
                    jSONObject.putOpt(StringDecoder.decode(730), subAd.getSourceId());
                    jSONObject.putOpt(StringDecoder.decode(5434), String.valueOf(subAd.getCacheStatus()));
                    if (subAd instanceof CoreAdInfo) {
                        CoreAdInfo adInfo = (CoreAdInfo) subAd;
                        jSONObject.putOpt(StringDecoder.decode(40546), adInfo.getAdStyle());
                        jSONObject.putOpt(StringDecoder.decode(87788), boolTable[adInfo.isLandscape() ? 1 : 0][adInfo.isFullScreen() ? 1 : 0]);
                        if (adInfo.getCreativeType() == 2) {
                            jSONObject.putOpt(StringDecoder.decode(87830), String.valueOf(adInfo.getInteractionType()));
                            jSONObject.putOpt(StringDecoder.decode(87831), String.valueOf(adInfo.getEndCardType()));
                        }
                    }
                    jSONArray.put(jSONObject);
                } catch (Throwable ignored) {
                }
            }
        }
        map.put(StringDecoder.decode(2419), jSONArray.toString());
    }

    /**
     * Writes the click-times value, and only when it is positive for a CoreAdInfo.
     */
    private static void fillAdBlockCount(AdResult adResult, Map<String, String> map) {
        if (!(adResult instanceof CoreAdInfo) || map == null) {
            return;
        }
        int clickTimes = ((CoreAdInfo) adResult).getClickTimes();
        if (clickTimes > 0) {
            map.put(StringDecoder.decode(87995), String.valueOf(clickTimes));
        }
    }

    /**
     * Adds a fixed decode(21) flag and the load type to the ad params. task must be non-null.
     */
    public static void reportAdSource(AdResult adResult, LoadTask task) {
        Map<String, String> buildAdParams = buildAdParams(adResult, null, false);
        buildAdParams.put(StringDecoder.decode(87996), StringDecoder.decode(21));
        buildAdParams.put(StringDecoder.decode(79168), String.valueOf(task.getLoadType()));
        fillAdExtras(buildAdParams, task, false);
        sendEvent(StringDecoder.decode(87997), buildAdParams);
    }

    /**
     * The only path that passes a task and skips the five cache fields. The map is returned to the
     * caller instead of being sent.
     */
    public static Map<String, String> buildFullParams(AdResult adResult, LoadTask task) {
        return buildAdParams(adResult, task, true);
    }

    /**
     * Adds three flags from the permission state, each decode(1183) when settings or the state is
     * missing: granted, requested and denied. AdManager.settings is re-read for each flag. A null
     * map is passed to the provider unchanged, and like the other direct provider calls this skips
     * the generated request id.
     */
    public static void reportPermissionState(Map<String, String> map) {
        if (map != null) {
            AdSettings2 adSettings2 = AdManager.settings;
            PermissionState lastState = null;
            PermissionState firstState;
            if (adSettings2 != null) {
                firstState = adSettings2.getPermissionState();
            } else {
                firstState = null;
            }
            map.put(StringDecoder.decode(87998), firstState != null && firstState.isGranted() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            AdSettings2 adSettings22 = AdManager.settings;
            PermissionState secondState;
            if (adSettings22 != null) {
                secondState = adSettings22.getPermissionState();
            } else {
                secondState = null;
            }
            map.put(StringDecoder.decode(87999), secondState != null && secondState.isRequested() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
            AdSettings2 adSettings23 = AdManager.settings;
            if (adSettings23 != null) {
                lastState = adSettings23.getPermissionState();
            }
            map.put(StringDecoder.decode(88000), lastState != null && lastState.isDenied() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        }
        AdvertisingSignalProvider.getInstance().report(StringDecoder.decode(75108), map);
    }

    /**
     * Writes the close count, and only when it is positive for a CoreAdInfo.
     */
    private static void fillAdPlayCount(AdResult adResult, Map<String, String> map) {
        if (!(adResult instanceof CoreAdInfo) || map == null) {
            return;
        }
        int closeCount = ((CoreAdInfo) adResult).getCloseCount();
        if (closeCount > 0) {
            map.put(StringDecoder.decode(88001), String.valueOf(closeCount));
        }
    }

    /**
     * Sends the caller's map under the debug event name with a request id added when missing.
     */
    public static void reportDebug(Map<String, String> map) {
        sendEvent(StringDecoder.decode(88002), map);
    }

    /**
     * Writes the skip count, and only when it is positive for a CoreAdInfo. A null map or any
     * other ad type leaves nothing written.
     */
    private static void fillAdSkipCount(AdResult adResult, Map<String, String> map) {
        if (!(adResult instanceof CoreAdInfo) || map == null) {
            return;
        }
        int skipCount = ((CoreAdInfo) adResult).getSkipCount();
        if (skipCount > 0) {
            map.put(StringDecoder.decode(88003), String.valueOf(skipCount));
        }
    }
}
