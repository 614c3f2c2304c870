/*
 * Builds and sends metrics about native ads. reportEvent and reportCampaignList each assemble a
 * JSONObject whose keys are decoded at run time and hand it to MetricsManager.reportTrack.
 * reportVideoTrackingUrls passes start tracking URLs one by one to a_2.a, and reportMetrics
 * forwards a ReportMetrics bean to MetricsManager. Each method catches and logs its own
 * exceptions, so a reporting failure does not reach the caller.
 */
package com.mbridge.msdk.mbnative.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.click.a_2;
import com.mbridge.msdk.foundation.controller.BaseController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.SdkGlobals;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.Campaign;

import java.util.List;

import org.json.JSONObject;

public class NativeReporter {
	public static void reportVideoTrackingUrls(Context context, CampaignEx campaignEx, String currentUnitId) {
		// A null campaign, null tracking data or a null start-URL list sends nothing, and empty
		// entries are skipped.
		try {
			// Every non-empty start URL is sent on each call, so calling this twice
			// sends them twice.
			if (campaignEx != null && campaignEx.getNativeVideoTracking() != null &&
					campaignEx.getNativeVideoTracking().getStartUrls() != null) {
				for (String url : campaignEx.getNativeVideoTracking().getStartUrls()) {
					if (!TextUtils.isEmpty(url)) {
						a_2.a(context, campaignEx, currentUnitId, new String[]{url}, false,true);
					}
				}
			}
		} catch (Exception e) {
			LogUtil2.e(StringDecoder.decode(86453), e.getMessage());
		}
	}
	
	public static void reportEvent(Context context, String tabName, String unitId, boolean isSucceed, CampaignEx campaignEx) {
        try {
            // A null context or an empty tab name or unit id drops the event without logging
            // anything.
            if(context == null || TextUtils.isEmpty(tabName) || TextUtils.isEmpty(unitId)){
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // The first entry is a constant pair whose value differs between reportEvent and
            // reportCampaignList.
            jsonObject.put(StringDecoder.decode(1212),StringDecoder.decode(23149));
            jsonObject.put(StringDecoder.decode(2989),DeviceUtils2.getConnectionType(context));
            jsonObject.put(StringDecoder.decode(2985),unitId);
            // Wall-clock milliseconds taken at the moment the event is built.
            jsonObject.put(StringDecoder.decode(12179),System.currentTimeMillis());
            // Campaign id, ad type and both request ids are added only when a campaign is given;
            // otherwise the event carries only unit-level fields.
            if (campaignEx != null) {
                jsonObject.put(StringDecoder.decode(2984), campaignEx.getId());
                jsonObject.put(StringDecoder.decode(15698), campaignEx.getAdType());
                jsonObject.put(StringDecoder.decode(2982), campaignEx.getRequestId());
                jsonObject.put(StringDecoder.decode(2983), campaignEx.getRequestIdNotice());
            }
            if(!TextUtils.isEmpty(unitId)){
                // Per-unit data comes from BaseController.sharedMap; a missing entry becomes "",
                // so the key is always present.
                String bkInfo = BaseController.sharedMap.get(unitId);
                if (bkInfo == null){
                    bkInfo = "";
                }
                jsonObject.put(StringDecoder.decode(2980),bkInfo);
            }
            // The two persisted SDK globals are each added only when non-empty.
            if (!TextUtils.isEmpty(SdkGlobals.persistedPrimary)) {
                jsonObject.put(StringDecoder.decode(5277), SdkGlobals.persistedPrimary);
            }
            if (!TextUtils.isEmpty(SdkGlobals.persistedSecondary)) {
                jsonObject.put(StringDecoder.decode(5278), SdkGlobals.persistedSecondary);
            }
            // The boolean is sent as 1 for true or 0 for false.
            jsonObject.put(StringDecoder.decode(2986),isSucceed?1:0);
            jsonObject.put(StringDecoder.decode(1256),tabName);
            // Any Throwable from building or sending the event is logged and swallowed here.
            MetricsManager.getInstance().reportTrack(jsonObject);
        } catch (Throwable e) {
            LogUtil2.e(StringDecoder.decode(86453), e.getMessage());
        }
    }

	public static void reportCampaignList(Context context, List<Campaign> campaigns, String unitId) {
        try {
            if(context == null || campaigns == null || campaigns.isEmpty() || TextUtils.isEmpty(unitId)){
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(1212),StringDecoder.decode(31160));
            jsonObject.put(StringDecoder.decode(12179),System.currentTimeMillis());
            // Only the first campaign is read, so the rest of the list does not affect the event.
            // A non-CampaignEx element throws, and the catch below logs it.
            CampaignEx campaignEx = (CampaignEx) campaigns.get(0);
            jsonObject.put(StringDecoder.decode(2984),campaignEx.getId());
            jsonObject.put(StringDecoder.decode(2989),DeviceUtils2.getConnectionType(context));
            jsonObject.put(StringDecoder.decode(2985),unitId);
            // The key that reportEvent uses for the success flag gets a fixed decoded value here.
            jsonObject.put(StringDecoder.decode(2986),StringDecoder.decode(21));
            // The rtins type is added only when DensityUtils.isRtinsCampaign accepts the campaign.
            if (DensityUtils.isRtinsCampaign(campaignEx)) {
                jsonObject.put(StringDecoder.decode(31224), campaignEx.getRtinsType());
            }
            jsonObject.put(StringDecoder.decode(2982),campaignEx.getRequestId());
            jsonObject.put(StringDecoder.decode(2983),campaignEx.getRequestIdNotice());
            MetricsManager.getInstance().reportTrack(jsonObject);
        } catch (Throwable e) {
            LogUtil2.e(StringDecoder.decode(86453), e.getMessage());
        }
    }

    public static void reportMetrics(String type,ReportMetrics bean, CampaignEx campaignEx, Context context, MetricsCallback metricsCallback){
        try {
            // Delegates unchanged to MetricsManager.reportEvent; an Exception is logged and not
            // rethrown.
            MetricsManager.getInstance().reportEvent(type,bean,campaignEx,context,metricsCallback);
        } catch (Exception e) {
            LogUtil2.e(StringDecoder.decode(86453), e.getMessage());
        }
    }
}
