package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.View;

import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.MraidSplashCallback;
import com.belrenor.cache.EventLogger;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash of an MRAID ad (creative type 2). Its page's container (mraidView) fills it, and the
 * page's events go to its adview.MraidSplashCallback: a link the page opens is a click on the ad
 * (the container's open listener), a page that fails dismisses the splash, a ready page shows it
 * after the settings' show delay, and a shown page makes the click views take taps.
 */
public final class MraidSplashATView extends BaseSplashATView {
    /** The kind of splash; nothing in the tree sets it (MraidSplashCallback reads it and uses nothing of it). */
    public static int splashType;

    public MraidContainerView mraidView;
    public final MraidSplashCallback endCardCallback;
    /** The views that become clickable once the page is shown. */
    public final List<View> clickViews = new ArrayList<>();
    /** A tap on a click view is a click on the ad (no trace of its area and kind codes: 1 and 0). */
    public final View.OnClickListener clickListener = v -> performClick(1, 0);

    public MraidSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
        endCardCallback = new MraidSplashCallback(this);
        mraidView = new MraidContainerView(context, requestInfo, adData);
        mraidView.openListener = endCardCallback;
        addView(mraidView, -1, -1);
    }

    /** Runs the task on the main thread after delayMs (the SDK's executor, as its other delayed tasks). */
    public void runDelayed(int delayMs, Runnable task) {
        TaskExecutor.getInstance().schedule(delayMs, task);
    }

    /** Logs the splash's event code. */
    public void trackEvent(int code) {
        EventLogger.logTrackedEvent(code, requestInfo, adData);
    }

    /** A click on the ad: the listener hears its area and kind as the event's action type and parameter. */
    public void performClick(int area, int kind) {
        if (listener != null) {
            AdEventInfo info = new AdEventInfo();
            info.actionType = area;
            info.actionParam = kind;
            listener.onAdClick(info);
        }
    }

    /** Takes the splash down; the listener hears it closed when told to (the reason has no slot in its callback). */
    public void dismiss(boolean notify, int reason) {
        destroy();
        if (notify && listener != null) {
            listener.onAdClosed();
        }
    }
}
