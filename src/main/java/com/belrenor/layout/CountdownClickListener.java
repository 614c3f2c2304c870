package com.belrenor.layout;

import android.view.View;

import java.util.HashMap;

/** The reward view's countdown label: a tap closes the view, as the countdown's end does (RewardViewController.onCloseClicked). */
public final class CountdownClickListener implements View.OnClickListener {
    public final RewardViewController controller;
    public final HashMap params;

    public CountdownClickListener(RewardViewController controller, HashMap params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        RewardViewController.onCloseClicked(controller, params);
    }
}
