/*
 * Sits between video playback and a wrapped listener: each event code passed to a() may trigger
 * cache and show-record bookkeeping or tracking reports through TrackingReporter, and then the
 * event is handed on to listener.a. Boolean flags on the instance make the close, endcard-show,
 * video-complete, ad-url and first-progress actions happen at most once per listener. A Throwable
 * raised before listener.a is reached is logged and also stops the event from being forwarded,
 * since the forwarding call sits inside the same try.
 */
package com.mbridge.msdk.video.module.listener.impl;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.controller.SdkController2;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.report.TrackingReporter;
import com.mbridge.msdk.videocommon.download.VideoDownloadTask;
import com.mbridge.msdk.videocommon.entity.UnitConfig;

import java.util.Map;

public class VideoEventListener2 extends CampaignVideoListener {

	/**
	 * One-shot guards for case 7 and the close events: pauseReported gates the endcard-show
	 * trackers, startReported gates the video-complete trackers, and endReported gates the close
	 * trackers.
	 */
	private boolean pauseReported, startReported, endReported;
	private boolean progressReported;
	private Map<Integer, String> advImpList;
	private boolean thresholdReached = false;
	protected int videoCompleteTime = 0;
	private int lastProgress = -1;
	private boolean rewardNotified;
	private MBridgeVideoView.ProgressCallback videoViewListener;

	public VideoEventListener2(CampaignEx campaign, UnitConfig unitConfig, VideoDownloadTask downloadHandler,
			String placementId, String unitId, com.mbridge.msdk.video.module.listener.a_2 listener,
			int mode, boolean valid) {
		super(campaign, downloadHandler, unitConfig, placementId, unitId, listener, mode, valid);
		// When not valid, advImpList stays null, and reportMappedTrackers then does nothing with
		// it.
		if (valid) {
			advImpList = campaign.getAdvImpList();
		}
		// A value of 0 makes the threshold check in case 15 fall back to the video's total time;
		// case 130 can replace this value later.
		videoCompleteTime = campaign.getVideoCompleteTime();
	}

	@Override
	public void a(int what, final Object obj) {
		String TAG = StringDecoder.decode(15937);
		try {
			String settingKey = StringDecoder.decode(15917);
			switch (what) {
				case 11:
					setDownloadTaskFlag();
					resetDownloadManagerFlag();
					break;
				case 12:
					Runnable runnable = new Runnable() {
						public void run() {
							if (obj instanceof String) {
								reportMetrics((String) obj);
							}
						}
					};
					// The metrics report runs on the default pool when the SDK is enabled, and
					// otherwise runs inline on the calling thread; only a String payload is
					// reported.
					if (SdkController2.getInstance().isSdkEnabled()) {
						ThreadPoolManager.getDefaultPool().execute(runnable);
					} else {
						runnable.run();
					}
					resetDownloadManagerFlag();
					saveShowRecord();
					updateCache();
					deleteVideoCache();
					setDownloadTaskFlag();
					break;
				case 13:
					saveShowRecord();
					updateCache();
					break;
				case 15:
					reportPvUrls();
					reportImpression();
					reportOnlyImpression();
					if (SettingStore.getInstance().getBoolean(settingKey, false)) {
						// The flag is set even when no callback has been registered yet, so
						// onFirstProgress only fires if event 20 arrived before the first progress
						// event.
						if (!rewardNotified) {
							rewardNotified = true;
							if (videoViewListener != null) {
								videoViewListener.onFirstProgress();
							}
						}
					}
					int progress = 0;
					int totalTime = 0;
					if (obj != null && obj instanceof MBridgeVideoView.ProgressInfo) {
						progress = ((MBridgeVideoView.ProgressInfo) obj).progress;
						totalTime = ((MBridgeVideoView.ProgressInfo) obj).duration;
					}
					// Without a ProgressInfo, or with a zero duration, the campaign's video length
					// is used; if that still leaves 0, reportPercentTrackers returns at once.
					if (totalTime == 0 && campaign!= null) {
						totalTime = campaign.getVideoLength();
					}

					com.mbridge.msdk.video.module.report.TrackingReporter.reportPercentTrackers(SdkController.getInstance()
									.getContext(), campaign, progress, totalTime,
							mode);
					com.mbridge.msdk.video.module.report.TrackingReporter.reportMappedTrackers(campaign, advImpList, placementId, progress);
					if (!progressReported) {
						progressReported = true;
						com.mbridge.msdk.video.module.report.TrackingReporter.reportAdUrlList(campaign, placementId);
					}
					// once progress reaches the complete time (or the video length), the event is forwarded as 17
					if (!thresholdReached) {
						// Example: videoCompleteTime 0 and totalTime 30 give i = 30, so progress
						// 30 turns this event into 17 a single time; if both are 0, the first
						// progress event already qualifies.
						int i = videoCompleteTime;
						if (videoCompleteTime == 0) {
							i = totalTime;
						}
						if (progress >= i) {
							what = 17;
							thresholdReached = true;
						}
					}
					LogUtil2.debug(TAG, StringDecoder.decode(15606) + progress);
					lastProgress = progress;
					break;
				case 20:
					if (SettingStore.getInstance().getBoolean(settingKey, false)) {
						if (obj instanceof MBridgeVideoView.ProgressCallback) {
							videoViewListener = (MBridgeVideoView.ProgressCallback) obj;
						}
					}
					break;
				case 130:
					if (obj instanceof Integer) {
						videoCompleteTime = (Integer) obj;
					}
					break;
				case 6:
				case 16:
				case 2:
					if (valid) {
						if (!endReported) {
							endReported = true;
							resetDownloadManagerFlag();
							TrackingReporter.reportCloseTrackers(SdkController.getInstance().getContext(), campaign);
						}
					}
					break;
				case 7:
					if (valid && obj != null && obj instanceof Integer) {
						int status = (int) ((Integer) obj);
						if (status == 2) {
							if (!pauseReported) {
								pauseReported = true;
								TrackingReporter.reportEndcardShowTrackers(SdkController.getInstance()
										.getContext(), campaign);
							}
						} else if (status == 1) {
							if (!startReported) {
								startReported = true;
								TrackingReporter.reportVideoCompleteTrackers(SdkController.getInstance()
										.getContext(), campaign);
							}
						}
					}
					break;
			}
			// what may have been changed to 17 above, while obj is forwarded unchanged.
			listener.a(what, obj);
		} catch (Throwable e) {
			LogUtil2.error(TAG, e.getMessage(), e);
		}
	}

}
