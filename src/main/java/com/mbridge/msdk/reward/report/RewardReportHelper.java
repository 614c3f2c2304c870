/*
 * Builds and sends tracking reports for reward ads. reportCampaignEvent puts a campaign's
 * identifiers, the device connection type and the event name into one JSON object and passes it to
 * the shared MetricsManager. reportCachedEvents reads stored report records by key from the
 * campaign database and hands each list to the matching CachedReportSender method. Both methods
 * are static, keep no state, and log any failure under the same tag instead of throwing.
 */
package com.mbridge.msdk.reward.report;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.TemplateHelper;
import com.mbridge.msdk.foundation.same.report.CachedReportSender;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DensityUtils;

import java.util.List;

import org.json.JSONObject;

//奖励功能相关的上报类

public class RewardReportHelper {

    /**
     * 上报普通的事件
     *
     * @param context  上下文
     * @param campaign 要上报的campaign
     * @param event    要上报的事件
     */
    public static void reportCampaignEvent(Context context, CampaignEx campaign, String event) {
        // The whole body sits in a try that catches Throwable, so a failing put, getter or
        // reporter only logs and never reaches the caller.
        try {
            // A null context or campaign, or a null or empty event, returns without reporting
            // anything.
            if (context == null || campaign == null) {
                return;
            }

            if (TextUtils.isEmpty(event)) {
                return;
            }

            JSONObject reportData = new JSONObject();
            reportData.put(SigL360.d(1212), SigL360.d(31160));
            reportData.put(SigL360.d(12179), System.currentTimeMillis());
            reportData.put(SigL360.d(2984), campaign.getId());
            reportData.put(SigL360.d(2989), DeviceUtils2.getConnectionType(context));
            reportData.put(SigL360.d(2985), event);
            // The rtins type key is added only when DensityUtils.isRtinsCampaign accepts the
            // campaign; otherwise the key is absent from the object.
            if (DensityUtils.isRtinsCampaign(campaign)) {
                reportData.put(SigL360.d(31224), campaign.getRtinsType());
            }
            // The bid flag is sent as the number 1 for bid campaigns and 0 for all others, not as
            // a boolean.
            reportData.put(SigL360.d(2986), campaign.isBidCampaign() ? 1 : 0);
            reportData.put(SigL360.d(2982), campaign.getRequestId());
            reportData.put(SigL360.d(2983), campaign.getRequestIdNotice());
            reportData.put(SigL360.d(31222), campaign.getAdSpaceT());
            // The template field is added only when a reward template mode exists and
            // findActiveTemplate returns something other than -1; a result of -1 leaves the key
            // out.
            if (campaign.getRewardTemplateMode() != null) {
                int active = TemplateHelper.findActiveTemplate(campaign, campaign.getRewardTemplateMode().getTemplateId());
                if (active != -1) {
                    reportData.put(SigL360.d(31318), active);
                }
            }
            MetricsManager.getInstance().reportTrack(reportData);
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(61507), e.getMessage());
        }
    }

    /**
     * Nothing is sent when context is null, from is null or empty, the DAO is null, or its count
     * is zero; from is only checked and is not otherwise used.
     */
    public static void reportCachedEvents(Context context, String from) {
        // the same key is queried for three of the cached lists
        String sharedKey = SigL360.d(23110);
        if (context == null) {
            return;
        }

        try {
            // The DAO comes from the CampaignDbHelper singleton for this context; any exception
            // while getting it, querying or sending is logged and dropped.
            com.mbridge.msdk.foundation.db.n campaignReportDao = com.mbridge.msdk.foundation.db.n.a(CampaignDbHelper.getInstance(context));
            if (!TextUtils.isEmpty(from) && campaignReportDao != null) {
                if (campaignReportDao.getCount() > 0) {
                    List<com.mbridge.msdk.foundation.entity.n> showCache = campaignReportDao.queryByKey(sharedKey);
                    List<com.mbridge.msdk.foundation.entity.n> clickCache = campaignReportDao.queryByKey(SigL360.d(23337));
                    List<com.mbridge.msdk.foundation.entity.n> hbCache = campaignReportDao.queryByKey(SigL360.d(61508));
                    List<com.mbridge.msdk.foundation.entity.n> infoCache = campaignReportDao.queryByKey(sharedKey);
                    List<com.mbridge.msdk.foundation.entity.n> watchCache = campaignReportDao.queryByKey(sharedKey);
                    List<com.mbridge.msdk.foundation.entity.n> rewardCache = campaignReportDao.queryByKey(SigL360.d(23342));
                    // All six lists are read before any is sent, and the send order (click, show,
                    // hb, info, watch, reward) differs from the query order.
                    CachedReportSender.reportClickCache(clickCache);
                    CachedReportSender.reportShowCache(showCache);
                    CachedReportSender.reportHbCache(hbCache);
                    CachedReportSender.reportInfoCache(infoCache);
                    CachedReportSender.reportWatchCache(watchCache);
                    CachedReportSender.reportRewardCache(rewardCache);
                }
            }

        } catch (Exception e) {
            String tag = SigL360.d(61507);
            String message = e.getMessage();
            LogUtil2.error(tag, message);
        }
    }
}
