/*
 * Runs the reward-ad countdown on a Handler bound to this class, where each message with what 900
 * is one one-second tick. Ticks first count the skip seconds down to zero, which shows either a
 * skip button or the close button. If the total duration is longer than the skip time, they then
 * count extra elapsed seconds up to the total. After each tick, checkReward decides whether the
 * reward is verified, using the share of total time elapsed and the landing-page preload state.
 * startCountdown begins ticking, either at once or after the landing preloader's first progress
 * callback. onPause and stopCountdown cancel pending ticks and mark the countdown paused; onResume
 * and resumeCountdown repost a tick from the remaining seconds.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.precache.LandingPageState;
import com.bytedance.sdk.openadsdk.precache.PreloadManager2;
import com.bytedance.sdk.openadsdk.audio.LandingListener;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import java.util.concurrent.TimeUnit;

public class CountdownHandler extends BaseRewardPlayer implements Handler.Callback {
  /**
   * Created with this class as its callback, so every tick posted here is handled by handleMessage
   * on the creating thread's looper.
   */
  private final Handler timerHandler = new Handler(this);
  boolean started = false;
  long startTime = 0;
  /**
   * Value the next tick will carry during the skip phase; resumeCountdown reposts from it.
   */
  int remainingSeconds = 0;
  int totalSeconds = 0;
  int skipSeconds = 0;
  boolean finished = false;
  private boolean paused = false;
  private int currentProgress = 0;
  private boolean extending = false;
  /**
   * Seconds left after the skip time, clamped at zero: total 30 with skip 5 gives 25; total 3 with
   * skip 5 gives 0.
   */
  private int extraSeconds = 0;
  private int extraElapsed = 0;
  /**
   * Number shown by the tick being handled; onResume uses it to tell whether the final skip tick
   * is still pending.
   */
  private int displaySeconds;
  private boolean interrupted = false;
  /**
   * Field initializers run after the super constructor, so material is already set by the base
   * class here.
   */
  protected int rewardType = AdModelUtils.getRewardType(material);

  public CountdownHandler(RewardContext rewardContext) {
    super(rewardContext);
    this.totalSeconds = this.material.getTotalDuration();
    this.skipSeconds = this.material.getSkipDuration();
    this.extraSeconds = Math.max(0, this.totalSeconds - this.skipSeconds);
  }

  @Override
  public int getRemainingSeconds() {
    return this.remainingSeconds;
  }


  /**
   * Always restarts from skipSeconds. If paused, no message is posted and the reset value waits
   * for resumeCountdown.
   */
  private void sendTick(int progress) {
    int secs = this.skipSeconds;

    setRemainingSeconds(secs);
    if (this.paused) {
      return;
    }
    Handler handler = this.timerHandler;
    handler.sendMessage(handler.obtainMessage(900, secs, progress));
  }

  @Override
  public boolean isFinished() {
    return this.finished;
  }

  @Override
  public boolean handleMessage(Message msg) {
    int secs;
    switch (msg.what) {
      case 900:

        // Ticks that arrive while the activity is inactive or stopped are dropped without
        // reposting, so counting halts there.
        if (!canCount()) {
          return true;
        }

        secs = msg.arg1;
        if (!this.extending) {
          // 还在倒计时跳过时间
          if (secs > 0) {
            // For reward type 2, the number text is not updated until landing progress has been
            // reported.
            boolean progressed = this.currentProgress == 0 && 2 == this.rewardType;
            this.rewardContext.topBar.setCountdownVisible(true);

            if (!progressed) {
              this.rewardContext.topBar.setTimeText(String.valueOf(secs), null);
            }

            Message newMsg = Message.obtain();
            newMsg.what = 900;
            // Each tick reposts one less; with skip 5 the screen shows 5, 4, 3, 2, 1, then the
            // tick carrying 0 takes the else branch.
            secs--;
            newMsg.arg1 = secs;

            timerHandler.sendMessageDelayed(newMsg,
                    TimeUnit.SECONDS.toMillis(1));


            // remainingSeconds holds the next value while displaySeconds keeps the one just shown,
            // so a pause between them resumes from the next value.
            remainingSeconds = secs;
            displaySeconds = msg.arg1;
          } else {

            this.finished = true;

            // A timed reward whose landing page is not required, or not yet completed, gets an
            // enabled skip button instead of becoming closeable.
            if (AdModelUtils.isTimedReward(material)
                    && (!AdModelUtils.requiresLandingLoad(material) || !landingPreloader.isCompleted())) {
              rewardContext.topBar.showSkip();
              rewardContext.topBar.setSkipEnabled(true);
            } else {
              rewardContext.topBar.setCountdownVisible(false);

              // 标记广告可关闭
              rewardContext.closeable.set(true);
              // 可关闭广告
              rewardContext.closeHelper.showClose();
            }

            // loadComplete makes checkReward treat the landing page as cached.
            if (landingPreloader == null || landingPreloader.isCompleted()) {
              loadComplete = true;
            }

            // 进入视频播放时长倒计时
            if (this.extraSeconds > 0) {
              this.extending = true;
              this.extraElapsed++;
              Message message = Message.obtain();
              message.what = 900;
              message.arg1 = 0;
              timerHandler.sendMessageDelayed(message,
                      TimeUnit.SECONDS.toMillis(1));
            }

            this.displaySeconds = 0;
          }
        } else {
          // With skip 5 and total 8, extraElapsed goes 1, 2, 3; at 5 + 3 = 8 no tick is reposted
          // and counting ends.
          if (this.skipSeconds + this.extraElapsed < this.totalSeconds) {
            // 逐秒增加扩展时长
            this.extraElapsed++;
            Message message = Message.obtain();
            message.what = 900;
            message.arg1 = 0;
            timerHandler.sendMessageDelayed(message,
                    TimeUnit.SECONDS.toMillis(1));
          } else {
            // 计算完成实际的时长
            this.extraElapsed = this.totalSeconds - this.skipSeconds;
          }
        }

        // Runs on every handled tick, including the last one that posts nothing further.
        checkReward();

        break;
    }
    return true;
  }

  @Override
  public void startCountdown() {
    if (!enabled) {
      return;
    }
    this.countdownStarted = true;

    // Reward types that need a preload wait for the first progress callback before the first tick
    // is sent.
    boolean prefetched = needsPreload();

    if (prefetched) {
      this.landingPreloader.setProgressListener(new LandingPageState.ProgressListener() {
        @Override
        public void onProgress(int progress) {
          if (interrupted) {
            return;
          }
          currentProgress = progress;
          // 释放掉预加载的监听器
          landingPreloader.setProgressListener((LandingPageState.ProgressListener) null);

          sendTick(progress);
        }
      });
    }

    this.landingPreloader.show();

    if (AdModelUtils.isTimedReward(material)) {
      rewardContext.player.stopPlayback();
    }

    // 记录开始时间
    this.startTime = System.currentTimeMillis();

    // 没有预加载时直接开始倒计时
    if (!prefetched) {
      sendTick(0);
    }

    // 标记开始播放
    rewardContext.rewardTracker.onPlayStart();

    if (this.rewardContext.progressBar != null) {
      this.rewardContext.progressBar.setDuration(this.totalSeconds);
    }
  }

  @Override
  public void stopCountdown() {
    if (!enabled) {
      return;
    }

    // 标记已经暂停
    this.paused = true;

    // Pending ticks are removed, but remainingSeconds is kept so resumeCountdown can continue from
    // it.
    this.timerHandler.removeMessages(900);
    this.timerHandler.removeMessages(600);
  }

  @Override
  public void onResume() {
    if (!enabled) {
      return;
    }

    super.onResume();

    // A device volume of zero forces the muted state, even if the user had not muted the ad.
    if (DeviceUtils.getVolumeLevel() == 0) {
      rewardContext.muted = true;
    }

    if (this.rewardContext.muted) {
      this.rewardContext.topBar.setMuted(true);
      setMuted(true);
    }

    if (this.rewardContext.closeHelper != null
            && this.rewardContext.closeHelper.dialog != null
            && this.rewardContext.closeHelper.dialog.isShowing()) {
      // 弹窗显示时不恢复倒计时
      return;
    }

    // Resumes while the skip countdown has seconds left, or while its final tick is still pending;
    // once the countdown has finished, nothing is reposted here.
    if (this.canResume() && (getRemainingSeconds() > 0 || (!this.finished && getDisplaySeconds() > 0))) {
      resumeCountdown(0);
    }
  }

  @Override
  public void onPause() {
    if (!enabled) {
      return;
    }

    super.onPause();
    stopCountdown();
  }

  @Override
  public void onStart() {
    if (!enabled) {
      return;
    }
    // Once started, later onStart calls do nothing, so base-class start logic runs only once.
    if (alreadyStarted) {
      return;
    }
    super.onStart();
  }

  @Override
  public void setRemainingSeconds(int remainingSeconds) {
    this.remainingSeconds = remainingSeconds;
    this.displaySeconds = remainingSeconds;
  }

  @Override
  public int getDisplaySeconds() {
    return this.displaySeconds;
  }

  @Override
  public void resumeCountdown(long delay) {
    if (!enabled) {
      return;
    }

    // 尚未开始倒计时
    if (!countdownStarted) {
      return;
    }

    if (rewardContext.dialogShowing.get()) {
      return;
    }
    // 标记了暂停，才去恢复
    if (!paused) {
      return;
    }

    paused = false;

    Message message = Message.obtain();
    message.what = 900;
    message.arg1 = getRemainingSeconds();
    message.arg2 = currentProgress;

    this.timerHandler.sendMessageDelayed(message,
            delay);
  }

  @Override
  public void onDestroy() {
    if (!enabled) {
      return;
    }

    // A retained instance keeps its handler messages and skips base cleanup.
    if (retained) {
      return;
    }
    super.onDestroy();
    // A null token removes every pending callback and message on this handler.
    timerHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public LandingListener createCallback() {
    return new LandingListener() {
      @Override
      public void onReady() {
        checkReward();
      }
    };
  }

  @Override
  public void loadAd(boolean notify) {
    // Uses a cached landing view when one can be taken; if that throws or returns null, the base
    // loadAd runs instead. With no landingSource, nothing is loaded.
    if (landingSource != null) {
      try {
        landingPreloader = PreloadManager2.getInstance()
                .takeCachedView(material, landingSource, createCallback());

        landingPreloader.setRewardTracker(rewardContext.rewardTracker);

      } catch (Throwable e) {
        String message = new StringBuilder(StringDecoder.decode(73048)).append(e.getMessage()).toString();

        LogUtils2.error(StringDecoder.decode(73049), message);
      }

      if (landingPreloader == null) {
        super.loadAd(notify);
      }
    }
  }

  private boolean canCount() {
    return countdownStarted
            && AdModelUtils.isActive(rewardContext.activity)
            && !stopped.get();
  }

  private boolean needsPreload() {
    // Only reward types 1 and 2 need a preload, and only when the context does not ask to skip it.
    if (!rewardContext.skipPreload) {
      int type = this.rewardType;
      if (1 == type || 2 == type) {
        return true;
      }
    }
    return false;
  }

  private void checkReward() {
    // Skip phase: skip 5 with remaining 2 gives 3 elapsed; extending phase: skip plus
    // extraElapsed. With total 10, 3 elapsed is 30%, which is compared with the threshold. A total
    // of 0 or less always passes.
    int mDuration = !this.extending ? this.skipSeconds - this.remainingSeconds : this.skipSeconds + this.extraElapsed;
    int condition = AppContext.getSettings().getRewardConfig(String.valueOf(rewardContext.slotId)).progressThreshold;
    boolean scale = this.totalSeconds <= 0 || (float) mDuration / this.totalSeconds * 100.0f >= condition;

    boolean valid;
    int toWhen = AppContext.getSettings().getRewardCondition(String.valueOf(rewardContext.slotId));
    // Condition 0 also needs the landing page cached or loadComplete set; condition 1 needs only
    // the time share; any other value never verifies.
    if (toWhen == 0) {
      // 等待缓冲完成
      boolean isCached = this.landingPreloader != null && this.landingPreloader.isCached();
      if (loadComplete) {
        isCached = true;
      }
      valid = scale && isCached;
    } else if (toWhen == 1) {
      // 等待时长达成
      valid = scale;
    } else {
      valid = false;
    }

    // Only ever sets verification to true; a later failing check does not reset it.
    if (valid) {
      rewardContext.rewardTracker.setRewardVerified(true);
    }
  }
}
