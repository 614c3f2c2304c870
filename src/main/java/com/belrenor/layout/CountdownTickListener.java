package com.belrenor.layout;

import android.widget.TextView;

import java.util.HashMap;

/**
 * What a reward view's countdown (countdown.CountdownTextTimer) writes to and closes: the
 * controller, the text view that shows the seconds left, and the view's parameters, which hold the
 * close callback.
 */
public final class CountdownTickListener {
    public final RewardViewController controller;
    public final TextView view;
    public final HashMap params;

    public CountdownTickListener(RewardViewController controller, TextView view, HashMap params) {
        this.controller = controller;
        this.view = view;
        this.params = params;
    }
}
