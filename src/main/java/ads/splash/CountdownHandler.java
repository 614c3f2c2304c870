/*
 * Drives the splash countdown from handler messages. While the count is above zero, each message
 * lowers it by one and shows it in the countdown text. At zero, it stops the timer and player,
 * then calls the callback's complete and then close.
 */
package ads.splash;

import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.yk.ads.util.IDUtil;

/**
 * 倒计时
 */
public final class CountdownHandler implements Handler.Callback {
    public final VideoAdController controller;

    public CountdownHandler(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Example: with countdown 3, the messages show 2, 1 and then 0, and the next message takes
        // the else branch.
        if (controller.countdown > 0) {
            controller.countdown--;
            String label = IDUtil.getString(controller.activity, StringDecoder.decode(7541))
                    + StringDecoder.decode(823) + controller.countdown;
            controller.countdownText.setText(label);
        } else {
            // 关闭定时器
            if (controller.countdownTimer != null) {
                controller.countdownTimer.cancel();
                controller.countdownTimer = null;
            }
            if (controller.adPlayer != null) {
                controller.adPlayer.release();
            }
            controller.adCallback.onAdComplete();
            controller.adCallback.onAdClose();
        }
        return false;
    }
}
