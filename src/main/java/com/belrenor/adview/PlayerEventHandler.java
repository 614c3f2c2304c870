/*
 * Handles ExoPlayer errors and state changes for a PlayerView, reading and writing that view's
 * shared flags. A source error (type 0) is retried once: canRetry is cleared, the message is saved
 * and the media source is prepared again. Any other error, or a second source error, stops the
 * monitor and reports an error. That report is built from the url, size, format, position and any
 * saved message. Buffering shows the loading view. The first ready state fixes the duration and
 * quartile marks, later ready states may seek and start the monitor thread, and the ended state
 * finalises playback once.
 */
package com.belrenor.adview;

import android.text.TextUtils;
import android.view.View;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.StringDecoder;
import com.belrenor.analytics.PlaybackAnalytics;
import com.belrenor.playback.PlayerCore;
import com.belrenor.playback.PlayerEventAdapter;
import com.belrenor.report.VideoReport;
import com.belrenor.sdk.basead.ui.PlayerView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.support.ThrowHelper;

import java.util.Iterator;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.StringConcat;
import evbelor.vfito.StringJoiner3;
import evbelor.vfito.TextJoiner;

/**
 * PlayerView 的播放器事件处理。
 * <p>错误处理：类型为 0 的错误在允许重试时重新准备播放源，否则停止监控，并在有回调时汇总播放信息上报错误。
 * <p>状态变更：缓冲时显示加载视图；就绪时首次初始化时长与四分位点、必要时跳转到续播位置并启动 {@link com.belrenor.adview.PlaybackMonitor} 线程；结束时通知完成并清除回调。
 *
 * @see com.belrenor.sdk.basead.ui.PlayerView
 * @see com.belrenor.adview.PlaybackMonitor
 */
public final class PlayerEventHandler extends PlayerEventAdapter {

    public final PlayerView playerView;

    public PlayerEventHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onPlayerError(ExoPlaybackException errorInfo) {
        KeyValuePair2 errorPair;
        String errorMsg = StringDecoder.decode(23009);
        // Only a source error (type 0) is eligible for a retry. The other types only choose which
        // message is used.
        boolean willRetry = false;
        if (errorInfo != null) {
            switch (errorInfo.type) {
                case 0:
                    errorMsg = StringDecoder.decode(23008);
                    willRetry = true;
                    break;
                case 1:
                    errorMsg = StringDecoder.decode(23007);
                    break;
                case 2:
                    errorMsg = StringDecoder.decode(23006);
                    break;
            }
            // When the cause has a message, it is appended to the chosen text so the report
            // carries the underlying reason.
            if (errorInfo.getCause() != null && !TextUtils.isEmpty(errorInfo.getCause().getMessage())) {
                errorMsg = LogBuilder2.builderOf(errorMsg, StringDecoder.decode(44476)).append(errorInfo.getCause().getMessage()).toString();
            }
        }
        // canRetry is cleared before re-preparing. A source error during the retry then takes the
        // report branch, and lastErrorMsg still holds the first failure for that report.
        if (playerView.canRetry && willRetry) {
            playerView.lastErrorMsg = errorMsg;
            String tag = PlayerView.TAG;
            playerView.canRetry = false;
            if (playerView.callback != null) {
                playerView.callback.onVideoDownloadResume();
            }
            playerView.player.prepare(playerView.mediaSource);
        } else {
            String tag = PlayerView.TAG;
            // The monitor is stopped even when there is no callback. Only the report itself needs
            // a callback.
            playerView.stopMonitor();
            if (playerView.callback != null) {
                long position = 0;
                try {
                    // If reading the position fails it stays 0. A position of 0 or less picks the
                    // first title, so an error before any playback progress uses a different title
                    // than one during playback.
                    position = playerView.player.internalPlayer.getCurrentPosition();
                } catch (Throwable unused) {
                }
                String errorTitle;
                if (position <= 0) {
                    errorTitle = StringDecoder.decode(1348);
                } else {
                    errorTitle = StringDecoder.decode(6450);
                }
                String detail = new StringBuilder(StringDecoder.decode(44477)).append(playerView.videoUrl).append(StringDecoder.decode(24420)).append(playerView.sizeInfo)
                        .append(StringDecoder.decode(44478)).append(playerView.formatInfo).append(StringDecoder.decode(44479)).append(position).toString();
                String separator = StringDecoder.decode(44480);
                String fullMsg;
                // If an earlier retried error saved a message, the detail is followed by both
                // messages. Otherwise the detail is followed only by the current message.
                if (TextUtils.isEmpty(playerView.lastErrorMsg)) {
                    fullMsg = StringConcat.concat(detail, separator, errorMsg);
                } else {
                    fullMsg = TextJoiner.appendAll(LogBuilder2.builderOf(detail, separator), playerView.lastErrorMsg, StringDecoder.decode(32559), errorMsg);
                }
                // The prefix depends on whether the first ready state was reached before the
                // error.
                if (playerView.prepared) {
                    errorPair = new KeyValuePair2(errorTitle, StringJoiner3.join(StringDecoder.decode(44481), fullMsg));
                } else {
                    errorPair = new KeyValuePair2(errorTitle, StringJoiner3.join(StringDecoder.decode(44482), fullMsg));
                }
                playerView.reportError(errorPair);
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        String tag = PlayerView.TAG;
        switch (i) {
            case 2:
                // The flag stops repeated buffering callbacks from making the loading view visible
                // again. It is cleared only during the one-time setup on the first ready state.
                if (!playerView.buffering) {
                    playerView.buffering = true;
                    View loadingView = playerView.loadingView;
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                PlayerView.applyDuration(playerView, playerView.player.getDuration());
                return;
            case 3:
                // The prepared flag limits this setup to the first time the player becomes ready.
                if (!playerView.prepared) {
                    playerView.buffering = false;
                    playerView.duration = (int) playerView.player.getDuration();
                    // The duration is in milliseconds and truncated to int. For 30000 ms the
                    // quartile marks below become 7500, 15000 and 22500.
                    long position = playerView.duration;
                    // videoReport is written only while holding reportLock.
                    synchronized (playerView.reportLock) {
                        VideoReport videoReport = playerView.videoReport;
                        if (videoReport != null) {
                            videoReport.duration = position;
                        }
                    }
                    if (playerView.callback != null) {
                        // The callback receives the total duration here, not the current position.
                        playerView.callback.onPositionChanged((long) playerView.duration);
                    }
                    playerView.firstQuartile = Math.round(playerView.duration * 0.25f);
                    playerView.midpoint = Math.round(playerView.duration * 0.5f);
                    playerView.thirdQuartile = Math.round(playerView.duration * 0.75f);
                    PlayerView.applyDuration(playerView, playerView.duration);
                    playerView.prepared = true;
                }
                // 当前位置与续播位置相差超过 500ms 时跳转
                if (playerView.resumePosition > 0 && Math.abs(playerView.resumePosition - playerView.player.internalPlayer.getCurrentPosition()) > 500L) {
                    PlayerCore player = playerView.player;
                    long j = playerView.resumePosition;
                    PlaybackAnalytics analytics = player.analytics;
                    if (!analytics.queueTracker.seeking) {
                        analytics.createEventTime();
                        analytics.queueTracker.seeking = true;
                        Iterator iterator = analytics.listeners.iterator();
                        if (iterator.hasNext()) {
                            throw ThrowHelper.unexpected(iterator);
                        }
                    }
                    player.internalPlayer.seekTo(j);
                }
                // At most one monitor thread is started here. A new one starts only when the view
                // is playing and no thread reference is held, and elapsedTime is reset to 0 before
                // it starts.
                if (playerView.isPlaying() && playerView.progressThread == null) {
                    playerView.progressRunning = true;
                    playerView.elapsedTime = 0L;
                    playerView.progressThread = new Thread(new PlaybackMonitor(playerView));
                    playerView.progressThread.setName(StringDecoder.decode(24435));
                    playerView.progressThread.start();
                }
                return;
            case 4:
                // The monitor is stopped on every ended callback. The completed flag makes the
                // completion callback, event 206 and the resume-position update happen once.
                playerView.stopMonitor();
                if (!playerView.completed) {
                    playerView.completed = true;
                    // Setting the resume position to the full duration means a later ready state
                    // seeks to the end rather than to an earlier point.
                    playerView.resumePosition = playerView.duration;
                    if (playerView.callback != null) {
                        playerView.callback.onComplete();
                    }
                    playerView.reportEvent(206);
                    // The callback is cleared after completion, so later player events reach no
                    // listener.
                    playerView.callback = null;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
