/*
 * Builds and fires tracking URLs for a campaign's video events, handing each to a_2.a with the
 * campaign, a unit id and a URL array; for some events it also records a metrics event through
 * MetricsManager. Percent and mapped trackers are removed from their collections once fired, so
 * repeated calls do not fire them again. Impressions are deduplicated per unit in the static
 * records map. Most methods return silently when the campaign or the needed URL list is null, and
 * failures inside the try blocks are logged or printed rather than thrown.
 */
package com.mbridge.msdk.video.module.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.videocommon.entity.UnitConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

public class TrackingReporter {
	/**
	 * Maps a campaign unit id to the campaign ids whose impression URLs reportImpressionOnce has
	 * already fired; entries stay until clearUnitRecords removes the unit.
	 */
	public static HashMap<String, ArrayList<String>> records = new HashMap<>();

	/**
	 * Appends a separator unless the URL already ends in one of the two; it picks the second
	 * separator when the first already occurs in the URL, then joins the result with the query
	 * through NameJoiner.join. With null params or an empty query it returns an empty string, not
	 * the bare URL.
	 */
	private static String buildTrackingUrl(String url, RequestParams params) {
		String target = url;
		if (params != null) {
			String query = params.buildQueryString().trim();
			if (!TextUtils.isEmpty(query)) {
				String suffix = StringDecoder.decode(532);
				String altSuffix = StringDecoder.decode(4383);
				if (!target.endsWith(suffix)) {
					if (!target.endsWith(altSuffix)) {
						target += target.contains(suffix) ? altSuffix : suffix;
					}
				}
				return NameJoiner.join(target, query);
			}
		}
		return "";
	}

	public static void reportImpressionOnce(Context context, CampaignEx campaignEx) {
		if (campaignEx == null || campaignEx.getNativeVideoTracking() == null || campaignEx.getNativeVideoTracking().getImpressionUrls() == null) {
			return;
		}
		String id = campaignEx.getCampaignUnitId();
		// A null unit id still works as a key here, since records is a HashMap.
		ArrayList<String> ids = records.get(id);
		if (ids == null) {
			ids = new ArrayList<>();
			records.put(id, ids);
		}
		if (!ids.contains(campaignEx.getId())) {
			// A failing metrics report is ignored, so the impression URLs are still fired and the
			// campaign id is still recorded.
			try {
				MetricsManager.getInstance().reportCampaign(StringDecoder.decode(43458), campaignEx);
			} catch (Exception e) {
			}
			com.mbridge.msdk.click.a_2.a(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getImpressionUrls(), false, false);
			ids.add(campaignEx.getId());
		}
	}

	/**
	 * Each play-tracking URL gets a suffix built from play_percentage, wrapped in a one-field JSON
	 * object, encoded with CodecUtils and then URL-encoded. The suffix is followed by a marker
	 * chosen by getSpareOfferFlag, the campaign's cbt value, a separator and duration.
	 */
	public static void reportTrackingUrls(Context content, CampaignEx campaign, int play_percentage, int duration) {
		String TAG = StringDecoder.decode(43461);
		String TAG_WHAT = StringDecoder.decode(43462);
		try {
			String[] urls = campaign.getNativeVideoTracking().getPlayTrackingUrls();
			if (campaign.getNativeVideoTracking() != null && urls != null) {
				String[] urls2 = new String[urls.length];
				for (int i = 0; i < urls.length; i++) {
					String url = urls[i];
					JSONObject content2 = new JSONObject();
					content2.put(StringDecoder.decode(23330), play_percentage);
					String content3 = content2.toString();
					if (!TextUtils.isEmpty(content3)) {
						content3 = CodecUtils.encode(content3);
					}
					if (!TextUtils.isEmpty(content3)) {
						url += StringDecoder.decode(43459)
								+ URLEncoder.encode(content3);
					}
					String indexSign = StringDecoder.decode(6425);
					if (campaign.getSpareOfferFlag() == 1) {
					    urls2[i] = url
                                + StringDecoder.decode(6426)
                                + campaign.getCbt()
                                + indexSign + duration;
					} else {
                        urls2[i] = url
                                + StringDecoder.decode(6427)
                                + campaign.getCbt()
                                + indexSign + duration;
					}
				}
				// Both metrics events share one MetricsData; if they fail, the failure is ignored
				// and the URLs are still fired.
				try {
					MetricsData metricsData = new MetricsData();
					metricsData.put(StringDecoder.decode(185), play_percentage);
					MetricsManager.getInstance().reportCampaignWithParams(StringDecoder.decode(43460), campaign, metricsData);
					MetricsManager.getInstance().reportCampaignWithParams(StringDecoder.decode(31172), campaign, metricsData);
				} catch (Exception e) {
				}
				com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), urls2, false, true);
			}
		} catch (Throwable e) {
			LogUtil2.debug(TAG, TAG_WHAT);
		}
	}

	public static void reportPercentTrackers(Context content, CampaignEx campaign, int play_percentage, int duration, int sec) {
		// A duration of 0 returns early, which also keeps the division below from failing.
		if (duration == 0 || content == null || campaign == null) {
			return;
		}
		String TAG = StringDecoder.decode(43461);
		String TAG_WHAT = StringDecoder.decode(43464);
		try {
			List<Map<Integer, String>> mList = campaign.getNativeVideoTracking().getPercentTrackers();
			// current is a whole-number share: play_percentage 14 and duration 30 give (15 * 100)
			// / 30 = 50, so every tracker keyed 50 or lower is due.
			int current = (play_percentage + 1) * 100 / duration;
			if (mList == null)
				return;
			int emitCount = 0;
			for (int i = 0; i < mList.size(); i++) {
				Map<Integer, String> map = mList.get(i);
				if (map != null && map.size() > 0) {
					Iterator<Map.Entry<Integer, String>> iterator = map.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<Integer, String> mObj = iterator.next();
						int percent = mObj.getKey();
						Integer inPercent = percent;
						String url = mObj.getValue();
						String indexSign = StringDecoder.decode(6425);
						int spareOfferFlag = campaign.getSpareOfferFlag();
						// The URL gets the spare-offer marker, cbt, a separator and sec;
						// VideoEventListener2 passes its mode as sec.
						if (spareOfferFlag == 1) {
							url = url
                                    + StringDecoder.decode(6426)
                                    + campaign.getCbt() + indexSign + sec;
						} else {
                            url = url
                                    + StringDecoder.decode(6427)
                                    + campaign.getCbt() + indexSign + sec;
						}
						if (percent <= current && !TextUtils.isEmpty(url)) {
                            String[] urls = new String[1];
                            urls[0] = url;
							// emitCount limits the metrics event to the first due tracker of this
							// call, while every due URL is still fired.
							if (emitCount < 1) {
								emitCount++;
								try {
									MetricsData metricsData = new MetricsData();
									metricsData.put(StringDecoder.decode(888), inPercent);
									MetricsManager.getInstance().reportCampaignWithParams(StringDecoder.decode(43463), campaign, metricsData);
								} catch (Exception e) {
								}
							}

							com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), urls, false, true);
							// The fired entry is removed from its map and that map is removed from
							// the list; i-- makes the element that slid into slot i the next one
							// examined, and the remaining entries of the current map are still
							// iterated.
							iterator.remove();
							mList.remove(i);
							i--;
						}
					}
				}
			}
		} catch (Throwable e) {
			LogUtil2.debug(TAG, TAG_WHAT);
		}
	}

	/**
	 * Collects the encoded content, the unit id and timeout from the UnitConfig, the click URL,
	 * the request id notice and an optional id into RequestParams, and passes them through
	 * VideoRequest.addExtraParams. It then fires the URL that buildTrackingUrl builds from the
	 * campaign host.
	 */
	public static void sendHostRequest(CampaignEx campaignEx, UnitConfig foundation, String clickUrl, String content, String id) {
		String TAG = StringDecoder.decode(43461);
		String TAG_WHAT = StringDecoder.decode(43465);
		if (campaignEx != null && foundation != null) {
			try {
					com.mbridge.msdk.video.module.request.VideoRequest requestBaseVideo = new com.mbridge.msdk.video.module.request.VideoRequest(SdkController.getInstance().getContext());
					RequestParams params = new RequestParams();
					params.putParam(StringDecoder.decode(6168), CodecUtils.encode(content));
					params.putParam(StringDecoder.decode(43466), StringDecoder.decode(21));
					// The reward's name and amount: the getters RewardController hands to RewardInfo as name and amount.
					params.putParam(StringDecoder.decode(13724), foundation.getUnitId());
					params.putParam(StringDecoder.decode(13725), foundation.getTimeout() + "");
					params.putParam(StringDecoder.decode(2985), clickUrl);
					params.putParam(StringDecoder.decode(42755), campaignEx.getRequestIdNotice());
					if (!TextUtils.isEmpty(id)) {
						params.putParam(StringDecoder.decode(13728), id);
					}
					requestBaseVideo.addExtraParams("", params);
					String cbu = buildTrackingUrl(campaignEx.getHost() + StringDecoder.decode(43467), params);
					LogUtil2.debug(TAG, TAG_WHAT + cbu);
					com.mbridge.msdk.click.a_2.a(SdkController.getInstance().getContext(), campaignEx, campaignEx.getCampaignUnitId(), new String[]{cbu}, false, false);
			} catch (Throwable e) {
				LogUtil2.error(TAG, e.getMessage(), e);
			}

		}
	}

	/**
	 * Fires each non-empty ad URL as its own one-element array, passing source where the other
	 * methods pass the campaign's unit id; VideoEventListener2 calls this once, on its first
	 * progress event.
	 */
	public static void reportAdUrlList(CampaignEx campaignEx, String source) {
		try {
			if (campaignEx != null && campaignEx.getAdUrlList() != null && campaignEx.getAdUrlList().size() > 0) {
				for (String mp : campaignEx.getAdUrlList()) {
					if (!TextUtils.isEmpty(mp)) {
						com.mbridge.msdk.click.a_2.a(SdkController.getInstance().getContext(), campaignEx, source, new String[]{mp}, false, false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only an entry whose key equals percent exactly fires, and it is removed from the caller's
	 * map through the iterator, so a later call with the same percent does not fire it again.
	 */
	public static void reportMappedTrackers(CampaignEx campaignEx, Map<Integer, String> trackers, String source, int percent) {
		try {
			if (campaignEx != null && trackers != null && trackers.size() > 0) {
				Iterator<Map.Entry<Integer, String>> iterator = trackers.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<Integer, String> entry = iterator.next();
					Integer key = entry.getKey();
					String value = entry.getValue();
					if (percent == key && !TextUtils.isEmpty(value)) {
						com.mbridge.msdk.click.a_2.a(SdkController.getInstance().getContext(), campaignEx, source, new String[]{value}, false, false);
						iterator.remove();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets reportImpressionOnce fire impressions for that unit again.
	 */
	public static void clearUnitRecords(String unitId) {
		records.remove(unitId);
	}

	/**
	 * Records a metrics event before firing the close URLs; VideoEventListener2 calls this at most
	 * once per instance, on event 2, 6 or 16.
	 */
	public static void reportCloseTrackers(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getCloseUrls() != null) {
			MetricsManager.getInstance().reportCampaign(StringDecoder.decode(43468), campaign);
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getCloseUrls(), false, false);
		}
	}

	/** Fires the click urls the campaign's video tracking names, as the other trackers fire theirs. */
	public static void reportClick(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().i() != null) {
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().i(), false, false);
		}
	}

	public static void reportSkipTrackers(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getSkipUrls() != null) {
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getSkipUrls(), false, false);
		}
	}

	/**
	 * Same shape as reportCloseTrackers: a metrics event first, then the endcard click URLs.
	 */
	public static void reportEndcardClickTrackers(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getEndcardClickUrls() != null) {
			MetricsManager.getInstance().reportCampaign(StringDecoder.decode(43469), campaign);
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getEndcardClickUrls(), false, false);
		}
	}

	/**
	 * Unlike the close and endcard-click reports, no metrics event is recorded here or for the
	 * video-complete trackers.
	 */
	public static void reportEndcardShowTrackers(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getEndcardShowUrls() != null) {
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getEndcardShowUrls(), false, false);
		}
	}

	public static void reportVideoCompleteTrackers(Context content, CampaignEx campaign) {
		if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getVideoCompleteUrls() != null) {
			com.mbridge.msdk.click.a_2.a(content, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getVideoCompleteUrls(), false, false);
		}
	}
}
