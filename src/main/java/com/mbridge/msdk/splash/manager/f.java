package com.mbridge.msdk.splash.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.splash.middle.SplashEventDispatcher;
import com.mbridge.msdk.splash.view.MBSplashView;

/**
 * Runs one splash show: it tells the dispatcher the show began, counts the seconds down (a tick
 * each second), and ends the show when the count runs out or the user skips; a click on the ad is
 * passed on as the ad's click.
 */
public class f {
    /** Why a show ended; the first commit gives no values: chosen (1 skipped, 2 count ran out). */
    private static final int DISMISS_SKIP = 1;
    private static final int DISMISS_COUNTDOWN = 2;

    public final Handler y = new Handler(Looper.getMainLooper());

    private final MBridgeIds ids;
    private int maxCount;
    private ViewGroup parent;
    private SplashEventDispatcher dispatcher;
    private boolean allowSkip;
    private CampaignEx campaign;
    private MBSplashView view;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                end(DISMISS_COUNTDOWN);
                return;
            }
            view.setCountdown(left);
            if (dispatcher != null) {
                dispatcher.notifyAdTick(ids, left * 1000L);
            }
            y.postDelayed(this, 1000);
        }
    };

    public f(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** The count of seconds a show runs. */
    public void c(int maxCount) {
        this.maxCount = maxCount;
    }

    public void a(ViewGroup parent) {
        this.parent = parent;
    }

    public void a(SplashEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void a(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    /** Shows the campaign on the view (already in its container) and starts the count. */
    public void a(CampaignEx campaign, MBSplashView view) {
        this.campaign = campaign;
        this.view = view;
        left = maxCount;
        view.bind(campaign, allowSkip, left);
        view.setOnSkip(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(DISMISS_SKIP);
            }
        });
        view.setOnContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dispatcher != null) {
                    dispatcher.notifyAdClicked(ids);
                }
            }
        });
        if (dispatcher != null) {
            dispatcher.notifyShowSuccess(ids);
        }
        g();
    }

    private void end(int type) {
        f();
        com.mbridge.msdk.foundation.tools.f1.a(view);
        if (dispatcher != null) {
            dispatcher.notifyDismissed(ids, type);
        }
        campaign = null;
    }

    /** The bid token of the campaign showing. */
    public String c() {
        return campaign != null ? campaign.getBidToken() : "";
    }

    /** The request id of the campaign showing. */
    public String d() {
        return campaign != null ? campaign.getRequestId() : "";
    }

    /** Pauses the count. */
    public void f() {
        running = false;
        y.removeCallbacks(tick);
    }

    /** Resumes the count while a show runs. */
    public void g() {
        if (!running && campaign != null && left > 0) {
            running = true;
            y.postDelayed(tick, 1000);
        }
    }

    /** The controller is released: the count stops and nothing more is told. */
    public void h() {
        f();
        dispatcher = null;
    }
}
