/*
 * Holds one ad campaign for a placement and unit, and carries out the side effects of showing its
 * video: it sends the impression, only-impression and pv URLs, sends tracking, metrics and
 * show-state reports, updates cache entries, writes a show record and removes the cached video.
 * The constructor decides validity, and most operations first check `valid`, `campaign` or both,
 * so a rejected instance mostly does nothing. Three private flags limit the impression,
 * only-impression and pv reports to one attempt per instance. Events passed to `a(int, Object)` go
 * to the superclass and then to the held listener, and several tasks run on the default pool or
 * inline depending on a controller check.
 */
package com.mbridge.msdk.video.module.listener.impl;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.a1;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CampaignVideoListener extends f {
    protected CampaignEx campaign;
    protected List<CampaignEx> campaigns;
    protected com.mbridge.msdk.videocommon.download.VideoDownloadTask downloadTask;
    protected boolean dynamicView = false;
    protected com.mbridge.msdk.videocommon.entity.UnitConfig loadInfo;
    /**
     * Starts as a non-null default so that `a(int, Object)` can forward events even when the
     * constructor rejected its arguments and never replaced it.
     */
    protected com.mbridge.msdk.video.module.listener.a_2 listener = new f();
    /**
     * Appended to the impression and only-impression URLs after the mode key, so it reaches the
     * server as-is, for example mode 1 ends the URL with the key followed by "1".
     */
    protected int mode = 1;
    protected String placementId;
    protected String unitId;
    /**
     * Becomes true only inside the constructor, and nothing in this class clears it afterwards.
     */
    protected boolean valid;
    /**
     * The impression, only-impression and pv flags are each set before or while sending, so each
     * report is attempted at most once per instance, even if sending later throws.
     */
    private boolean impressionReported = false;
    private boolean onlyImpressionReported = false;
    private boolean pvReported = false;

    /**
     * Runs on a new thread rather than the shared pool and deletes the stored record keyed by the
     * campaign id; failures are only logged. `reportImpression` calls it after the impression URL
     * has been sent.
     */
    private void deleteCampaignRecord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.mbridge.msdk.foundation.db.CampaignRecordDao dao = com.mbridge.msdk.foundation.db.CampaignRecordDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
                    // Reads `campaign` when the thread runs rather than when it is started, so a
                    // `setCampaign` or `selectCampaign` in between changes which record is
                    // deleted.
                    String id = CampaignVideoListener.this.campaign.getId();
                    dao.deleteRecord(id);
                } catch (Throwable th) {
                    String message = th.getMessage();
                    LogUtil2.e(StringDecoder.d(15937), message, th);
                }
            }
        }).start();
    }

    // Replaces the macros in the impression URLs of a bid campaign
    private void replaceBidMacros() {
        String replaceRegx = StringDecoder.d(23325);
        String replaceRegx2 = StringDecoder.d(23326);
        CampaignEx campaignEx = this.campaign;
        if (campaignEx != null) {
            try {
                HashMap hashMap = new HashMap();
                // Looks up the stored entries for this campaign's unit id and request id; only the
                // first entry is used.
                List<com.mbridge.msdk.foundation.entity.d> list = com.mbridge.msdk.foundation.db.b.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()).a(this.campaign.getCampaignUnitId(), this.campaign.getRequestId());
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Macros are rewritten only when the first entry's `c()` is 1, but the
                    // request's entries are still deleted below in either case.
                    if (list.get(0).c() == 1) {
                        // The replacement for the first pattern is the pattern text itself
                        // followed by the first entry's `b()` value.
                        hashMap.put(replaceRegx, replaceRegx + list.get(0).b());
                        hashMap.put(replaceRegx2, StringDecoder.d(23327));
                        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                            String regex = (String) entry.getKey();
                            String replacement = (String) entry.getValue();
                            CampaignEx campaignEx2 = this.campaign;
                            // `replaceAll` treats each key as a regular expression, and both the
                            // impression URL and the only-impression URL are rewritten with the
                            // same pairs.
                            campaignEx2.setImpressionURL(campaignEx2.getImpressionURL().replaceAll(regex, replacement));
                            CampaignEx campaignEx3 = this.campaign;
                            campaignEx3.setOnlyImpressionURL(campaignEx3.getOnlyImpressionURL().replaceAll(regex, replacement));
                        }
                    }
                    // Deletes the stored entries by request id whenever a non-null first entry was
                    // found, so the macro values can be applied only once per request.
                    int deleted = com.mbridge.msdk.foundation.db.b.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()).a(this.campaign.getRequestId());
                    String tag = StringDecoder.d(23328);
                    String message = StringDecoder.d(23329);
                    LogUtil2.d(tag, message + deleted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two argument shapes are accepted: non-dynamic (dynamic false) needs a non-null download task,
     * while dynamic (dynamic true) allows it to be null. Both need a campaign, a listener and a
     * placement id passing a1.b. Otherwise valid stays false, campaign stays null and the default
     * listener is kept.
     */
    public CampaignVideoListener(CampaignEx campaignEx, com.mbridge.msdk.videocommon.download.VideoDownloadTask downloadTask, com.mbridge.msdk.videocommon.entity.UnitConfig unitConfig, String unitId, String placementId, com.mbridge.msdk.video.module.listener.a_2 videoListener, int mode, boolean dynamic) {
        com.mbridge.msdk.videocommon.entity.UnitConfig unitConfig2 = unitConfig;
        String str3 = placementId;
        if (!dynamic && campaignEx != null && a1.b(placementId) && (downloadTask != null) && videoListener != null) {
            this.campaign = campaignEx;
            this.unitId = unitId;
            this.placementId = str3;
            this.downloadTask = downloadTask;
            this.loadInfo = unitConfig2;
            this.listener = videoListener;
            this.valid = true;
            this.mode = mode;
            this.dynamicView = false;
        } else if (dynamic && campaignEx != null && a1.b(placementId) && videoListener != null) {
            this.campaign = campaignEx;
            this.unitId = unitId;
            this.placementId = str3;
            this.downloadTask = downloadTask;
            this.loadInfo = unitConfig2;
            this.listener = videoListener;
            this.valid = true;
            this.mode = mode;
            this.dynamicView = true;
        }
    }

    /**
     * Clears the flag on the shared download manager, which affects every caller of that
     * singleton. `setDownloadTaskFlag` sets the flag only on this instance's own task.
     */
    public void resetDownloadManagerFlag() {
        com.mbridge.msdk.videocommon.download.VideoDownloadManager.getInstance().setFlag(false);
    }

    /**
     * Does nothing when a stored boolean setting is true (the default is false). Otherwise it
     * removes the database entry keyed by the task campaign's encoded video URL and then deletes
     * the file at the task's path, logging only when the delete succeeds.
     */
    public void deleteVideoCache() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String deletedPrefix = StringDecoder.d(23345);
                try {
                    if (SettingStore.getInstance().getBoolean(StringDecoder.d(23346), false)) {
                        return;
                    }
                    // Requires a valid instance with a download task, which on the dynamic
                    // construction path may be null.
                    if (CampaignVideoListener.this.valid && CampaignVideoListener.this.downloadTask != null) {
                        if (!(CampaignVideoListener.this.downloadTask.getCampaign() == null || TextUtils.isEmpty(CampaignVideoListener.this.downloadTask.getCampaign().getVideoUrlEncode()))) {
                            String videoUrlEncode = CampaignVideoListener.this.downloadTask.getCampaign().getVideoUrlEncode();
                            com.mbridge.msdk.foundation.db.m.a(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext())).a(videoUrlEncode);
                        }
                        if (!TextUtils.isEmpty(CampaignVideoListener.this.downloadTask.getFilePath())) {
                            String path = CampaignVideoListener.this.downloadTask.getFilePath();
                            File file = new File(path);
                            if (file.exists() && file.isFile() && file.delete()) {
                                LogUtil2.d(StringDecoder.d(15937), deletedPrefix + file.getAbsolutePath());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Uses the same dispatch as `updateCache` and `saveShowRecord`: the default thread pool
        // when the controller check is true, otherwise inline on the caller's thread.
        if (com.mbridge.msdk.foundation.controller.d.a().e()) {
            com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Only `i` of 1 or 2 changes the notice URL. When the URL already contains the marker, one
     * token is swapped for the other: 2 turns `d6` into `d5` and 1 turns `d5` into `d6`. Otherwise
     * `i` is appended after one of two separators, so with `i` = 2 the URL gains the separator and
     * then "2".
     */
    public void updateNoticeUrl(int i) {
        CampaignEx campaignEx = this.campaign;
        if (campaignEx != null) {
            String noticeUrl = campaignEx.getNoticeUrl();
            if (!TextUtils.isEmpty(noticeUrl)) {
                if (i == 1 || i == 2) {
                    if (noticeUrl.contains(StringDecoder.d(23330))) {
                        String d5 = StringDecoder.d(23331);
                        String d6 = StringDecoder.d(23332);
                        if (i == 2) {
                            if (noticeUrl.contains(d6)) {
                                noticeUrl = noticeUrl.replace(d6, d5);
                            }
                        } else if (noticeUrl.contains(d5)) {
                            noticeUrl = noticeUrl.replace(d5, d6);
                        }
                    } else {
                        StringBuilder sb = new StringBuilder(noticeUrl);
                        // The separator depends on whether the URL already contains that text, so
                        // an existing query string is extended instead of a second one being
                        // started.
                        if (noticeUrl.contains(StringDecoder.d(532))) {
                            sb.append(StringDecoder.d(23333));
                            sb.append(i);
                        } else {
                            sb.append(StringDecoder.d(23334));
                            sb.append(i);
                        }
                        noticeUrl = sb.toString();
                    }
                    // Written back even when the marker is present and neither token matched, in
                    // which case the URL is unchanged.
                    this.campaign.setNoticeUrl(noticeUrl);
                }
            }
        }
    }

    public void setCampaign(CampaignEx campaignEx) {
        this.campaign = campaignEx;
    }

    // Switches to the campaign whose index is given in the JSON string
    public void selectCampaign(String str) {
        String indexKey = StringDecoder.d(15851);
        // A current campaign is required even though it is about to be replaced, so `setCampaign`
        // must run before this method can switch campaigns.
        if (this.campaign == null) {
            return;
        }
        List<CampaignEx> list = this.campaigns;
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing key leaves the campaign unchanged. A negative or too-large index makes
            // `get` throw, which is caught, so the campaign also stays the same in that case.
            if (jsonObject.has(indexKey)) {
                int index = jsonObject.getInt(indexKey);
                this.campaign = this.campaigns.get(index);
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                String message = e.getMessage();
                LogUtil2.e(StringDecoder.d(15937), message);
            }
        }
    }

    public void setCampaigns(List<CampaignEx> list) {
        this.campaigns = list;
    }

    /**
     * Lets the superclass handle the event first, then forwards the same code and payload to the
     * listener given at construction, or to the default one.
     */
    @Override
    public void a(int i, Object obj) {
        super.a(i, obj);
        this.listener.a(i, obj);
    }

    /**
     * One task holds two independent steps. The first stores the campaign under the placement only
     * for a valid instance. The second calls `b(unitId, adType)` regardless, and its own exception
     * handlers stop its failure from affecting the first step. The outer catch covers failures
     * while scheduling.
     */
    public void updateCache() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (CampaignVideoListener.this.valid && CampaignVideoListener.this.campaign != null && a1.b(CampaignVideoListener.this.placementId)) {
                            com.mbridge.msdk.videocommon.cache.a_2 cache = com.mbridge.msdk.videocommon.cache.a_2.a();
                            cache.a(CampaignVideoListener.this.campaign, CampaignVideoListener.this.placementId);
                        }
                    } catch (Exception e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    // Runs even when the first step was skipped or failed; when `campaign` is
                    // null, reading the ad type throws and the exception is caught here.
                    try {
                        com.mbridge.msdk.videocommon.cache.a_2 cache = com.mbridge.msdk.videocommon.cache.a_2.a();
                        cache.b(CampaignVideoListener.this.unitId, CampaignVideoListener.this.campaign.getAdType());
                    } catch (Exception e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    } catch (Throwable th) {
                        String message = th.getMessage();
                        LogUtil2.d(StringDecoder.d(15937), message);
                    }
                }
            };
            if (com.mbridge.msdk.foundation.controller.d.a().e()) {
                com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(runnable);
            } else {
                runnable.run();
            }
        } catch (Throwable th) {
            String message = th.getMessage();
            LogUtil2.e(StringDecoder.d(15937), message, th);
        }
    }

    /**
     * Sends one report entity with the campaign ids, placement and current connection type, tagged
     * with one of two constants depending on whether the campaign is MRAID.
     */
    public void reportShowState() {
        if (this.valid && this.campaign != null) {
            String id = this.campaign.getId();
            String requestId = this.campaign.getRequestId();
            com.mbridge.msdk.foundation.entity.n reportEntity = new com.mbridge.msdk.foundation.entity.n(StringDecoder.d(23338), id, requestId, this.campaign.getRequestIdNotice(), this.placementId, DeviceUtils2.getConnectionType(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
            reportEntity.b(this.campaign.isMraid() ? com.mbridge.msdk.foundation.entity.n.N : com.mbridge.msdk.foundation.entity.n.O);
            com.mbridge.msdk.foundation.same.report.g.b(reportEntity, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.placementId);
        }
    }

    /**
     * Unlike `reportShowState`, this checks only that a campaign is present, not `valid`, and adds
     * the caller's code and message to the entity.
     */
    public void report(int i, String str) {
        if (this.campaign != null) {
            com.mbridge.msdk.foundation.same.report.g.b(new com.mbridge.msdk.foundation.entity.n(StringDecoder.d(23335), this.campaign.getId(), this.campaign.getRequestId(), this.campaign.getRequestIdNotice(), this.placementId, DeviceUtils2.getConnectionType(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()), i, str), com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.placementId);
        }
    }

    public void reportTracking(int i) {
        if (this.campaign != null) {
            // Only types 1 and 2 are forwarded, together with the current mode; other values are
            // ignored.
            if (i == 1 || i == 2) {
                com.mbridge.msdk.video.module.report.b.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, i, this.mode);
            }
        }
    }

    /**
     * Requires a valid instance, no earlier impression and a non-empty impression URL. For bid
     * campaigns the macros are replaced first, so the URL read afterwards already holds the
     * substituted values.
     */
    public void reportImpression() {
        try {
            if (this.valid && !this.impressionReported && !TextUtils.isEmpty(this.campaign.getImpressionURL())) {
                this.impressionReported = true;
                if (this.campaign.isBidCampaign()) {
                    replaceBidMacros();
                }
                String impressionURL = this.campaign.getImpressionURL();
                int spareOfferFlag = this.campaign.getSpareOfferFlag();
                String modeKey = StringDecoder.d(6425);
                // One of two separators is chosen by whether the spare-offer flag is 1, then
                // `cbt`, the mode key and the mode are appended.
                String str = spareOfferFlag == 1 ? impressionURL + StringDecoder.d(6426) + this.campaign.getCbt() + modeKey + this.mode
                        : impressionURL + StringDecoder.d(6427) + this.campaign.getCbt() + modeKey + this.mode;
                // After sending, the order is: one-time tracking, the background record delete,
                // then saving to the buffer.
                com.mbridge.msdk.click.a_2.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, this.placementId, str, false, true, com.mbridge.msdk.click.retry.a_2.m);
                com.mbridge.msdk.video.module.report.TrackingReporter.reportImpressionOnce(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign);
                deleteCampaignRecord();
                saveCampaignToBuffer();
            }
        } catch (Throwable th) {
            String message = th.getMessage();
            LogUtil2.e(StringDecoder.d(15937), message, th);
        }
    }

    /**
     * Skipped when the shared buffer map `k` is null or the campaign id is empty.
     */
    private void saveCampaignToBuffer() {
        if (this.valid && com.mbridge.msdk.foundation.same.buffer.b.k != null) {
            if (!TextUtils.isEmpty(this.campaign.getId())) {
                com.mbridge.msdk.foundation.same.buffer.b.a(this.placementId, this.campaign, StringDecoder.d(6434));
            }
        }
    }

    /**
     * Inserts a record holding the current time, the placement and the campaign id. It requires a
     * valid instance, a placement that passes `a1.b` and an available context.
     */
    public void saveShowRecord() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (CampaignVideoListener.this.valid && CampaignVideoListener.this.campaign != null && a1.b(CampaignVideoListener.this.placementId) && com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext() != null) {
                        com.mbridge.msdk.foundation.db.h dao = com.mbridge.msdk.foundation.db.h.a(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
                        com.mbridge.msdk.foundation.entity.f record = new com.mbridge.msdk.foundation.entity.f();
                        record.a(System.currentTimeMillis());
                        record.b(CampaignVideoListener.this.placementId);
                        record.a(CampaignVideoListener.this.campaign.getId());
                        dao.a(record);
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    LogUtil2.e(StringDecoder.d(15937), message, th);
                }
            }
        };
        if (com.mbridge.msdk.foundation.controller.d.a().e()) {
            com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(runnable);
        } else {
            runnable.run();
        }
    }

    public void reportOnlyImpression() {
        try {
            CampaignEx campaignEx = this.campaign;
            // A dynamic-view campaign shown by a dynamic instance and not filtered skips to the
            // end, where it is only marked as reported and nothing is sent.
            if (campaignEx == null || !campaignEx.isDynamicView() || !this.dynamicView || this.campaign.isCampaignIsFiltered()) {
                if (!this.valid) {
                    return;
                }
                if (this.campaign != null && !TextUtils.isEmpty(this.campaign.getOnlyImpressionURL())) {
                    Map<String, Long> map = com.mbridge.msdk.foundation.same.buffer.b.l;
                    // The URL must not already be in the shared map `l`. Because it is stored
                    // there with a timestamp before sending, other instances with the same URL
                    // skip it for as long as the map keeps the entry.
                    if (!(map == null || map.containsKey(this.campaign.getOnlyImpressionURL()) || this.onlyImpressionReported)) {
                        com.mbridge.msdk.foundation.same.buffer.b.l.put(this.campaign.getOnlyImpressionURL(), Long.valueOf(System.currentTimeMillis()));
                        String onlyImpressionURL = this.campaign.getOnlyImpressionURL();
                        int spareOfferFlag = this.campaign.getSpareOfferFlag();
                        String modeKey = StringDecoder.d(6425);
                        String str = spareOfferFlag == 1 ? onlyImpressionURL + StringDecoder.d(6426) + this.campaign.getCbt() + modeKey + this.mode
                                : onlyImpressionURL + StringDecoder.d(6427) + this.campaign.getCbt() + modeKey + this.mode;
                        // A dynamic instance reaching this point with an unfiltered campaign sends
                        // nothing, yet the URL is still recorded in the map and the flag is set,
                        // so it will not be sent later.
                        if (this.dynamicView) {
                            if (this.campaign.isCampaignIsFiltered()) {
                                com.mbridge.msdk.click.a_2.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, this.placementId, str, false, true, com.mbridge.msdk.click.retry.a_2.n);
                                updateCache();
                            }
                        } else {
                            com.mbridge.msdk.click.a_2.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, this.placementId, str, false, true, com.mbridge.msdk.click.retry.a_2.n);
                            updateCache();
                        }
                        this.onlyImpressionReported = true;
                        return;
                    }
                    return;
                }
                return;
            }
            this.onlyImpressionReported = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one metrics entry with the encoded video URL and the caller's string. The notice URL
     * is preferred over the click URL for the shared key, and neither is added when both are
     * empty.
     */
    public void reportMetrics(String str) {
        try {
            if (this.campaign == null) {
                return;
            }
            com.mbridge.msdk.foundation.same.report.metrics.MetricsData metricsData = new com.mbridge.msdk.foundation.same.report.metrics.MetricsData();
            metricsData.put(StringDecoder.d(97), this.campaign.getVideoUrlEncode());
            metricsData.put(StringDecoder.d(1256), str);
            String noticeUrl = this.campaign.getNoticeUrl();
            String clickURL = this.campaign.getClickURL();
            String urlKey = StringDecoder.d(23336);
            if (TextUtils.isEmpty(noticeUrl)) {
                if (!TextUtils.isEmpty(clickURL)) {
                    metricsData.put(urlKey, clickURL);
                }
            } else {
                metricsData.put(urlKey, noticeUrl);
            }
            com.mbridge.msdk.foundation.same.report.metrics.MetricsManager.getInstance().reportCampaignWithParams(StringDecoder.d(23337), this.campaign, metricsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPvUrls() {
        try {
            if (this.valid && !this.pvReported) {
                if (this.campaign != null) {
                    // Set before the dynamic-view check, so a dynamic instance with an unfiltered
                    // dynamic campaign also counts as done although no URL is sent.
                    this.pvReported = true;
                    if (!this.campaign.isDynamicView() || !this.dynamicView || this.campaign.isCampaignIsFiltered()) {
                        List<String> pv_urls = this.campaign.getPv_urls();
                        if (pv_urls != null && pv_urls.size() > 0) {
                            for (String str : pv_urls) {
                                // Each pv URL is sent separately, without the retry constant that
                                // the impression calls pass.
                                com.mbridge.msdk.click.a_2.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, this.placementId, str, false, true);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            String message = th.getMessage();
            LogUtil2.e(StringDecoder.d(15937), message);
        }
    }

    /**
     * Needs a campaign with a non-empty unit id and a non-null list of native-video impression
     * URLs. The list is sent under the campaign's own unit id rather than `placementId`.
     */
    public void reportNativeVideoTracking() {
        if (this.campaign != null && !TextUtils.isEmpty(this.campaign.getCampaignUnitId()) && this.campaign.getNativeVideoTracking() != null && this.campaign.getNativeVideoTracking().getImpressionUrls() != null) {
            Context context = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext();
            CampaignEx campaignEx = this.campaign;
            com.mbridge.msdk.click.a_2.a(context, campaignEx, campaignEx.getCampaignUnitId(), this.campaign.getNativeVideoTracking().getImpressionUrls(), false, false);
        }
    }

    public void setDownloadTaskFlag() {
        // A null task is possible when the instance was built for a dynamic view, so the call then
        // has no effect.
        if (this.downloadTask != null) {
            this.downloadTask.setFlag(true);
        }
    }

    /**
     * Event 122's step, which the listener d takes. Nothing in the tree sends event 122 or names the step's job, so it
     * does nothing more.
     */
    public void g() {
    }
}
