package com.belrenor.countdown;

import android.os.CountDownTimer;

import com.belrenor.layout.CountdownTickListener;

/**
 * A reward view's countdown: its length and tick interval in milliseconds, the timer once started
 * and what it writes to; the view's controller (layout.RewardViewController) cancels the timer when
 * it is released.
 */
public final class CountdownHolder {
    public long totalMillis;
    public long intervalMillis;
    public CountdownTickListener listener;
    public CountDownTimer timer;
}
