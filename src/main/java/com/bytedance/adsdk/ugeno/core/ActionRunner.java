package com.bytedance.adsdk.ugeno.core;

import android.view.View;

/** Runs a node's action on its view (core.event.DelayedDispatcher, once its delay is over). */
public class ActionRunner implements Runnable {
    private final View view;
    private final ActionParams params;

    public ActionRunner(View view, ActionParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        if (params != null && params.getAction() != null) {
            params.getAction().execute(view);
        }
    }
}
