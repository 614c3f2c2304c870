/*
 * Maps player callbacks onto the widgets and listener of a SimplePlayerMediaView. Start hides the
 * placeholder and the loading icon and makes the player clickable. Progress and completion drive a
 * percent progress bar based on mediaView.duration, which onPositionChanged sets. An error logs ad
 * status 2 and shows either the cover or the error view, and it sets playbackInterrupted, as a
 * click on a playing video also does. Once that flag is set, progress updates stop the visibility
 * check that otherwise restarts playback in mode 2 when less than half of the player is visible.
 */
package com.belrenor.adview;

import android.view.View;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.sdk.basead.ui.SimplePlayerMediaView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.PlayerViewCallback;

/** SimplePlayerMediaView 的播放器事件回调实现。
 *
 * <p>从 PlayerViewCallback 接收进度、开始、完成、错误和点击等事件，更新 SimplePlayerMediaView 的进度条、封面与错误视图，并转发给 SDMNativeAdMediaViewListener。
 *
 * @see com.belrenor.sdk.basead.ui.SimplePlayerMediaView
 * @see com.belrenor.view.PlayerViewCallback
 */
public final class PlayerMediaCallback implements PlayerViewCallback {

    public final SimplePlayerMediaView mediaView;

    public final AdRequestInfo adRequest;

    public final BaseAdData adData;

    public PlayerMediaCallback(SimplePlayerMediaView mediaView, AdRequestInfo adRequest, BaseAdData adData) {
        this.mediaView = mediaView;
        this.adRequest = adRequest;
        this.adData = adData;
    }

    @Override
    public final void onStart() {
        if (this.mediaView.placeholderImage != null) {
            this.mediaView.placeholderImage.setVisibility(View.GONE);
        }
        if (this.mediaView.loadingIcon != null) {
            this.mediaView.loadingIcon.setVisibility(View.GONE);
        }
        if (this.mediaView.playerHolder != null && this.mediaView.playerHolder.playerView != null) {
            this.mediaView.playerHolder.playerView.setClickable(true);
        }
        if (this.mediaView.mediaViewListener != null) {
            this.mediaView.mediaViewListener.onVideoAdStartPlay(this.mediaView.duration);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onClick() {
        // The click listener receives the click only when it exists and either click-through is on
        // or videoClickMode is 0. In every other case only the ad type matching the decoded value
        // continues.
        if ((!this.mediaView.clickThrough && this.adRequest.extraInfo.videoClickMode != 0) || this.mediaView.clickListener == null) {
            if (!String.valueOf(this.adRequest.adType).equals(StringDecoder.decode(1183))) {
                return;
            }
            // Nothing happens when there is no player or after playback has completed.
            if (this.mediaView.playerHolder == null || this.mediaView.playerHolder.playerView == null || this.mediaView.playerHolder.playerView.isPlayCompletion()) {
                return;
            }
            if (this.mediaView.playerHolder.playerView != null) {
                // For a playing video the flag is set first, then restartPlayback(1) runs and the
                // play button is shown.
                if (this.mediaView.playerHolder.playerView.isPlaying()) {
                    this.mediaView.playbackInterrupted = true;
                    if (this.mediaView.playerHolder != null && this.mediaView.playerHolder.playerView != null && this.mediaView.playerHolder.playerView.isPlaying()) {
                        this.mediaView.playerHolder.restartPlayback(1);
                    }
                    if (this.mediaView.playButton != null) {
                        this.mediaView.playButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            this.mediaView.clickListener.onClick(this.mediaView);
        }
    }

    @Override
    public final void onComplete() {
        // On completion the bar is forced to 100, but only when the duration is known and
        // positive.
        if (this.mediaView.duration > 0 && this.mediaView.progressBar != null) {
            if (this.mediaView.progressBar.getVisibility() != View.VISIBLE) {
                this.mediaView.progressBar.setVisibility(View.VISIBLE);
            }
            this.mediaView.progressBar.setProgress(100);
        }
        if (this.mediaView.mediaViewListener != null) {
            this.mediaView.mediaViewListener.onVideoAdComplete();
        }
        if (this.mediaView.coverImage != null) {
            this.mediaView.coverImage.setVisibility(View.VISIBLE);
        }
        if (this.adRequest != null) {
            AdSettings2 adSettings = this.adRequest.extraInfo;
            // When videoClickMode is 0, the player is made unclickable once playback completes.
            if (adSettings != null && adSettings.videoClickMode == 0) {
                String sourceId = this.mediaView.placementId;
                if ((this.mediaView.playerHolder == null ? null : this.mediaView.playerHolder.playerView) != null) {
                    (this.mediaView.playerHolder == null ? null : this.mediaView.playerHolder.playerView).setClickable(false);
                }
            }
        }
    }

    @Override
    public final void onProgress(long progress) {
        if (this.mediaView.duration > 0 && this.mediaView.progressBar != null) {
            if (this.mediaView.progressBar.getVisibility() != View.VISIBLE) {
                this.mediaView.progressBar.setVisibility(View.VISIBLE);
            }
            // The value is a percentage of the duration, truncated. A progress of 7500 against a
            // duration of 30000 gives 25.
            this.mediaView.progressBar.setProgress((int) ((((double) progress) * 100.0d) / ((double) this.mediaView.duration)));
        }
        if (this.mediaView.mediaViewListener != null) {
            this.mediaView.mediaViewListener.onProgressUpdate(progress, this.mediaView.duration);
        }
        if (this.mediaView.coverImage != null) {
            this.mediaView.coverImage.setVisibility(View.GONE);
        }
        if (this.mediaView.errorView != null) {
            this.mediaView.errorView.setVisibility(View.GONE);
        }
        // 播放器可见面积不足 50% 时暂停
        if (!this.mediaView.playbackInterrupted && this.mediaView.playerHolder != null && !this.mediaView.visibilityChecker.isViewVisible(this.mediaView, this.mediaView.playerHolder == null ? null : this.mediaView.playerHolder.playerView, 50, 0)) {
            this.mediaView.playerHolder.restartPlayback(2);
            this.mediaView.showPausedState();
        }
    }

    @Override
    public final void onPositionChanged(long position) {
        // The argument is stored as the total duration; PlayerEventHandler passes the duration
        // here on the first ready state. A value of 0 or less keeps the progress bar hidden in
        // onProgress and onComplete.
        this.mediaView.duration = position;
        if (this.mediaView.duration > 0 && this.mediaView.progressBar != null) {
            this.mediaView.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStateChanged(int playerState) {
    }

    @Override
    public final void onError(KeyValuePair2 keyVal) {
        if (this.mediaView.mediaViewListener != null) {
            this.mediaView.mediaViewListener.onVideoError(keyVal.key, keyVal.value);
        }
        // Setting this flag before logging stops later progress callbacks from running the
        // visibility check.
        this.mediaView.playbackInterrupted = true;
        EventLogger.logAdStatus(this.adRequest, this.adData, 2, keyVal.toFormattedString());
        // If playback had advanced past 0, the cover replaces the progress bar. Otherwise the
        // error view is shown.
        if (this.mediaView.playerHolder.getPlayerPosition() > 0 && this.mediaView.coverImage != null) {
            if (this.mediaView.progressBar != null) {
                this.mediaView.progressBar.setVisibility(View.GONE);
            }
            this.mediaView.coverImage.setVisibility(View.VISIBLE);
        } else if (this.mediaView.errorView != null) {
            this.mediaView.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onVideoDownloadResume() {
    }

    @Override
    public final void onPrepared() {
    }
}
