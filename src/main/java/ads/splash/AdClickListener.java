/*
 * Handles a tap on the splash ad view. It tells the controller's callback about the click, stops
 * the countdown and the player, and reports the event. It then schedules a close on the main
 * thread one second later.
 */
package ads.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 广告点击
 */
public final class AdClickListener implements View.OnClickListener {
    public final VideoAdController controller;

    public AdClickListener(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.adCallback != null) {
            controller.adCallback.onAdClick();
        }

        // 停止倒计时并释放播放器
        if (controller.countdownTimer != null) {
            controller.countdownTimer.cancel();
            // Clearing the field lets later paths see no timer, so they skip a second cancel.
            controller.countdownTimer = null;
        }
        if (controller.adPlayer != null) {
            controller.adPlayer.release();
        }

        controller.reportEvent(controller.activity, 1);

        new Handler(Looper.getMainLooper()).postDelayed(new ClickCloseRunnable(this), 1000);
    }
}
