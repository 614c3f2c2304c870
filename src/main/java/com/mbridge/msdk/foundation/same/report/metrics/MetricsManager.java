/*
 * Keeps in-memory report sessions and per-event parameters for ad campaigns, and sends metric
 * events through one shared tracker. The instance is a lazily built singleton whose tracker gets a
 * config assembled from stored settings. Sessions live in one map keyed by a local request ID
 * (optionally joined with a notice URL). initSession creates or reuses a session, the report*
 * methods load it by the campaign's ID and add event data, and dispatchReport hands it to a new
 * MetricsReporter. Extra parameters saved with putParams are merged into every later event of that
 * type, and nearly every public method catches its own exceptions and prints them only in debug
 * mode.
 */
package com.mbridge.msdk.foundation.same.report.metrics;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportEntity;
import com.mbridge.msdk.foundation.same.ReportJsonParser;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.report.TcpNetworkStack;
import com.mbridge.msdk.foundation.same.report.ReportPolicy;
import com.mbridge.msdk.foundation.same.report.ReportProperties;
import com.mbridge.msdk.foundation.same.report.ReportRecorder;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.tracker.NetworkAdapter2;
import com.mbridge.msdk.tracker.TrackConfig;
import com.mbridge.msdk.tracker.TrackerEvent;
import com.mbridge.msdk.tracker.TrackerManager;
import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import evbelor.vfito.ErrorLogger;

/**
 * 上报入口管理类
 * 负责 params 缓存、session 管理、发送请求等
 */
public class MetricsManager
{

    /**
     * Singleton reference; volatile so the double-checked locking in getInstance never exposes a
     * half-built instance to another thread.
     */
    private static volatile MetricsManager instance;
    /**
     * key: unitId
     */
    private Map<String, MetricsData> sessionParams = new HashMap<>();
    /**
     * key: requestId（查询时拼接 noticeCallUrl）
     */
    private LinkedHashMap<String, ReportMetrics> sessions = new LinkedHashMap<>();
    /**
     * key : 事件类型
     */
    private Map<String, MetricsData> paramsByKey = new HashMap<>();

    /**
     * Created in the constructor, or again lazily in getTracker if creation gave null; volatile so
     * a tracker set by one thread is seen by others.
     */
    private volatile TrackerManager tracker;


    /**
     * Type 1 sends through TcpNetworkStack to the TCP analytics host and the report port.
     * Every other type uses HttpStack on the analytics host with port 0.
     */
    private NetworkAdapter2 createQueue(int requestType) {
        // The type passed in has already been limited to 0 or 1 by buildConfig, so in practice
        // only those two branches are taken.
        NetworkAdapter2 requestQueue;
        if (requestType == 1) {
            TcpNetworkStack mbridgeRealRequestExecutor = new TcpNetworkStack((byte) 2);
            requestQueue =
                    new NetworkAdapter2(
                            mbridgeRealRequestExecutor,
                            DomainConfig.getInstance().tcpAnalyticsHost,
                            DomainConfig.getInstance().reportPort);
        } else {
            HttpStack stack = new HttpStack();
            requestQueue = new NetworkAdapter2(stack, DomainConfig.getInstance().analyticsHost, 0);
        }
        return requestQueue;
    }


    /**
     * Private so getInstance is the only way to build the manager; the constructor makes the
     * tracker, attaches the common properties as extras and starts its session.
     */
    private  MetricsManager() {
        // The field is always null at this point in a new instance, so the tracker is always built
        // here.
        if (tracker == null) {
            Context context = SdkController.getInstance().getContext();
            TrackConfig trackConfig = buildConfig();
            tracker = TrackerManager.getInstance(StringDecoder.decode(31183), context, trackConfig);
        }
        JSONObject propsObject = ReportProperties.getCommonProperties();
        // Guards against getInstance returning null, for example when buildConfig failed and
        // passed a null config.
        if (tracker != null) {
            tracker.setExtras(propsObject);
            tracker.startSession();
        }
    }


    /**
     * Each setting is looked up first as a scoped int, then as a global int, then falls back to
     * the local default, so a scoped value always wins over a global one.
     */
    private TrackConfig buildConfig() {
        String scope = StringDecoder.decode(7203);
        try {
            int cacheData = 604800000;
            // Defaults: 50 for the second and third settings, 15000 and 2 for the next two, and
            // queue type 1, which picks the TCP stack in createQueue.
            int dbMaxRows = 50, batchSize = 50, timeout = 15000, retry = 2, queueType = 1;
            int stored = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31153), SettingStore.getInstance().getInt(StringDecoder.decode(31153), cacheData));
            int maxBytes = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31154), SettingStore.getInstance().getInt(StringDecoder.decode(31154), dbMaxRows));
            int batch = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31155), SettingStore.getInstance().getInt(StringDecoder.decode(31155), batchSize));
            int to = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31156), SettingStore.getInstance().getInt(StringDecoder.decode(31156), timeout));
            int maxRetries = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31157), SettingStore.getInstance().getInt(StringDecoder.decode(31157), retry));
            int qType = SettingStore.getInstance().getScopedInt(scope, StringDecoder.decode(31151), SettingStore.getInstance().getInt(StringDecoder.decode(31151), queueType));
            // 只接受 0 或 1，其他值回退为 0
            if (!(qType == 0 || qType == 1)) {
                qType = 0;
            }


            TrackConfig.SettingsBuilder builder = new TrackConfig.SettingsBuilder();
            // The stored values go to the builder in read order: the first to maxAge, the second
            // to queueLimit, the third to batchSize, the fourth to maxBatch and the fifth to
            // maxRetries. The queue type selects both the pool size argument and the network
            // stack.
            return builder.maxAge(stored)
                    .queueLimit(maxBytes)
                    .batchSize(batch)
                    .maxBatch(to)
                    .maxRetries(maxRetries)
                    .filter(new ReportPolicy())
                    .retryPolicy(ReportProperties.getTrackerOptions())
                    .remoteConfig(new ReportRecorder())
                    .poolSize(qType, createQueue(qType)).build();
        } catch (Exception e) {
            // Any failure while reading settings or building the config is logged, and the method
            // then returns null.
            ErrorLogger.log(e,
                    new StringBuilder(StringDecoder.decode(31184)),
                    StringDecoder.decode(31185));
        }
        return null;
    }


    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each building one.
     */
    public static MetricsManager getInstance()
    {
        if (instance == null)
        {
            synchronized (MetricsManager.class)
            {
                if (instance == null)
                {
                    instance = new MetricsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Used so event types in CLONED_KEYS can add data to a copy without changing the stored
     * session. Returns null for null input or when cloning throws CloneNotSupportedException.
     */
    public ReportMetrics cloneSession(ReportMetrics value)
    {
        if (value == null)
        {
            return null;
        }
        ReportMetrics clone = null;
        try
        {
            clone = (ReportMetrics) value.clone();
        } catch (CloneNotSupportedException e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * @param requestId     请求id
     * @param noticeCallUrl 通知地址
     */
    public ReportMetrics getSession(String requestId, String noticeCallUrl)
    {
        try
        {
            // The key is the two strings joined, so getSessionById("r1") looks up "r1". The same
            // joining is used by removeSession, so a session must be removed with the same pair it
            // was stored under.
            String key = requestId + noticeCallUrl;
            if (!TextUtils.isEmpty(key)
                    &&
                    sessions != null
                    &&
                    sessions.containsKey(key))
            {
                return sessions.get(key);
            }
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 初始化一个memory session
     *
     * @param isBid       是否bid
     * @param rid         请求ID
     * @param metricsData 上报参数
     * @param c           CampaignEx
     * @param unitId      广告位ID
     */
    public ReportMetrics initSession(boolean isBid, String rid, MetricsData metricsData, CampaignEx c, String unitId)
    {
        // This fresh object is what gets returned if anything in the outer try throws before the
        // lookup, for example a null campaign at setLocalRequestId; it is not stored in the map.
        ReportMetrics memorySession = new ReportMetrics();
        try
        {
            // Runs before the new session is stored, so a bid request first drops older sessions
            // for its unit and all playing sessions.
            clearExpired(isBid, unitId);
            String tempRid;
            // With no request ID, a local ID is made from the MD5 of a fresh seed; otherwise
            // parseLocalRid pulls the third segment out of the given ID.
            if (TextUtils.isEmpty(rid))
            {
                String time = DensityUtils.createSeed();
                tempRid = SameMD5.getMD5(time);
            }
            else
            {
                tempRid = parseLocalRid(rid);
            }
            // The campaign keeps the local ID so that reportCampaignWithParams can later find this
            // session through getLocalRequestId.
            c.setLocalRequestId(tempRid);
            memorySession = MetricsManager.getInstance().getSessionById(tempRid);
            // An existing session under the same local ID is reused and only has its prefix, unit
            // and event fields updated, so repeated calls with one ID share one session.
            if (memorySession == null)
            {
                memorySession = new ReportMetrics();
                MetricsManager.getInstance().getSessions().put(tempRid, memorySession);
                memorySession.setFinished(true);
                MetricsManager.getInstance().getSessions().put(tempRid, memorySession);
            }
            memorySession.setPrefix(tempRid);
            memorySession.setUnitId(unitId);

            // Inner try: a non-numeric or non-String format value throws here and skips the rest
            // of this block, including the log type, but the session is still returned.
            try
            {
                String resType = StringDecoder.decode(21);
                if (metricsData != null)
                {
                    if (metricsData.contains(StringDecoder.decode(15698)))
                    {
                        // The format value must be a String holding an integer; a boxed Integer
                        // would fail the cast.
                        int format = Integer.parseInt((String) metricsData
                                .get(StringDecoder.decode(15698)));
                        memorySession.setFormat(format);
                    }
                    if (metricsData.contains(StringDecoder.decode(2986)))
                    {
                        String endpoint = (String) metricsData.get(StringDecoder.decode(2986));
                        memorySession.setEndpoint(endpoint);
                        // Only when the endpoint equals the resType string is the raw, unparsed
                        // request ID stored as the network type.
                        if (endpoint.equals(resType))
                        {
                            memorySession.setNetworkType(rid);
                        }
                    }
                }
                // Bid sessions get one fixed log type, and non-bid sessions reuse the resType
                // string.
                memorySession.setLogType(isBid ? StringDecoder.decode(1843)
                        : resType);
            } catch (Exception e)
            {
                if (MBridgeConstans.DEBUG)
                {
                    LogUtil2.log(StringDecoder.decode(31186), e.getMessage());
                }
            }
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                LogUtil2.log(StringDecoder.decode(31186), e.getMessage());
            }
        }
        return memorySession;
    }

    /**
     * 组装上报所需参数
     *
     * @param endpoint     endpoint
     * @param format       format
     * @param localRid     本地requestId
     * @param isTimeoutNil 是否写入 result
     * @param result       结果值
     */
    public MetricsData buildParams(int endpoint, int format, String localRid, boolean isTimeoutNil, int result)
    {
        // Always returns a map holding endpoint, format and local request ID; the result entry is
        // added only when isTimeoutNil is true, so result is ignored otherwise.
        MetricsData data = new MetricsData();
        try
        {
            data.put(StringDecoder.decode(2986), endpoint);
            data.put(StringDecoder.decode(15698), format);
            data.put(StringDecoder.decode(2985), localRid);
            if (isTimeoutNil)
            {
                data.put(StringDecoder.decode(31179), result);
            }
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * get rid from localRequestId
     *
     * @param rid localRequestId
     * @return requestId
     */
    public String parseLocalRid(String rid)
    {
        String tempRid = "";
        try
        {
            // For an empty string the MD5 value is kept, because splitting "" gives one segment
            // and the later checks leave tempRid unchanged. For null the split throws and the
            // catch returns that MD5 value.
            if (TextUtils.isEmpty(rid))
            {
                String time = DensityUtils.createSeed();
                tempRid = SameMD5.getMD5(time);
            }

            // A request ID with at least three segments yields its third one, so an ID shaped
            // a·b·c (with the separator between parts) gives "c"; fewer segments leave tempRid
            // empty, and a fresh MD5 value is made.
            String[] splits = rid.split(StringDecoder.decode(638));
            if (splits != null && splits.length >= 3)
            {
                tempRid = splits[2];
            }
            if (TextUtils.isEmpty(tempRid))
            {
                String time = DensityUtils.createSeed();
                tempRid = SameMD5.getMD5(time);
            }
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }

        return tempRid;
    }

    /**
     * Copies ID, code, description, no-cache flag and two string values (defaulting to "") from
     * the report entity into a new parameter map, then reports it under the entity's event type.
     */
    public void recordCampaign(ReportEntity reportEntity, CampaignEx c)
    {
        MetricsData spMetricsData = new MetricsData();
        Integer id = reportEntity.getId();
        spMetricsData.put(StringDecoder.decode(1335), id);
        spMetricsData.put(StringDecoder.decode(31187),
                reportEntity.getValue(StringDecoder.decode(31187), ""));
        Integer code = reportEntity.getCode();
        spMetricsData.put(StringDecoder.decode(14146), code);
        spMetricsData.put(StringDecoder.decode(97), reportEntity.getValue(StringDecoder.decode(97), ""));
        String desc = reportEntity.getDesc();
        spMetricsData.put(StringDecoder.decode(1256), desc);
        Integer isNocache = reportEntity.getNoCache();
        spMetricsData.put(StringDecoder.decode(31188), isNocache);
        MetricsManager.getInstance().reportCampaignWithParams(reportEntity.getEventType(), c, spMetricsData);
    }

    /**
     * The session is looked up by getCurrentLocalRid, not getLocalRequestId, so it can differ from
     * the one reportCampaignWithParams finds. With a null campaign the lookup uses the empty key.
     */
    public void reportCampaign(String types, CampaignEx c)
    {
        try
        {
            ReportMetrics memorySession = null;
            String key = "";
            if (c != null)
            {
                key = c.getCurrentLocalRid();
            }

            memorySession = sessions.get(key);
            if (memorySession == null)
            {
                memorySession = new ReportMetrics();
            }

            // If the session already lists this campaign among its other campaigns, that entry is
            // replaced by the given instance so the list holds the latest object; only the first
            // match is replaced.
            if (memorySession.getOtherCampaigns() != null && !memorySession.getOtherCampaigns().isEmpty() && c != null)
            {
                for (int i = 0; i < memorySession.getOtherCampaigns().size(); i++)
                {
                    if (memorySession.getOtherCampaigns().get(i).getId().equals(c.getId()))
                    {
                        memorySession.getOtherCampaigns().set(i, c);
                        break;
                    }
                }
            }
            // When the session came from the map, these setters change the stored session itself,
            // so later lookups see this campaign and prefix.
            memorySession.setCampaign(c);
            memorySession.setPrefix(key);
            dispatchReport(types, memorySession, null);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }


    public void reportCampaignWithParams(String types, CampaignEx c, MetricsData params)
    {
        try
        {
            ReportMetrics memorySession = null;
            String key = "";
            if (c != null)
            {
                // Looks up by the local request ID that initSession set on the campaign.
                key = c.getLocalRequestId();
                memorySession = sessions.get(key);
            }

            if (memorySession == null)
            {
                memorySession = new ReportMetrics();
            }
            else
            {
                // For event types in CLONED_KEYS the stored session stays unchanged and a copy
                // carries this event's campaign and parameters. If cloning returns null, the next
                // setter throws and nothing is sent.
                if (Arrays.asList(AcSignalProvider.CLONED_KEYS).contains(types))
                {
                    memorySession = cloneSession(memorySession);
                }
            }

            memorySession.setCampaign(c);
            memorySession.setPrefix(key);
            // Parameters are filed under the event type, so a second event of the same type on the
            // same stored session may replace the first one's data.
            memorySession.putCachedData(types, params);

            dispatchReport(types, memorySession, null);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    public void reportSession(String types, ReportMetrics session)
    {
        try
        {
            // Merges the parameters registered for this type through putParams. Unlike
            // dispatchReport, this path records no timestamp for TIMED_KEYS types.
            if (paramsByKey != null && paramsByKey.containsKey(types) && session != null)
            {
                session.putCachedData(types, paramsByKey.get(types));
            }
            MetricsReporter request = new MetricsReporter();
            request.reportEvent(types, getTracker(), session, null);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    public void reportEvent(String types, ReportMetrics m, CampaignEx campaign, Context context, MetricsCallback callback)
    {
        try
        {
            // A null or empty event type ends the call at once, with nothing cached or sent.
            if (TextUtils.isEmpty(types))
            {
                return;
            }
            if (m == null)
            {
                m = new ReportMetrics();
            }
            MetricsData data = new MetricsData();
            // Every event carries the current wall-clock time in milliseconds, and campaign fields
            // are added only when a campaign is given.
            data.put(StringDecoder.decode(12179), System.currentTimeMillis());
            if (campaign != null)
            {
                data.put(StringDecoder.decode(2984), campaign.getId());
                data.put(StringDecoder.decode(15514), campaign.getLocalRequestId());
                data.put(StringDecoder.decode(2982), campaign.getRequestId());
                data.put(StringDecoder.decode(2983), campaign.getRequestIdNotice());
                data.put(StringDecoder.decode(15698), campaign.getAdType());
                if (!data.contains(StringDecoder.decode(2985)))
                {
                    data.put(StringDecoder.decode(2985), campaign.getCampaignUnitId());
                }
                // The bid flag is sent as 1 for bid campaigns and 0 otherwise.
                data.put(StringDecoder.decode(2986), campaign.isBidCampaign() ? 1 : 0);
                data.put(StringDecoder.decode(23130), campaign.getBidToken());
            }
            if (context != null)
            {
                // Connection type is added only when a context is supplied.
                data.put(StringDecoder.decode(2989), DeviceUtils2.getConnectionType(context));
            }

            m.putCachedData(types, data);
            dispatchReport(types, m, callback);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * One entry per event type: a later call for the same type replaces the earlier map.
     * dispatchReport and reportSession merge the entry into every session sent with that type.
     */
    public void putParams(String type, MetricsData metricsData)
    {
        if (paramsByKey != null)
        {
            paramsByKey.put(type, metricsData);
        }
    }

    /**
     * The session key and prefix both come from the first campaign in the list, and the whole list
     * becomes the session's other campaigns. An empty or null list uses the empty key and leaves
     * the prefix unset.
     */
    public void reportCampaigns(String types, List<CampaignEx> campaignExes, MetricsData metricsData)
    {
        try
        {
            ReportMetrics memorySession = null;
            CampaignEx unitCampaign = null;
            String key = "";
            if (campaignExes != null && campaignExes.size() > 0)
            {
                unitCampaign = campaignExes.get(0);
                if (unitCampaign != null)
                {
                    key = unitCampaign.getCurrentLocalRid();
                }
            }
            memorySession = sessions.get(key);
            if (memorySession == null)
            {
                memorySession = new ReportMetrics();
            }
            memorySession.setOtherCampaigns(campaignExes);
            if (campaignExes != null && campaignExes.size() > 0)
            {
                // A null first element leaves the key empty above but throws here; the catch
                // swallows it and nothing is dispatched.
                memorySession.setPrefix(campaignExes.get(0).getCurrentLocalRid());
            }
            memorySession.putCachedData(types, metricsData);
            dispatchReport(types, memorySession, null);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }


    public void reportTrack(JSONObject data) {
        try {
            // Null or empty input is dropped, and so is an object without a name field, because
            // the name becomes the event name.
            if (data == null || data.length() == 0) {
                return;
            }
            String name = data.optString(StringDecoder.decode(1212));
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Priority and status are fixed at 0, and the whole JSON object goes along as the
            // event's extras.
            TrackerEvent event = new TrackerEvent(name);
            event.setPriority(0);
            event.setStatus(0);

            event.setEnricher(ReportProperties.getEventOptions());
            event.setExtras(data);
            TrackerManager trackerManager = MetricsManager.getInstance().getTracker();
            // The event reaches track only when the tracker exists and its isDisabled() returns
            // true.
            if (trackerManager != null && trackerManager.isDisabled()) {
                trackerManager.track(event);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                ErrorLogger.log(e,
                        new StringBuilder(StringDecoder.decode(31189)),
                        StringDecoder.decode(31185));
            }
        }
    }


    /**
     * Same flow as reportTrack, except the JSON comes from ReportJsonParser, so unparseable or
     * empty input returns without sending.
     */
    public void reportRawJson(String rawData) {
        try {
            JSONObject data = ReportJsonParser.parse(rawData);
            if (data == null || data.length() == 0) {
                return;
            }
            // The event name is read from the parsed object; without it nothing is tracked.
            String name = data.optString(StringDecoder.decode(1212));
            if (TextUtils.isEmpty(name)) {
                return;
            }
            TrackerEvent event = new TrackerEvent(name);
            event.setPriority(0);
            event.setStatus(0);
            event.setEnricher(ReportProperties.getEventOptions());
            event.setExtras(data);
            TrackerManager trackerManager = MetricsManager.getInstance().getTracker();
            // As in reportTrack, tracking depends on a non-null tracker whose isDisabled() is
            // true.
            if (trackerManager != null && trackerManager.isDisabled()) {
                trackerManager.track(event);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                ErrorLogger.log(e,
                        new StringBuilder(StringDecoder.decode(31189)),
                        StringDecoder.decode(31185));
            }
        }
    }

    /**
     * 任务分派
     *
     * @param types         事件类型
     * @param memorySession memory session对象
     * @param callback      回调接口
     */
    private void dispatchReport
    (String types, ReportMetrics memorySession, MetricsCallback callback)
    {
        try
        {
            // Types in TIMED_KEYS get a timestamp recorded on the session before sending, so a
            // type's time is taken at dispatch, not when its data was built.
            if (Arrays.asList(AcSignalProvider.TIMED_KEYS).contains(types))
            {
                memorySession.recordTimestamp(types);
            }
            // Registered parameters are merged after any data the caller put under the same type,
            // so they may overwrite it.
            if (paramsByKey != null && paramsByKey.containsKey(types))
            {
                memorySession.putCachedData(types, paramsByKey.get(types));
            }
            // Each dispatch makes a new reporter, and getTracker refreshes the tracker's common
            // properties first.
            MetricsReporter request = new MetricsReporter();
            request.reportEvent(types, getTracker(), memorySession, callback);
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * bid 时移除数据库中该广告位记录的 session，以及 isPlaying 的 session
     *
     * @param isBid  是否bid
     * @param unitId 广告位ID
     */
    private void clearExpired(boolean isBid, String unitId)
    {
        // Non-bid calls do nothing here.
        if (isBid)
        {
            try
            {
                CampaignDao dao = CampaignDao.getInstance(CampaignDbHelper.getInstance(SdkController.getInstance().getContext()));
                if (dao != null)
                {
                    // Every session stored under a request ID the database lists for this unit is
                    // dropped; removeSessionById looks them up with an empty notice URL.
                    List<String> rids = dao.getRequestIds(unitId);
                    if (rids != null && rids.size() > 0)
                    {
                        for (String rid : rids)
                        {
                            MetricsManager.getInstance().removeSessionById(rid);
                        }
                    }
                }

                LinkedHashMap<String, ReportMetrics> sessions = MetricsManager.getInstance().getSessions();
                if (sessions == null || sessions.size() <= 0)
                {
                    return;
                }
                // Entries are removed through the iterator, since removing them from the map
                // during the loop would throw ConcurrentModificationException.
                Iterator<Map.Entry<String, ReportMetrics>> it =
                        sessions.entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry<String, ReportMetrics> next = it.next();
                    if (next != null)
                    {
                        ReportMetrics m = next.getValue();
                        // Any playing session is removed, whatever unit it belongs to.
                        if (m.isPlaying())
                        {
                            it.remove();
                        }
                    }
                }
            } catch (Exception e)
            {
                if (MBridgeConstans.DEBUG)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Shortcut for sessions stored under a request ID with no notice URL, which is how initSession
     * stores them.
     */
    public ReportMetrics getSessionById(String requestId)
    {
        return getSession(requestId, "");
    }

    /**
     * Stores the session's SDK version, region, package name and tag under its unit ID, replacing
     * any earlier entry for that unit; getParams reads them back.
     */
    public void cacheParams(ReportMetrics session)
    {
        try
        {
            if (session != null && sessionParams != null)
            {
                MetricsData metricsData = new MetricsData();
                metricsData.put(StringDecoder.decode(31190), session.getSdkVersion());
                metricsData.put(StringDecoder.decode(31191), session.getRegion());
                metricsData.put(StringDecoder.decode(31192), session.getPackageName());
                metricsData.put(StringDecoder.decode(2980), session.getTag());
                sessionParams.put(session.getUnitId(), metricsData);
            }
        } catch (Exception e)
        {
            if (MBridgeConstans.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry point to dispatchReport, so the caller's session gets the same timestamp and
     * parameter merging as the internal report paths.
     */
    public void sendReport(String type, ReportMetrics session, MetricsCallback callback)
    {
        dispatchReport(type, session, callback);
    }


    /**
     * 直接用参数构建 session 并上报
     *
     * @param type           event type
     * @param metricsData    上报事件相关参数
     */
    public void reportParams(String type, MetricsData metricsData) {
        try {
            ReportMetrics session = new ReportMetrics();
            // Any non-null unit value is turned into a string, while the prefix is set only from a
            // String value.
            if (metricsData.get(StringDecoder.decode(2985)) != null) {
                session.setUnitId(String.valueOf(metricsData.get(StringDecoder.decode(2985))));
            }
            if (metricsData.get(StringDecoder.decode(15514)) != null && metricsData.get(StringDecoder.decode(15514)) instanceof String) {
                session.setPrefix(String.valueOf(metricsData.get(StringDecoder.decode(15514))));
            }
            session.putCachedData(type, metricsData);
            MetricsReporter request = new MetricsReporter();
            // reportSimpleEvent is used here, unlike the reportEvent call in the other paths. A null
            // metricsData throws, and nothing is sent.
            request.reportSimpleEvent(type, getTracker(), session, null);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param requestId      请求id
     * @param noticeCallUrl  通知地址
     */
    public void removeSession(String requestId, String noticeCallUrl) {
        try {
            // Uses the same joined key as getSession, so the pair must match the one used to store
            // the session.
            String key = requestId + noticeCallUrl;
            if (!TextUtils.isEmpty(key) && sessions != null && sessions.containsKey(key)) {
                sessions.remove(key);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public void removeSessionById(String requestId) {
        removeSession(requestId, "");
    }


    /**
     * Returns the cached object itself, so changes to it alter the cache; an unknown or empty unit
     * ID gives a new empty map instead of null.
     */
    public MetricsData getParams(String unitId) {
        MetricsData data = new MetricsData();
        try {
            if (!TextUtils.isEmpty(unitId) && sessionParams != null && sessionParams.containsKey(unitId)) {
                data = sessionParams.get(unitId);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Returns the live map, not a copy: initSession and clearExpired add and remove entries
     * through it.
     */
    public LinkedHashMap<String, ReportMetrics> getSessions() {
        return sessions;
    }

    public TrackerManager getTracker() {
        try {
            // Common properties are read again on every call, so each report carries current
            // values.
            JSONObject globalProperties = ReportProperties.getCommonProperties();
            if (tracker == null) {
                // Covers the case where the constructor got a null tracker, for example after
                // buildConfig failed; creation is retried on every call until it succeeds.
                tracker = TrackerManager.getInstance(StringDecoder.decode(31183), SdkController.getInstance().getContext(), buildConfig());
                if (tracker != null) {
                    tracker.setExtras(globalProperties);
                    tracker.startSession();
                }
            } else {
                // An existing tracker only has its extras replaced, and its session is not
                // restarted.
                tracker.setExtras(globalProperties);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }

        return tracker;
    }
}
