/*
 * Shows a rounded seconds countdown label over an anchor view and reports to a listener when the
 * countdown is stopped. The constructor builds the label, makes a tap on it stop the countdown
 * with mode 2, and stores the listener and the starting duration. It also picks a text suffix
 * once, from the default locale's language. start() schedules a Timer task every second and posts
 * a second task to the anchor view. Static accessors let outside code read and lower the remaining
 * time, get the lock and rewrite the label, and stopping notifies the listener, hides the label
 * and cancels the timer.
 */
package com.brilano.sdk.core.common.inner.ui.thirdparty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.common.util.sync.SyncGuard;

import java.util.Locale;
import java.util.Timer;

/**
 * CountDownHelper — manages splash screen countdown display.
 */
public final class CountDownHelper {

    private View anchorView;
    private TextView countDownText;
    private CountDownListener listener;
    private String suffix = "";
    private SyncGuard.Token lock = new SyncGuard.Token(1);
    /**
     * Starts at the constructor's duration and only decreases through decrementRemaining, with no
     * lower bound.
     */
    private long remainingMillis;
    /**
     * Non-null only between start() and a stop, which lets start() ignore repeated calls.
     */
    private Timer timer;

    public CountDownHelper(Context context, View anchorView, long durationMillis,
                           CountDownListener listener) {
        this.anchorView = anchorView;
        this.countDownText = createCountDownText(context);
        this.countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A tap ends the countdown early, and the listener receives mode 2 in that case.
                CountDownHelper.finishCountDown(CountDownHelper.this, 2);
            }
        });
        this.listener = listener;
        this.remainingMillis = durationMillis;
        // Chosen once here, so a locale change after construction does not alter the suffix.
        this.suffix = isPreferredLanguage()
                ? StringDecoder.decode(16441)
                : StringDecoder.decode(6442);
    }

    public static View getAnchorView(CountDownHelper helper) {
        return helper.anchorView;
    }

    public final TextView getCountDownText() {
        return countDownText;
    }

    private static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating so the pixel count rounds to nearest, e.g. 14dp at density
        // 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView createCountDownText(Context context) {
        TextView tv = new TextView(context);
        tv.setHeight(dpToPx(context, 24.0F));
        tv.setGravity(Gravity.CENTER);
        // Left padding is larger than right (14dp against 11dp), so the text sits slightly right
        // of centre in the pill.
        tv.setPadding(dpToPx(context, 14.0F), 0, dpToPx(context, 11.0F), 0);
        tv.setTextColor(Color.parseColor(StringDecoder.decode(15803)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        int bgColor = Color.parseColor(StringDecoder.decode(8529));
        // The 20dp radius exceeds half the fixed 24dp height, so the ends draw as full
        // semicircles.
        float cornerRadius = dpToPx(context, 20.0F);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(cornerRadius);
        tv.setBackground(bg);

        return tv;
    }

    /**
     * The listener is called before the timer is cancelled, so it runs while a tick may still be
     * in flight; Timer.cancel does not interrupt a task already running.
     */
    private void finish(int mode) {
        if (listener != null) {
            listener.onCountDownStop(mode);
        }
        if (countDownText != null) {
            countDownText.setVisibility(View.GONE);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void refreshText(long millisRemaining) {
        // Integer division truncates, e.g. 2999 ms shows as 2 seconds.
        int seconds = (int) (millisRemaining / 1000L);
        if (countDownText != null) {
            countDownText.setText(seconds + StringDecoder.decode(6447) + suffix);
        }
    }

    // Static accessors for inner-class access
    public static void finishCountDown(CountDownHelper helper, int mode) {
        if (helper.listener != null) {
            helper.listener.onCountDownStop(mode);
        }
        if (helper.countDownText != null) {
            helper.countDownText.setVisibility(View.GONE);
        }
        if (helper.timer != null) {
            helper.timer.cancel();
            helper.timer = null;
        }
    }

    public static void refreshCountDownText(CountDownHelper helper, long millisRemaining) {
        int seconds = (int) (millisRemaining / 1000L);
        if (helper.countDownText != null) {
            helper.countDownText.setText(seconds + StringDecoder.decode(6447) + helper.suffix);
        }
    }

    public static long decrementRemaining(CountDownHelper helper, long amount) {
        // The compound assignment returns the new value, e.g. 5000 minus 1000 returns 4000;
        // results can go below zero.
        return helper.remainingMillis -= amount;
    }

    public static SyncGuard.Token getLock(CountDownHelper helper) {
        return helper.lock;
    }

    public static long getRemainingMillis(CountDownHelper helper) {
        return helper.remainingMillis;
    }

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    public final void start() {
        // Calling start() twice has no effect while a timer exists, but after a stop it can
        // schedule again without resetting remainingMillis.
        if (timer != null) return;
        timer = new Timer();
        // The first tick comes one second after start and then every second, on the Timer's own
        // background thread rather than the UI thread.
        timer.schedule(new CountDownHelper$2(this), 1000L, 1000L);
        // View.post queues this task onto the anchor view's UI thread.
        anchorView.post(new CountDownHelper$3(this));
    }

    // -----------------------------------------------------------------------
    // Inner types
    // -----------------------------------------------------------------------

    public interface CountDownListener {
        /**
         * Receives 2 when the user taps the label.
         */
        void onCountDownStop(int mode);
    }

    // -----------------------------------------------------------------------
    // Private helpers
    // -----------------------------------------------------------------------

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static boolean isPreferredLanguage() {
        // Locale.getLanguage returns a lowercase language code, which is compared to a fixed
        // constant.
        return Locale.getDefault().getLanguage()
                .equals(StringDecoder.decode(2960));
    }
}
