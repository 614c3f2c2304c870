/*
 * A FrameLayout that wraps a media3 PlayerView with its own seek bar, current and total time
 * labels, play/pause icon, loading icon and error panel, and drives them from an ExoPlayer
 * supplied from outside. Callers hand over the player with setPlayer, which also builds the
 * periodic progress task, and attach event handling with refreshPlayerListener; until a player is
 * set, the methods skip every player call. Player callbacks in PlayerEventListener update the
 * shared isPlaying and isReady flags, start or stop the once-per-second progress task on the
 * handler, and forward events to the optional OnVideoStateListener. Seek bar values are permille
 * of the duration, so bar and player time convert through duration * progress / 1000.
 */
package com.jalrilio.duanju.ui.home.cache.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.MLog;

public class VideoPlayerCacheView extends FrameLayout {


    /**
     * progressRunnable reposts itself with this delay, so while playing the bar and time label
     * refresh about once a second.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;
    protected ExoPlayer player;

    private PlayerView playerView;
    private android.widget.TextView currentTimeView;
    private android.widget.TextView totalTimeView;
    private android.widget.LinearLayout errorLayout;
    private android.widget.LinearLayout timeLayout;
    private android.widget.ImageView playPauseView;
    private android.widget.Button retryButton;
    private android.widget.SeekBar seekBar;
    private android.widget.ImageView loadingView;

    /**
     * Set by play, pause and stop and by onIsPlayingChanged; it decides the play/pause icon, which
     * branch togglePlayPause takes, and whether a finished drag restarts progress updates.
     */
    boolean isPlaying = false;
    boolean isReady = false;
    protected String url;
    protected String sourceUrl = "";

    protected boolean autoPlay = true;
    private long savedPosition = 0;
    private  Activity hostActivity;
    /**
     * Created without a Looper argument, so it runs posted tasks on the looper of the thread that
     * builds the view, which is where the progress task touches the views.
     */
    private Handler handler = new Handler();
    /**
     * Duration in milliseconds; updateProgress only computes bar progress when this is above 0.
     */
    private long duration = 0; // 总时长
    /**
     * Lets updateDuration write the total-time label only once; updateProgress still rewrites it
     * whenever the player reports a new positive duration.
     */
    private  boolean durationSet = false;
    private Runnable progressRunnable; // 进度更新任务

    /**
     * True only between the start and end of a user drag; it gates the time preview in
     * onProgressChanged.
     */
    private boolean isSeeking = false;

    protected PlayerEventListener playerListener;
    private OnVideoStateListener stateListener;


    public VideoPlayerCacheView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout, which
        // initViews needs before its findViewById calls can find them.
        LayoutInflater.from(context)
                .inflate(R.layout.video_player_view_cache, this, true);
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        playPauseView.setOnClickListener(this::onPlayPauseClick);
        retryButton.setOnClickListener(v -> retryPlayback());
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }

    // 拖动进度条时预览时间，松手后跳转
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Previews only during a user drag, so setProgress calls from updateProgress do not
            // trigger this path.
            if (player == null || !isSeeking) return;
            // Example: duration 120000 ms and progress 250 give 120000 * 250 / 1000 = 30000 ms.
            long position = (duration * progress) / 1000;
            currentTimeView.setText(formatTime(position));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            timeLayout.setVisibility(View.VISIBLE);
            if (stateListener != null) stateListener.onSeekStart();
            // Without this the one-second timer would move the thumb back to the playback position
            // under the user's finger.
            handler.removeCallbacks(progressRunnable); // 停止自动进度更新
            // The bar is stretched three times taller while dragging and shrunk back to normal
            // height when the touch ends.
            seekBar.animate()
                    .scaleY(3.0f)
                    .setDuration(200)
                    .start();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            timeLayout.setVisibility(View.GONE);

            if (stateListener != null) stateListener.onSeekEnd();

            seekBar.animate()
                    .scaleY(1.0f)
                    .setDuration(200)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.animate().cancel();
                        }
                    }).start();

            if (player != null) {
                // Multiplying before dividing keeps precision: duration 90500 and progress 333
                // give 30136500 / 1000 = 30136 ms.
                long position = (duration * seekBar.getProgress()) / 1000;
                player.seekTo(position);

                // 播放中则恢复进度更新
                if (isPlaying) {
                    handler.post(progressRunnable);
                }
            }
        }
    }

    /**
     * 切换播放/暂停
     */
    public void togglePlayPause() {
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(88753));
        // The branch follows the isPlaying flag, not the player's own state.
        if (isPlaying) {
            playPauseView.setVisibility(VISIBLE);
            pause();
        } else {
            playPauseView.setVisibility(GONE);
            play();
        }
    }

    /**
     * 播放控制
     */
    public void play() {
        if (player != null) {
            // isPlaying is set at once so the icon hides immediately; progress updates start later
            // from onIsPlayingChanged when the player really plays.
            player.setPlayWhenReady(true);
            isPlaying = true;
            updatePlayPauseVisibility();
        }
    }

    /**
     * 暂停控制
     */
    public void pause() {
        // Progress updates are stopped here directly instead of waiting for the player callback.
        if (player != null) {
            player.setPlayWhenReady(false);
            isPlaying = false;
            updatePlayPauseVisibility();
            stopProgressUpdates();
        }
    }

    public void stop() {
        if (player != null) {
            // Clearing the media items leaves the player empty, and isReady stays false until a
            // new STATE_READY arrives.
            player.stop();
            player.clearMediaItems();
            isPlaying = false;
            isReady = false;
            updatePlayPauseVisibility();
            stopProgressUpdates();
        }
    }

    /**
     * 跳转到指定位置（毫秒）
     */
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /**
     * 设置播放速度
     * @param speed 播放速度
     */
    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }
    /**
     * 通知 PlayerView 使用另一个 ExoPlayer 实例
     */
    public void setPlayer(ExoPlayer exoPlayer) {
        // Only the view binding and the progress task change here; event handling needs a separate
        // refreshPlayerListener call, and the old instance is not released.
        this.player = exoPlayer;
        // 先断开旧绑定，再绑定新实例
        playerView.setPlayer(null);
        playerView.setPlayer(exoPlayer);

        // A new Runnable object is made each time, and removeCallbacks matches by identity, so
        // stop progress updates before calling this or a chain posted with the old runnable can no
        // longer be removed.
        createProgressRunnable();
    }

    protected void onSourceChanged(String oldUrl) {}

    /**
     * 创建进度更新任务
     */
    private void createProgressRunnable() {
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                // Reposting itself keeps the chain running until removeCallbacks removes it.
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        };
    }

    // 更新播放进度
    private void updateProgress() {
        if (player == null) return;

        long currentPos = player.getCurrentPosition();

        if (duration > 0) {
            // Example: position 45000 of 180000 ms gives 45000000 / 180000 = 250 permille;
            // dividing first would truncate to 0.
            int progress = (int) ((currentPos * 1000) / duration);
            seekBar.setProgress(progress);
        }

        currentTimeView.setText(formatTime(currentPos));

        // 确保duration正确
        long newDuration = player.getDuration();
        if (newDuration > 0 && newDuration != duration) {
            duration = newDuration;
            totalTimeView.setText(formatTime(duration));
            durationSet = true;
        }
    }

    // 启动进度更新
    private void startProgressUpdates() {
        if (handler != null) {
            // Removing first keeps repeated starts from running two chains, which would double the
            // refresh rate.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    // 停止进度更新
    private void stopProgressUpdates() {
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 播放/暂停按钮点击处理
     */
    private void onPlayPauseClick(View v) {
        togglePlayPause();
    }

    private void initViews() {
        // 绑定视图
        playerView = findViewById(R.id.playerViewCache);
        currentTimeView = findViewById(R.id.tvCurrentTime);
        totalTimeView = findViewById(R.id.tvTotalTime);
        errorLayout = findViewById(R.id.errorLayout);
        timeLayout = findViewById(R.id.llTime);
        playPauseView = findViewById(R.id.ivPlayPause);
        retryButton = findViewById(R.id.btnRetry);
        seekBar = findViewById(R.id.seekBar);
        loadingView = findViewById(R.id.ivPlayLoading);
    }


    /**
     * 页面是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 播放暂停页面是否自动播放
     */
    public void playIfAutoPlay() {
        if (player != null) {
            // Only playWhenReady changes; isPlaying and the icon are left for onIsPlayingChanged
            // to update.
            player.setPlayWhenReady(autoPlay);
        }
    }

    /**
     * 释放播放器
     */
    public void release() {

        releasePlayer();

    }


    /**
     * 释放当前播放器
     */
    protected void releasePlayer() {

        // Stopping first means no progress tick stays queued on the handler after the player is
        // gone.
        stopProgressUpdates();

        if (player != null) {
            player.release();
            // Clearing the field makes the null checks in the other methods skip all player calls
            // afterwards.
            player = null;
        }
    }

    /**
     * 获取播放器位置
     */
    public long getPlayerPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }


    /**
     * 显示加载状态
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载状态
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示错误状态
     */
    private void showError(String message) {
        // Progress updates stop and the loading icon hides so neither shows over the error panel.
        stopProgressUpdates();
        hideLoading();
        errorLayout.setVisibility(View.VISIBLE);
        if (stateListener != null) stateListener.onError(message);
    }

    /**
     * 隐藏错误状态
     */
    private void hideError() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示提示信息
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 重试播放
     */
    private void retryPlayback() {
        // Hides the panel and records the current position in savedPosition.
        hideError();
        // 保存当前播放位置
        if (player != null) {
            savedPosition = player.getCurrentPosition();
        }
    }


    public void setOnVideoStateListener(OnVideoStateListener listener) {
        this.stateListener = listener;
    }

    // 播放状态接口
    public interface OnVideoStateListener {
        void onPlay();
        void onPause();
        void onReady();
        void onError(String errorMsg);
        void onCompleted();
        void onSeekStart();
        void onSeekEnd();
    }

    /**
     * Registered on the player by refreshPlayerListener; its callbacks update the shared flags,
     * the loading and error views and the progress timer.
     */
    protected class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                // Buffering shows the loading icon, and STATE_READY hides it and marks the view
                // ready.
                case Player.STATE_BUFFERING:
                    showLoading();
                    break;
                case Player.STATE_READY:
                    hideLoading();
                    isReady = true;
                    if (stateListener != null) stateListener.onReady();
                    break;
                case Player.STATE_ENDED:
                    // At the end the bar goes back to 0 and the play icon is shown again.
                    resetProgress();
                    isPlaying = false;
                    updatePlayPauseVisibility();
                    if (stateListener != null) stateListener.onCompleted();
                    break;
                case Player.STATE_IDLE:
                    // Re-reads the duration in the idle state; only the first positive value is
                    // written to the label here.
                    updateDuration();
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean playing) {
            MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(88751));
            // The player's report overrides whatever play or pause set earlier.
            isPlaying = playing;
            if (playing) {
                if (stateListener != null) stateListener.onPlay();
                startProgressUpdates();
            } else {
                if (stateListener != null) stateListener.onPause();
                stopProgressUpdates();
            }


        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            String errorDescription = StringDecoder.decode(88752) + error.toString();
            MLog.infoTagged(StringDecoder.decode(1369), errorDescription);
            String errorMessage = "";

            // Only ExoPlaybackException reaches showError; other PlaybackException types are only
            // logged.
            if (error instanceof ExoPlaybackException){
                ExoPlaybackException exoError = (ExoPlaybackException) error;

                switch (exoError.type){
                    case ExoPlaybackException.TYPE_SOURCE:
                        // getSourceException is only valid for TYPE_SOURCE, which this case
                        // guarantees; types not listed in the switch leave the message as an empty
                        // string.
                        errorMessage =  exoError.getSourceException().toString();
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                    case ExoPlaybackException.TYPE_REMOTE:
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        errorMessage = exoError.toString();
                        break;
                }

                showError(errorMessage);
            }

        }


    }

    public boolean isActuallyPlaying() {
        // Stricter than isPlaying: the player must want to play and be in STATE_READY, so
        // buffering returns false.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public void clearError() {
        hideError();
    }

    protected void refreshPlayerListener() {
        if (player != null) {

            // Removing the previous listener first keeps each event from being handled twice.
            if (playerListener != null) {
                player.removeListener(playerListener);
            }

            playerListener = new PlayerEventListener();

            player.addListener(playerListener);
        }
    }

    /**
     * 仅暂停 + 记忆位置
     */
    public void pauseAndSave() {
        if (player != null) {
            // isPlaying and the icon are not changed here; onIsPlayingChanged updates the flag if
            // a listener is attached.
            savedPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }

        stopProgressUpdates();
    }

    private void updatePlayPauseVisibility() {
        if (isPlaying) {
            playPauseView.setVisibility(GONE);
        } else {
            playPauseView.setVisibility(VISIBLE);
        }
    }

    private String formatTime(long milliseconds) {
        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds; hours are not wrapped, and
        // under one hour the two-field pattern is used.
        long seconds = (milliseconds / 1000) % 60;
        long minutes = (milliseconds / (1000 * 60)) % 60;
        long hours = (milliseconds / (1000 * 60 * 60));

        if (hours > 0) {
            return String.format(StringDecoder.decode(9338), hours, minutes, seconds);
        } else {
            return String.format(StringDecoder.decode(1474), minutes, seconds);
        }
    }

    private void updateDuration() {
        if (player != null) {
            // ExoPlayer reports C.TIME_UNSET, a negative value, while the duration is unknown, and
            // it is stored here as is.
            duration = player.getDuration();

            if (duration > 0 && !durationSet) {
                totalTimeView.setText(formatTime(duration));
                durationSet = true;
            }
        }
    }

    private void resetProgress() {
        seekBar.setProgress(0);
        // Resets the time label to a fixed decoded text to match the zeroed bar.
        currentTimeView.setText(StringDecoder.decode(84769));
    }

    public long getPlayerDuration() {
        if (player != null) {
            // Returns the player's raw value, including the unset value while the duration is
            // unknown; 0 when there is no player.
            return player.getDuration();
        }
        return 0;
    }
}
