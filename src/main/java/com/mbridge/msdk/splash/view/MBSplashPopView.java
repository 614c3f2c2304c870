package com.mbridge.msdk.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.splash.middle.SplashEventDispatcher;

/**
 * The zoomed-out splash: the campaign's name and a count of seconds; when the count ends the
 * view hides. Its clicks go to the dispatcher as the ad's clicks.
 */
public class MBSplashPopView extends BaseSplashPopView {
    /** The count a zoomed-out splash runs; the first commit gives none: chosen. */
    private static final int SECONDS = 5;

    private final SplashEventDispatcher dispatcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private int left = SECONDS;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            show();
            if (left <= 0) {
                running = false;
                setVisibility(View.GONE);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public MBSplashPopView(Context context, i params, SplashEventDispatcher dispatcher) {
        super(context, params);
        this.dispatcher = dispatcher;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MBSplashPopView.this.dispatcher != null) {
                    MBSplashPopView.this.dispatcher.notifyAdClicked(new com.mbridge.msdk.out.MBridgeIds(params.placementId, params.unitId));
                }
            }
        });
        show();
    }

    private void show() {
        String name = params.campaign != null ? params.campaign.getAppName() : "";
        label.setText(name + " " + left);
    }

    public void startCountDown() {
        left = SECONDS;
        show();
        reStartCountDown();
    }

    public void pauseCountDown() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reStartCountDown() {
        if (!running && left > 0) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void release() {
        pauseCountDown();
        com.mbridge.msdk.foundation.tools.f1.a(this);
    }
}
