/*
 * Runnable form of the ad click handling. It notifies the callback, cancels the countdown,
 * releases the player, and posts ClickDismissRunnable on the main looper after 1000 ms. Unlike
 * AdClickListener, it reports no event.
 */
package ads.splash;

import android.os.Handler;
import android.os.Looper;

/**
 * 广告点击
 */
public final class AdClickRunnable implements Runnable {
    public final VideoAdController controller;

    public AdClickRunnable(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.adCallback != null) {
            controller.adCallback.onAdClick();
        }

        // 停止倒计时并释放播放器
        if (controller.countdownTimer != null) {
            controller.countdownTimer.cancel();
            controller.countdownTimer = null;
        }
        if (controller.adPlayer != null) {
            controller.adPlayer.release();
        }

        new Handler(Looper.getMainLooper()).postDelayed(new ClickDismissRunnable(this), 1000);
    }
}
