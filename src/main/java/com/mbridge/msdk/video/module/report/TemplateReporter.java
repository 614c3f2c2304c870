/*
 * Enriches a caller's MetricsData with up to three query parameters read from the campaign's
 * template URLs, then reports it for the unit through MetricsManager. The params object is changed
 * in place. Nothing is reported when the unit id is empty or when the campaign or params is null.
 */
package com.mbridge.msdk.video.module.report;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.video.dynview.util.DynViewUtil;

public final class TemplateReporter {

	// Copies selected query parameters of the campaign's template URLs into the metrics params before reporting.
	public static void reportTemplateMetrics(String unitId, CampaignEx campaignEx, MetricsData params) {
		try {
			// Any exception, including one from the query lookups, ends the method without
			// reporting; the stack trace is printed only when MBridgeConstans.DEBUG is set.
			if (!TextUtils.isEmpty(unitId) && campaignEx != null && params != null) {
				String mofTemplateUrl = campaignEx.getMof_template_url();
				String mofParamKey1 = StringDecoder.decode(15754);
				String mofParamKey2 = StringDecoder.decode(15755);

				String mofParamValue1 = "";
				String mofParamValue2 = "";
				if (!TextUtils.isEmpty(mofTemplateUrl)) {
					mofParamValue1 = DynViewUtil.getQueryParam(mofTemplateUrl, mofParamKey1);
					mofParamValue2 = DynViewUtil.getQueryParam(mofTemplateUrl, mofParamKey2);
				}
				// A key whose value is empty or missing is left out rather than put as an empty
				// string.
				if (!TextUtils.isEmpty(mofParamValue1)) {
					params.put(mofParamKey1, mofParamValue1);
				}
				if (!TextUtils.isEmpty(mofParamValue2)) {
					params.put(mofParamKey2, mofParamValue2);
				}
				// A null reward template mode or an empty URL leaves the value empty, so that key
				// is skipped.
				CampaignEx.RewardTemplateMode rewardTemplateMode = campaignEx.getRewardTemplateMode();
				String rewardParamKey = StringDecoder.decode(16820);
				String rewardParamValue = "";
				if (rewardTemplateMode != null) {
					String templateUrl = rewardTemplateMode.getUrl();
					if (!TextUtils.isEmpty(templateUrl)) {
						rewardParamValue = DynViewUtil.getQueryParam(templateUrl, rewardParamKey);
					}
				}
				if (!TextUtils.isEmpty(rewardParamValue)) {
					params.put(rewardParamKey, rewardParamValue);
				}
				MetricsManager.getInstance().reportCampaignWithParams(unitId, campaignEx, params);
			}
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}
}
