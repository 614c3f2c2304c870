/*
 * Records the impression of a native-ad campaign. reportImpression is the entry point: once per
 * campaign it sends the impression URL, the deduplicated only-impression URL, the ad URL list and
 * the pv URLs, and it submits a campaign report. The bid flag, read from the stored setting,
 * decides whether the listener's onLoggingImpression is called from reportImpression or from
 * trackOnlyImpression. The per-campaign flags isReport and isCallBackImpression, plus the shared
 * NativeController.impressionTimes map, keep each step from repeating. The synchronized methods
 * all lock the class, so concurrent reports run one at a time.
 */
package com.mbridge.msdk.mbnative.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.mbridge.msdk.click.TrackingSender;
import com.mbridge.msdk.click.retry.RetryManager;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportParams;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.CampaignUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbnative.controller.NativeController;
import com.mbridge.msdk.mbnative.listener.NativeAdListener;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImpressionReporter {
	/**
	 * Parses the campaign's ad URL list, stored as a JSON array string. A null campaign or an
	 * empty string gives an empty list, and a parse error returns the URLs read before it.
	 */
	public static List<String> parseAdUrlList(CampaignEx campaignEx) {
		List<String> adUrlList = new ArrayList<String>();
		if ( campaignEx == null)
			return adUrlList;

		String adUrlListString = campaignEx.getAd_url_list();
		if (TextUtils.isEmpty(adUrlListString)) {
			return adUrlList;
		}

		try {
			JSONArray jsonArray = new JSONArray(adUrlListString);
			for (int i = 0; i < jsonArray.length(); i++) {
				adUrlList.add((String) jsonArray.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adUrlList;
	}

	private static synchronized void trackImpression(final CampaignEx campaign, final Context context, String unitId) {
		// The context ref is stored before any tracking, so later SDK work has a context to use.
		SdkController.getInstance().setContextRef(context);
		if (!TextUtils.isEmpty(campaign.getImpressionURL())) {

			// The campaign's record row is deleted on a pool thread, off the caller's thread; a
			// failure there is only logged.
			ThreadPoolManager.getDefaultPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(context)).deleteRecord(campaign.getId());
					}catch (Exception e){
						LogUtil2.e(StringDecoder.decode(86454), StringDecoder.decode(49948));
					}
				}
			});

			TrackingSender.send(context, campaign, RetryManager.typeFirst, campaign.getImpressionURL(), "", true, 0);
		}

		// Video end URLs are passed on only when a unit id is given and the tracking data has
		// them.
		if (!TextUtils.isEmpty(unitId) &&
				campaign.getNativeVideoTracking() != null &&
				campaign.getNativeVideoTracking().getEndUrl() != null) {
			com.mbridge.msdk.click.a_2.a(context, campaign, unitId, campaign.getNativeVideoTracking().getEndUrl(), false, false);
		}
	}

	public static synchronized void reportImpression(CampaignEx campaignEx, Context context, String unitId, final NativeAdListener mNativeAdListener) {
		if (campaignEx == null) {
			return;
		}

		SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getStoredToken());
		// Bid mode is the default, so a missing setting counts as bid; only a max version other
		// than 1 turns it off.
		boolean isBid = true;
		if (config != null && config.getMaxVersion() != 1){
			isBid = false;
		}
		// The flag is set before any tracking, so a second call for the same campaign skips every
		// send.
		if (!campaignEx.isReport()) {
			campaignEx.setReport(true);
			trackImpression(campaignEx, context, unitId);
			trackOnlyImpression(campaignEx, context, unitId, mNativeAdListener, isBid);

			List<String> listImpression = parseAdUrlList(campaignEx);
			trackUrls(listImpression, campaignEx, context, unitId);
			trackPvUrls(campaignEx, context, unitId);
			submitCampaignReport(campaignEx);
		}
		
		// In bid mode the callback already fired in trackOnlyImpression, so here only the flag is
		// set. Either way this block runs at most once per campaign.
		if (mNativeAdListener != null && !campaignEx.isCallBackImpression()) {
			if (!isBid) {
				try{
					mNativeAdListener.onLoggingImpression(campaignEx.getType());
				}catch (Exception e){
					Log.e(StringDecoder.decode(86454), e.getMessage());
				}
			}
			campaignEx.setCallBackImpression(true);
		}
	}

	private static synchronized void trackOnlyImpression(final CampaignEx campaignEx, final Context context,
			String unitId, final NativeAdListener mNativeAdListener, boolean isBid) {
		// The map is keyed by URL, so campaigns that share an only-impression URL send it once. A
		// null map sends nothing and also skips the bid callback.
		if (!TextUtils.isEmpty(campaignEx.getOnlyImpressionURL()) && null != NativeController.impressionTimes
		        && !NativeController.impressionTimes.containsKey(campaignEx.getOnlyImpressionURL())) {
			if (isBid && mNativeAdListener != null) {
				try{
					mNativeAdListener.onLoggingImpression(campaignEx.getAdType());
				}catch (Exception e){
					Log.e(StringDecoder.decode(86454), e.getMessage());
				}
			}
			// The time is stored before sending, so any later call sees the URL as already done.
			NativeController.impressionTimes.put(campaignEx.getOnlyImpressionURL(), System.currentTimeMillis());
			TrackingSender.send(context, campaignEx, RetryManager.typeSecond, campaignEx.getOnlyImpressionURL(), "", true, 0);
		}
	}
	
	private static void trackUrls(List<String> urls, CampaignEx campaignEx, Context context, String currentUnitId) {
		if (urls == null || urls.size() == 0) 
			return;
		
		for (int i = 0; i < urls.size(); i++) {
			String url = urls.get(i);
			if (!TextUtils.isEmpty(url)) {
				// Each URL goes out alone as a one-element array; null or empty entries are
				// skipped.
				com.mbridge.msdk.click.a_2.a(context, campaignEx, currentUnitId, new String[]{url}, false, false);
			}
		}
	}

	private static void submitCampaignReport(CampaignEx campaignEx){
		List<CampaignEx> ads = new ArrayList<>();
		ads.add(campaignEx);
		ReportParams reportParams = new ReportParams();
		// The single campaign is wrapped in a list, with report mode 0, for
		// CampaignUtils.saveCampaigns.
		reportParams.setMode(0);
		CampaignUtils.saveCampaigns(ads,reportParams);
	}

	private static synchronized void trackPvUrls(CampaignEx campaignEx, Context context, String currentUnitId) {
		try {
			if(campaignEx != null){
				List<String> pvUrls = campaignEx.getPv_urls();
				// Unlike trackUrls, entries are not checked for emptiness and the last flag is
				// true. Any Throwable is logged, so it cannot stop reportImpression.
				if(pvUrls != null && pvUrls.size() > 0){
					for (String url : pvUrls) {
						com.mbridge.msdk.click.a_2.a(context, campaignEx, currentUnitId, new String[]{url}, false, true);
					}
				}
			}
		}catch (Throwable e){
			LogUtil2.w(StringDecoder.decode(86454), e.getMessage());
		}
	}

}
