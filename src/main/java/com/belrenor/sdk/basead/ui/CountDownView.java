package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An end card's countdown in the close button's place: the whole seconds left of its duration
 * (rounded up); once the time is up it shows its end drawable (the close icon) instead.
 */
public class CountDownView extends TextView {
    public long durationMillis;
    public Drawable countDownEndDrawable;

    public CountDownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setDuration(long durationMillis) {
        this.durationMillis = durationMillis;
        refresh(0);
    }

    public void setCountDownEndDrawable(Drawable drawable) {
        this.countDownEndDrawable = drawable;
    }

    /** Shows the countdown as run out. */
    public void refreshToEnd() {
        refresh(durationMillis);
    }

    /** Shows the time left after the given elapsed milliseconds. */
    public void refresh(long elapsedMillis) {
        long left = durationMillis - elapsedMillis;
        if (left > 0) {
            setText(String.valueOf((left + 999) / 1000));
            setBackground(null);
        } else {
            setText("");
            setBackground(countDownEndDrawable);
        }
    }
}
