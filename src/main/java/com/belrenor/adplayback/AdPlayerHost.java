/*
 * Drives one ad's video player, which is a view found inside the given layout, and reports what
 * happens during playback. initPlayer attaches a PlayerEventForwarder as the view's listener, and
 * that forwarder turns player callbacks into tracking events. pause, resume, stop and mute control
 * the view and, once a tracker has been assigned from outside, send numbered tracking events
 * through AdEvents2. Several public fields are shared with the forwarder and with
 * PlaybackStatsTask: startTimeMillis, pausePosition, reportedSegments and the adModel,
 * webContainer and listener that receive forwarded notifications.
 */
package com.belrenor.adplayback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.SigL360;
import com.belrenor.actions.ActionHelper;
import com.belrenor.actions.AdEvents2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.audio.AcSignals;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.layout2.AdFeatureHost;
import com.belrenor.player.PlayerOptions;
import com.belrenor.sdk.basead.ui.RoundCornerRelativeLayout;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;
import com.belrenor.sdk.basead.webtemplet.WTWebContainerView;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.SessionStats;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.view.MediaPlaybackCallback;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPlayerHost {
    public final String adId = SigL360.d(5306);
    public final AdRequestInfo adInfo;
    public final BaseAdData adContent;
    public AdFeatureHost adModel;
    public PlayerEventForwarder eventForwarder;
    public MediaPlaybackCallback listener;
    public long startTimeMillis;
    public WTWebContainerView webContainer;
    public final int sceneType;
    /**
     * Flags for the progress time marks that have already been reported, keyed by mark.
     * PlayerEventForwarder.onVideoProgress creates this map on first use, so it stays null until a
     * progress callback arrives for an ad that has marks.
     */
    public ConcurrentHashMap reportedSegments;
    /**
     * Holds the last requested mute state. initPlayer and setMute write it, and resumePlayer reads
     * it to decide whether to request audio focus.
     */
    public boolean muted;
    /**
     * Set once in the constructor. When true, unmuting and resuming request audio focus.
     */
    public final boolean hasInteractiveCard;
    public AdvertisingSignalProvider tracker;
    /**
     * Player position captured when playback resumes from a non-playing state. In buildEventInfo a
     * value of zero gives segmentCount 1 and fps 1, and any other value gives segmentCount 0 and
     * fps 2.
     */
    public long pausePosition;
    /**
     * Only resumePlayer reads this flag; when it is false, resumePlayer does nothing.
     */
    public boolean playable = true;
    public final Context context;
    public final View cardView;
    public AcSignals audioController;
    public BasePlayerView playerView;

    public AdPlayerHost(View view, AdRequestInfo adRequestInfo, BaseAdData baseAdData, int sceneType) {
        boolean hasCard = false;
        this.context = view.getContext();
        this.adInfo = adRequestInfo;
        this.adContent = baseAdData;
        this.sceneType = sceneType;
        // The player view is located through a resource id that is resolved by name at runtime, so
        // it can be null. Every method below checks for null before using it.
        this.playerView = (BasePlayerView) view.findViewById(ResourceUtils.getResourceId(this.context, SigL360.d(24095), SigL360.d(745)));
        // hasCard stays false if either argument is null or if the platform type matches neither
        // of the two compared values.
        if (adRequestInfo != null && baseAdData != null) {
            String platform = String.valueOf(adRequestInfo.platformType);
            if (platform.equals(SigL360.d(21))) {
                // On this platform, a card exists only when the ad has a non-empty primary url.
                hasCard = !TextUtils.isEmpty(baseAdData.primaryUrl);
            } else if (platform.equals(SigL360.d(5286))) {
                hasCard = ActionHelper.isAllowed(baseAdData, adRequestInfo);
            }
        }
        this.hasInteractiveCard = hasCard;
        this.cardView = view.findViewById(ResourceUtils.getResourceId(this.context, SigL360.d(58654), SigL360.d(745)));
        // When the card view is a RoundCornerRelativeLayout, its corner radius is set to 0.
        if (this.cardView != null && (this.cardView instanceof RoundCornerRelativeLayout)) {
            ((RoundCornerRelativeLayout) this.cardView).setRadius(0);
        }
        this.playable = true;
    }

    /**
     * Returns 0 when there is no player view.
     */
    public final long getPlayerPosition() {
        if (this.playerView != null) {
            return this.playerView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns null when a player view exists but has no video. Millisecond values are turned into
     * whole seconds by integer division, so a video length of 15500 ms gives startTime 15. Passing
     * true for z gives errorCount 0 and false gives 2; onVideoError passes false.
     */
    public final SessionStats buildEventInfo(boolean z) {
        SessionStats stats = null;
        if (this.playerView == null || this.playerView.hasVideo()) {
            stats = new SessionStats();
            // sceneType 2 maps to 4, and every other scene type maps to 1.
            stats.height = this.sceneType == 2 ? 4 : 1;
            stats.droppedFrames = 1;
            stats.startTime = (this.playerView != null ? this.playerView.getVideoLength() : 0) / 1000;
            stats.endTime = this.pausePosition / 1000;
            stats.totalBytes = (this.playerView != null ? this.playerView.getCurrentPosition() : 0) / 1000;
            stats.segmentCount = this.pausePosition == 0 ? 1 : 0;
            stats.fps = this.pausePosition == 0 ? 1 : 2;
            // bitrate is 1 only when the current position equals the video length.
            stats.bitrate = (this.playerView != null && this.playerView.getCurrentPosition() == this.playerView.getVideoLength()) ? 1 : 0;
            stats.errorCount = z ? 0 : 2;
            // bufferedMs receives the wall-clock time recorded at start or resume, not a duration.
            stats.bufferedMs = this.startTimeMillis;
            System.currentTimeMillis();
            stats.stallMs = this.playerView != null ? this.playerView.getCurrentPosition() : 0;
            stats.toString();
        }
        return stats;
    }

    /**
     * The same event code is sent to the feature host and to the web container. The container also
     * receives adModel's extras, or null when there is no adModel.
     */
    public final void notifyEvent(int i) {
        AdFeatureHost featureHost = this.adModel;
        if (featureHost != null) {
            featureHost.notifyEvent(i);
        }
        WTWebContainerView container = this.webContainer;
        if (container != null) {
            container.notifyInnerAdEvent(i, this.adModel != null ? this.adModel.extras : null);
        }
    }

    public final void initPlayer(boolean muted, List list, PlayerOptions playerOptions) {
        this.muted = muted;
        if (this.playerView != null) {
            // The forwarder is attached as the listener before init runs, and it is kept in
            // eventForwarder.
            this.playerView.setListener(this.eventForwarder = new PlayerEventForwarder(this));
            this.playerView.init(this.adContent, this.adInfo, this.muted, list, playerOptions);
        }
    }

    public final void pausePlayer() {
        if (this.playerView != null) {
            // Event 11 is reported only if the player was actually playing, so pausing a player
            // that is already paused reports nothing.
            if (this.playerView.isPlaying() && this.tracker != null) {
                AdEvents2.trackClick(11, this.adContent, this.tracker.buildClickData());
            }
            this.playerView.pause();
        }
    }

    public final void restartPlayback(int i) {
        // The playing state is read before pausePlayer runs, because pausing changes it. The stats
        // task is scheduled only if the player was playing, and it reads the position at the time
        // it runs.
        boolean isPlaying = this.playerView != null ? this.playerView.isPlaying() : false;
        pausePlayer();
        if (isPlaying) {
            TaskExecutor.getInstance().execute(new PlaybackStatsTask(this, i), 0L, 8);
        }
    }

    public final void setMute(boolean muted) {
        // Audio focus is requested only when unmuting an ad that has an interactive card.
        // AcSignals is created and initialised on first use and then reused.
        if (!muted && this.hasInteractiveCard) {
            if (this.audioController == null) {
                this.audioController = new AcSignals();
                this.audioController.init(this.context);
            }
            this.audioController.requestAudioFocus();
        }
        this.muted = muted;
        if (this.playerView != null) {
            this.playerView.setMute(muted);
        }
    }

    public final void resumePlayer() {
        if (!this.playable) {
            return;
        }
        // Nothing happens when there is no player view or it has no video.
        if (this.playerView == null || !this.playerView.hasVideo()) {
        } else {
            // Only a resume from a non-playing state with a tracker present records the start time
            // and position. Event 15 is sent only when that position is non-zero, so a start from
            // 0 reports nothing here.
            if (!this.playerView.isPlaying() && this.tracker != null) {
                this.startTimeMillis = System.currentTimeMillis();
                this.pausePosition = this.playerView.getCurrentPosition();
                if (this.pausePosition != 0) {
                    AdEvents2.trackClick(15, this.adContent, this.tracker.buildClickData());
                }
            }
            this.playerView.start();
            // This is the same lazy audio-focus step as in setMute, applied when starting while
            // unmuted.
            if (!this.muted && this.hasInteractiveCard) {
                if (this.audioController == null) {
                    this.audioController = new AcSignals();
                    this.audioController.init(this.context);
                }
                this.audioController.requestAudioFocus();
            }
        }
    }

    public final void stopPlayer() {
        // Event 124 is always sent. Stopping the view, clearing its children and reporting event
        // 16 with playback info happen only when the view is playing.
        notifyEvent(124);
        if (this.playerView != null && this.playerView.isPlaying()) {
            this.playerView.stop();
            this.playerView.removeAllViews();
            if (this.tracker != null) {
                ClickData clickData = this.tracker.buildClickData();
                clickData.playback = this.tracker.buildPlaybackInfo();
                AdEvents2.trackClick(16, this.adContent, clickData);
            }
        }
    }
}
