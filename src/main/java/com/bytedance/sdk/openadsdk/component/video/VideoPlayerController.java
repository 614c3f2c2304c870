/*
 * Owns at most one VideoPlayer at a time and wraps it with null checks. Callers can query
 * position, duration and state before init or after release, and those getters then return 0 or
 * false. The expected order is init, or playWithView which also sets the listener and starts,
 * before startPlay. startPlay relies on the adModel, container and player that init stores. Player
 * calls that can throw are caught and logged, and the method returns false instead.
 */
package com.bytedance.sdk.openadsdk.component.video;

import android.content.Context;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bykv.vk.openvk.media.video.base.play.listener.VideoListener;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.component.AdVideoListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.video.CacheEntry;

import evbelor.vfito.ErrorMessages;

public class VideoPlayerController implements com.bytedance.sdk.openadsdk.core.render.AdClickListener.VideoProgressProvider,
    com.bytedance.sdk.openadsdk.component.reward.countdown.RewardPlayer {

  private boolean enabled = false;
  private VideoPlayer player;
  private Context appContext;
  private AdModel adModel;
  private FrameLayout container;

  public VideoPlayerController(Context context) {
    // Keeps only the application context, which init passes to each new VideoPlayer. After destroy
    // this is null, so a later init builds a player with a null context.
    this.appContext = context.getApplicationContext();
  }

  public boolean isPrepared() {
    return player != null && player.getController() != null
        && player.getController().isPrepared();
  }

  public boolean isLoaded() {
    return player != null && player.getController() != null
        && player.getController().isLoaded();
  }

  public long getCurrentPosition() {
    return player != null ? player.getCurrentPosition() : 0L;
  }

  public void resumeSafely() {
    try {
      // Starts only when the controller reports loaded. Exceptions are logged, not rethrown.
      if (isLoaded()) {
        player.start();
      }
    } catch (Throwable e) {
      LogUtils2.logValues(StringDecoder.decode(13801), StringDecoder.decode(8413), ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(13800))));
    }
  }

  public void destroy() {
    // Unlike releasePlayer, this also clears the context. It does nothing at all when no player
    // exists, leaving the context set.
    if (player == null) {
      return;
    }
    appContext = null;
    player.release();
    player = null;
  }

  public VideoPlayer getPlayer() {
    return player;
  }

  public void releasePlayer() {
    if (player == null) {
      return;
    }
    player.release();
    player = null;
  }

  @Override
  public long getVideoProgress() {
    return getCurrentPosition();
  }

  /**
   * @see VideoPlayer#resume()
   */
  public void resume() {
    if (player != null) {
      player.resume();
    }
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void stopIfPlaying() {
    try {
      if (isPlaying()) {
        stopPlayback();
      }
    } catch (Throwable e) {
      LogUtils2.log(StringDecoder.decode(13801),
          new StringBuilder(StringDecoder.decode(13802)).append(e.getMessage()).toString());
    }
  }

  public long getDuration() {
    return player != null ? player.getDuration() : 0L;
  }

  public void stopPlayback() {
    if (player != null) {
      player.stop();
    }
  }

  public void reportPlayEvent(int action) {
    // Skipped without a player. Otherwise it snapshots position, total position, duration, buffer
    // count and play info, tags them with the action and sends them through the player itself.
    if (player == null) {
      return;
    }
    final CacheEntry.Params mediaStats = new CacheEntry.Params();
    mediaStats.setCurrentPosition(getCurrentPosition());
    mediaStats.setTotalPosition(getTotalPosition());
    mediaStats.setDuration(getDuration());
    mediaStats.setAction(action);
    mediaStats.setBufferCount(player.getBufferCount());
    mediaStats.setPlayInfo(player.getPlayInfo());
    player.sendPlayEvent(mediaStats);
  }

  public void init(FrameLayout container, AdModel adModel) {
    this.container = container;
    this.adModel = adModel;
    // Releases any previous player before creating a new one, so the controller never holds two
    // players. container and adModel are kept for startPlay.
    releasePlayer();
    player = new VideoPlayer(appContext, container, adModel);
  }

  public void setListener(VideoListener listener) {
    if (player != null) {
      player.setListener(listener);
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean setVolume(float volumeBalance) {
    try {
      // Returns false both when there is no player and when the player throws, so the result does
      // not tell the two apart.
      return player != null && player.setVolume(volumeBalance);
    } catch (Throwable e) {
      LogUtils2.logValues(StringDecoder.decode(13801), StringDecoder.decode(8413), ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(13803))));
    }

    return false;
  }

  public boolean playWithView(FrameLayout container, AdVideoListener listener, AdModel adModel) {
    // init must create the player before setListener runs, because setListener ignores calls while
    // player is null.
    init(container, adModel);
    setListener(listener);
    try {
      return startPlay();
    } catch (Throwable e) {
      LogUtils2.logValues(StringDecoder.decode(13801), StringDecoder.decode(8413), ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(13804))));
    }
    return false;
  }

  public boolean isPlaying() {
    return player != null && player.getController() != null
        && player.getController().isPlaying();
  }

  public long getTotalPosition() {
    // Sum of played time and duration. For example, played time 3000 and duration 10000 give
    // 13000; without a player the result is 0.
    return player != null ? player.getPlayedTime() + player.getDuration()
        : 0L;
  }

  public boolean isFinished() {
    return player != null && player.isCompleted();
  }

  public boolean startPlay() {
    // Requires init first, because adModel, container and player are used without null checks. The
    // container size is read at call time, so a container not yet laid out passes width and height
    // 0. Playback is set to start at position 0 with auto start.
    final MediaSource2 source = AdModel.createMediaSource(
        CacheDirFactory.getICacheDir(0).getRootDir(), adModel);
    source.setUrl(adModel.getVideoUrl());
    source.setWidth(container.getWidth());
    source.setHeight(container.getHeight());
    source.setPreloadSize(adModel.getPreloadSize());
    source.setStartPosition(0L);
    source.setAutoStart(true);
    return player.play(source);
  }
}
