/*
 * Receives playback callbacks from the player view and, for each one, updates the host's feature
 * model and web container where relevant. When the host has a tracker, it also reports a numbered
 * tracking event through AdEvents2. In every callback, the host's listener is called last with the
 * same arguments, whether or not a tracker is set. The state it changes belongs to the host:
 * extras in adModel, startTimeMillis on start, and the per-mark flags in reportedSegments. On a
 * download resume, it also restarts a stopped download task for the ad's primary url.
 */
package com.belrenor.adplayback;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.actions.AdEvents2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdUrlSet;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.download.AdiSignalProvider;
import com.belrenor.download.VideoDownloadTask;
import com.belrenor.layout2.AdFeatureHost;
import com.belrenor.layout2.BaseFeature;
import com.belrenor.layout2.LayoutFeature;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.MediaPlaybackCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerEventForwarder implements MediaPlaybackCallback {
    public final AdPlayerHost host;

    public PlayerEventForwarder(AdPlayerHost adPlayerHost) {
        this.host = adPlayerHost;
    }

    @Override
    public final void onVideoMute() {
        String adId = this.host.adId;
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            // Mute, unmute and close each attach buildPlaybackInfo to the click data, and report
            // as events 12, 13 and 14 respectively.
            ClickData clickData = tracker.buildClickData();
            clickData.playback = this.host.tracker.buildPlaybackInfo();
            AdEvents2.trackClick(12, this.host.adContent, clickData);
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoMute();
        }
    }

    @Override
    public final void onVideoQuartile(int percent) {
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            ClickData clickData = tracker.buildClickData();
            // A percent of 25, 50 or 75 maps to event 2, 3 or 4. Any other percent reports nothing
            // but is still forwarded to the listener.
            if (percent != 25) {
                if (percent != 50) {
                    if (percent == 75) {
                        AdEvents2.trackClick(4, this.host.adContent, clickData);
                    }
                } else {
                    AdEvents2.trackClick(3, this.host.adContent, clickData);
                }
            } else {
                AdEvents2.trackClick(2, this.host.adContent, clickData);
            }
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoQuartile(percent);
        }
    }

    @Override
    public final void onVideoSkip(long positionMs) {
        String adId = this.host.adId;
        // The skip position is put into extras before notifyEvent(123), which hands adModel.extras
        // to the web container.
        if (this.host.adModel != null) {
            HashMap extras = new HashMap();
            extras.put(SigL360.d(32669), Long.valueOf(positionMs));
            this.host.adModel.putExtras(extras);
        }
        AdPlayerHost adPlayerHost = this.host;
        adPlayerHost.notifyEvent(123);
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            AdEvents2.trackClick(35, this.host.adContent, tracker.buildClickData());
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoSkip(positionMs);
        }
    }

    @Override
    public final void onVideoError(KeyValuePair2 keyValuePair2) {
        String adId = this.host.adId;
        keyValuePair2.toFormattedString();
        if (this.host.adModel != null) {
            HashMap extras = new HashMap();
            // The formatted error text is put into extras under a fixed key before
            // notifyEvent(108).
            extras.put(SigL360.d(16983), keyValuePair2.toFormattedString());
            this.host.adModel.putExtras(extras);
        }
        AdPlayerHost adPlayerHost = this.host;
        adPlayerHost.notifyEvent(108);
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            ClickData clickData = tracker.buildClickData();
            // buildEventInfo(false) gives errorCount 2, and it may return null when the view has
            // no video.
            clickData.sessionStats = this.host.buildEventInfo(false);
            AdEvents2.trackClick(17, this.host.adContent, clickData);
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoError(keyValuePair2);
        }
    }

    @Override
    public final void onVideoPrepared() {
        String adId = this.host.adId;
        // A prepared callback is only forwarded; nothing is tracked.
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoPrepared();
        }
    }

    @Override
    public final void onVideoProgress(long positionMs) {
        // Every progress callback stores the position in extras and sends notifyEvent(125),
        // whether or not the ad has time marks.
        if (this.host.adModel != null) {
            HashMap extras = new HashMap();
            extras.put(SigL360.d(17859), Long.valueOf(positionMs));
            this.host.adModel.putExtras(extras);
        }
        AdPlayerHost adPlayerHost = this.host;
        adPlayerHost.notifyEvent(125);
        BaseAdData adContent = this.host.adContent;
        if (adContent instanceof AdData) {
            AdUrlSet adUrlSet = ((AdData) adContent).material;
            if (adUrlSet != null) {
                HashMap timeMarks = adUrlSet.urlsByIndex;
                if (timeMarks != null && timeMarks.size() > 0) {
                    if (this.host.reportedSegments == null) {
                        this.host.reportedSegments = new ConcurrentHashMap();
                    }
                    // Integer division truncates the position, so 9999 ms counts as 9 seconds and
                    // a mark at 10 is not yet reached.
                    long seconds = positionMs / 1000;
                    // Each time mark (in seconds) is reported once, after playback has reached it
                    for (Integer num : (Set<Integer>) timeMarks.keySet()) {
                        // A mark is reported when it is not yet flagged, the position has reached
                        // it, and a tracker exists. Without a tracker the mark stays unflagged, so
                        // it can still be reported later. With marks 5 and 15 and a position of
                        // 16000 ms, both marks are reported in the same call.
                        if ((this.host.reportedSegments.get(num) == null || !((Boolean) this.host.reportedSegments.get(num)).booleanValue()) && seconds >= ((long) num.intValue()) && this.host.tracker != null) {
                            this.host.reportedSegments.put(num, Boolean.TRUE);
                            ClickData clickData = this.host.tracker.buildClickData();
                            // Each event 32 carries its mark in sessionStats.width.
                            clickData.sessionStats.width = num;
                            AdEvents2.trackClick(32, this.host.adContent, clickData);
                        }
                    }
                }
            }
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoProgress(positionMs);
        }
    }

    @Override
    public final void onVideoComplete() {
        String adId = this.host.adId;
        AdPlayerHost adPlayerHost = this.host;
        // Completion sends notifyEvent(107), then events 5 and 31, which share a single ClickData.
        adPlayerHost.notifyEvent(107);
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            ClickData clickData = tracker.buildClickData();
            AdEvents2.trackClick(5, this.host.adContent, clickData);
            AdEvents2.trackClick(31, this.host.adContent, clickData);
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoComplete();
        }
    }

    @Override
    public final void onVideoUnmute() {
        String adId = this.host.adId;
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            ClickData clickData = tracker.buildClickData();
            clickData.playback = this.host.tracker.buildPlaybackInfo();
            AdEvents2.trackClick(13, this.host.adContent, clickData);
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoUnmute();
        }
    }

    @Override
    public final void onVideoStart() {
        String adId = this.host.adId;
        AdPlayerHost adPlayerHost = this.host;
        adPlayerHost.notifyEvent(101);
        AdFeatureHost featureHost = this.host.adModel;
        if (featureHost != null) {
            // Only the first LayoutFeature in features is updated. Its videoDuration receives the
            // length in milliseconds, unless its adConfig platform type equals the compared value.
            long videoLength = this.host.playerView.getVideoLength();
            LayoutFeature layoutFeature = null;
            if (featureHost.features != null && featureHost.features.size() > 0) {
                Iterator it = featureHost.features.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BaseFeature feature = (BaseFeature) it.next();
                    if (feature instanceof LayoutFeature) {
                        layoutFeature = (LayoutFeature) feature;
                        break;
                    }
                }
            }
            if (layoutFeature != null) {
                AdRequestInfo requestInfo = layoutFeature.adConfig;
                if (requestInfo != null && !TextUtils.equals(String.valueOf(requestInfo.platformType), SigL360.d(704))) {
                    layoutFeature.videoDuration = videoLength;
                }
            }
        }
        // The start time is reset on every start, and buildEventInfo later reports it as
        // bufferedMs.
        this.host.startTimeMillis = System.currentTimeMillis();
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            AdEvents2.trackClick(1, this.host.adContent, tracker.buildClickData());
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoStart();
            // The listener also receives a progress of 0 right after start. This call goes
            // straight to the listener, so it triggers neither mark checks nor notifyEvent(125).
            this.host.listener.onVideoProgress(0L);
        }
    }

    @Override
    public final void onVideoClose() {
        String adId = this.host.adId;
        AdvertisingSignalProvider tracker = this.host.tracker;
        if (tracker != null) {
            ClickData clickData = tracker.buildClickData();
            clickData.playback = this.host.tracker.buildPlaybackInfo();
            AdEvents2.trackClick(14, this.host.adContent, clickData);
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoClose();
        }
    }

    @Override
    public final void onVideoDownloadResume() {
        String adId = this.host.adId;
        AdiSignalProvider downloadManager = AdiSignalProvider.getInstance();
        String primaryUrl = this.host.adContent.primaryUrl;
        // The download manager is locked while its task is looked up and the task's state is
        // changed.
        synchronized (downloadManager) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                VideoDownloadTask task = (VideoDownloadTask) downloadManager.tasks.get(primaryUrl);
                if (task != null) {
                    task.isStopped();
                    // resumeRequested is set on any task found. Only a stopped task also gets
                    // prepareResume, state 1 and a fresh startDownload.
                    task.resumeRequested = true;
                    if (task.isStopped()) {
                        task.prepareResume();
                        task.state = 1;
                        task.startDownload();
                    }
                }
            }
        }
        MediaPlaybackCallback mediaPlaybackCallback = this.host.listener;
        if (mediaPlaybackCallback != null) {
            mediaPlaybackCallback.onVideoDownloadResume();
        }
    }
}
