/*
 * Renders a splash ad into an ATSplashView and drives its countdown, impression reporting and
 * teardown. The constructor reads four label strings and builds a default close TextView. show()
 * then stores the campaign and view, wires a SplashJSBridgeImpl with a SplashBridgeListener,
 * installs the default or custom close view, and starts handler messages 1 and 2 plus a watchdog
 * task. updateCountdown feeds the remaining seconds to the view, the bridge, the listener and the
 * close label, and handleAdShow marks the ad shown and fires the impression reports. finish()
 * delivers the result once and clears pending messages; release() drops listeners, destroys the
 * view and unregisters the placement.
 */
package com.belrenor.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.config.ConfigManager;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.event.AdEventReporter;
import com.belrenor.expressad.splash.js.SplashJSBridgeImpl;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.listener.SplashAdListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.network2.JsBridge;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.splash2.ShowCallbackHolder;
import com.belrenor.splash2.ShowFailedTask;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.visibility.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply load(); show() casts this to SplashAdRenderer, so any subclass that reaches
 * show() must be one.
 */
public abstract class AdRenderer {

    // ── State ────────────────────────────────────────────────────────────────

    public final Context context;
    public final String appKey;
    public final String placementId;

    /**
     * Bound to the main looper, so messages 1 and 2 run on the UI thread; finish() clears every
     * pending message and release() removes only 1 and 2.
     */
    public final SplashRenderHandler renderHandler;

    public Campaign3 campaign;
    public ATSplashView splashView;
    public ShowCallbackHolder showCallbackHolder;
    public SplashBridgeListener bridgeListener;

    /**
     * Starts at 5 and is handed to the JS bridge in show(); updateCountdown writes here only when
     * it receives a negative value, and updateCloseText and finish() read it.
     */
    public int countdownSeconds = 5;
    public boolean allowSkip;

    /**
     * finish() compares this with its argument: with an argument of 1, a field value other than 1
     * and no seconds left, the reported type becomes 11.
     */
    public int loadType = 1;
    /**
     * When set, show() installs this instead of closeView, and updateCountdown skips refreshing
     * the default label.
     */
    public ViewGroup customCloseView;
    /**
     * Set once under the renderer lock by handleAdShow so the show callback and impression reports
     * run a single time; only finish() resets it.
     */
    public boolean shown;
    public final ViewVisibilityChecker visibilityChecker = new ViewVisibilityChecker(1);

    /**
     * Makes finish() run its body only once; nothing shown here sets it back to false.
     */
    public boolean finished;

    /**
     * Label pieces read from resources in the constructor and joined by updateCloseText.
     */
    public String skipPrefix = "", skipSuffix = "", countdownSuffix = "", expiredText = "";
    public TextView closeView;
    /**
     * Attached to whichever close view show() installs; release() drops it.
     */
    public AcSignals clickListener = new AcSignals(this);
    /**
     * Reused by isViewVisible as the out-parameter of getGlobalVisibleRect on every check.
     */
    public final Rect visibleRect = new Rect();

    // ── Constructor ──────────────────────────────────────────────────────────

    public AdRenderer(Context context, String appKey, String placementId) {
        this.placementId = placementId;
        this.renderHandler = new SplashRenderHandler(this, Looper.getMainLooper());
        this.appKey = appKey;
        this.context = context;
        // Each label id is resolved by decoded name and type against the application context, then
        // read through the renderer context's resources.
        int skipPrefixId = ResourceLookup.getResourceId(context.getApplicationContext(), StringDecoder.decode(50874), StringDecoder.decode(6189));
        int countdownSuffixId = ResourceLookup.getResourceId(context.getApplicationContext(), StringDecoder.decode(50875), StringDecoder.decode(6189));
        int skipSuffixId = ResourceLookup.getResourceId(context.getApplicationContext(), StringDecoder.decode(50876), StringDecoder.decode(6189));
        int expiredTextId = ResourceLookup.getResourceId(context.getApplicationContext(), StringDecoder.decode(50877), StringDecoder.decode(6189));
        this.skipPrefix = context.getResources().getString(skipPrefixId);
        this.countdownSuffix = context.getResources().getString(countdownSuffixId);
        this.skipSuffix = context.getResources().getString(skipSuffixId);
        this.expiredText = context.getResources().getString(expiredTextId);
        // closeView has no initializer, so this branch always runs in the constructor.
        if (closeView == null) {
            closeView = new TextView(context);
            closeView.setGravity(Gravity.CENTER_HORIZONTAL);
            closeView.setTextIsSelectable(false);
            closeView.setPadding(CommonUtils.dpToPx(context, 5.0f), CommonUtils.dpToPx(context, 5.0f), CommonUtils.dpToPx(context, 5.0f), CommonUtils.dpToPx(context, 5.0f));
            // A newly built TextView has no layout params, so a 100 by 50 dp RelativeLayout box is
            // created for it.
            RelativeLayout.LayoutParams closeLp = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            if (closeLp == null) {
                closeLp = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(context, 100.0f), CommonUtils.dpToPx(context, 50.0f));
            }
            closeView.setLayoutParams(closeLp);
            // When the SDK holds an app context, three labels are re-read from it (the fourth from
            // the renderer context) and the close view gets a background drawable and text color;
            // without it the view keeps default styling.
            Context appContext = SdkCore.getInstance().appContext;
            if (appContext != null) {
                int sid1 = ResourceLookup.getResourceId(appContext, StringDecoder.decode(50874), StringDecoder.decode(6189));
                int sid2 = ResourceLookup.getResourceId(appContext, StringDecoder.decode(50875), StringDecoder.decode(6189));
                int sid3 = ResourceLookup.getResourceId(appContext, StringDecoder.decode(50876), StringDecoder.decode(6189));
                int sid4 = ResourceLookup.getResourceId(context.getApplicationContext(), StringDecoder.decode(50877), StringDecoder.decode(6189));
                this.skipPrefix = appContext.getResources().getString(sid1);
                this.countdownSuffix = appContext.getResources().getString(sid2);
                this.skipSuffix = appContext.getResources().getString(sid3);
                this.expiredText = context.getResources().getString(sid4);
                int bgId = ResourceLookup.getResourceId(appContext, StringDecoder.decode(50928), StringDecoder.decode(2964));
                String str = StringDecoder.decode(50929);
                int colorId = ResourceLookup.getResourceId(appContext, str, StringDecoder.decode(7293));
                closeView.setBackgroundResource(bgId);
                closeView.setTextColor(appContext.getResources().getColor(colorId));
            }
        }
    }

    // ── Abstract load ────────────────────────────────────────────────────────

    /** Loads the given campaign. */
    public abstract void load(Campaign3 mediaObject);

    // ── Click reporting ──────────────────────────────────────────────────────

    public static void reportClick(Context context, Campaign3 config, String placementId) {
        // The context is held weakly by the AccountManager singleton so the singleton does not
        // keep it alive; config must be non-null because its getters are called directly.
        AccountManager.getInstance().contextRef = new WeakReference<>(context);
        if (!TextUtils.isEmpty(config.getClickUrl())) {
            JsBridge.dispatch(context, config, placementId, config.getClickUrl(), false, true, 1);
        }
        // Targeting click URLs are sent only when a placement id is present and the campaign
        // carries targeting data.
        if (!TextUtils.isEmpty(placementId) && config.targeting != null) {
            if (config.targeting.clickUrls != null)
                JsBridge.dispatch(context, config, placementId, config.targeting.clickUrls, false);
        }
    }

    /** Marks the ad as shown once, notifies the show callback and sends the impression reports. */
    public static void handleAdShow(AdRenderer renderer) {
        // Locking on the renderer makes the check and set of shown atomic, so two callers cannot
        // both send the reports.
        synchronized (renderer) {
            if (renderer.campaign != null && !renderer.shown) {
                renderer.shown = true;
                if (renderer.showCallbackHolder != null && renderer.splashView != null) {
                    Context context = renderer.context;
                    // A finishing host Activity gets a show failure and no impression reports;
                    // shown stays true, so later calls do not retry.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        String reason = StringDecoder.decode(49955);
                        SplashAdListener listener = renderer.showCallbackHolder.listener;
                        if (listener != null) {
                            listener.onShowFailed(reason);
                        }
                        return;
                    }
                    ShowCallbackHolder holder = renderer.showCallbackHolder;
                    // Removing the pending ShowFailedTask keeps the failure timeout from firing
                    // after a successful show.
                    if (holder.showFailedTask != null) {
                        ShowFailedTask task = holder.showFailedTask;
                        TaskExecutor.getInstance().handler.removeCallbacks(task);
                    }
                    boolean enabled = holder.config.skipEnabled;
                    SplashAdListener listener = holder.listener;
                    // A holder already marked as failed gets no success call, but the impression
                    // reports below still run.
                    if (listener != null && !holder.showFailed) {
                        listener.onShowSuccessed();
                    }
                }
                // The flag lives on the campaign, so a campaign already reported is skipped by
                // every renderer that shows it.
                if (!renderer.campaign.impressionReported) {
                    ATSplashView splashView = renderer.splashView;
                    // A static view reports only when campaign.isVideo is false; a dynamic view or
                    // a missing view always reports, sending tracking before click.
                    if (splashView != null && !splashView.isDynamicView()) {
                        Campaign3 campaign = renderer.campaign;
                        if (!campaign.isVideo) {
                            reportClick(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                            campaign.impressionReported = true;
                            AdEventReporter.report(renderer.placementId, campaign, StringDecoder.decode(16557));
                            reportTracking(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                            reportCategories(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                        }
                    } else {
                        Campaign3 campaign = renderer.campaign;
                        reportTracking(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                        reportClick(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                        reportCategories(SdkCore.getInstance().appContext, campaign, renderer.placementId);
                        campaign.impressionReported = true;
                        AdEventReporter.report(renderer.placementId, campaign, StringDecoder.decode(16557));
                    }
                }
            }
        }
    }

    /** Pushes the remaining seconds to the splash view, its JS bridge, the listener and the close label. */
    public static void updateCountdown(AdRenderer renderer, int seconds) {
        // Example: seconds 3 sends 3 to the view and its bridge, onAdTick(3000) to the listener,
        // and refreshes the default label.
        ATSplashView splashView = renderer.splashView;
        if (splashView != null) {
            splashView.updateCountdown(seconds);
            if (renderer.splashView.getSplashJSBridgeImpl() != null) {
                renderer.splashView.getSplashJSBridgeImpl().updateCountDown(seconds);
            }
        }
        // Negative values are only stored, with no listener tick and no label refresh.
        if (seconds < 0) {
            renderer.countdownSeconds = seconds;
        } else {
            ShowCallbackHolder holder = renderer.showCallbackHolder;
            if (holder != null) {
                long millis = seconds * 1000;
                SplashAdListener listener = holder.listener;
                if (listener != null) {
                    listener.onAdTick(millis);
                }
            }
            if (renderer.customCloseView == null) {
                renderer.updateCloseText();
            }
        }
    }

    /** Refresh the close-button countdown label (skip vs. timed-out). */
    public final void updateCloseText() {
        String text;
        // Example with countdownSeconds 5: allowSkip gives skipPrefix + "5" + skipSuffix,
        // otherwise "5" + countdownSuffix; at 0 or below the expired text is shown.
        if (countdownSeconds > 0) {
            if (allowSkip) {
                text = skipPrefix + countdownSeconds + skipSuffix;
            } else {
                text = countdownSeconds + countdownSuffix;
            }
        } else {
            text = expiredText;
        }
        this.closeView.setText(text);
    }

    // ── Show ─────────────────────────────────────────────────────────────────

    public final void show(ATSplashView splashView, Campaign3 campaign) {
        this.allowSkip = allowSkip;
        // Stored first because handleAdShow, updateCountdown and finish() read these fields.
        this.campaign = campaign;
        this.splashView = splashView;

        // Wire up JS bridge
        SplashJSBridgeImpl bridge = this.splashView.getSplashJSBridgeImpl();
        // The view's existing bridge is reused as is; only a newly built bridge receives the
        // single-campaign list.
        if (bridge == null) {
            bridge = new SplashJSBridgeImpl(this.splashView.getContext(), appKey, placementId);
            List<Campaign3> configs = new ArrayList<>();
            configs.add(campaign);
            bridge.setCampaignList(configs);
        }
        // The bridge gets the current countdown and the skip flag encoded as 1 or 0.
        bridge.setCountdownS(countdownSeconds);
        bridge.setAllowSkip(allowSkip ? 1 : 0);

        // Register bridge listener
        if (bridgeListener == null) {
            // Created once per renderer and reused by later show() calls; release() clears it.
            bridgeListener = new SplashBridgeListener((SplashAdRenderer) this);
        }
        bridge.setSplashBridgeListener(bridgeListener);
        splashView.setSplashJSBridgeImpl(bridge);

        final boolean isVideo = campaign.isVideo;

        // Install close view (default unless a custom close view was supplied)
        if (customCloseView == null) {
            // No caller-supplied close view; use the default TextView overlay
            if (isVideo) {
                // Video campaigns hide the default close view, but its label and click listener
                // are still set below.
                this.closeView.setVisibility(View.GONE);
            }
            updateCloseText();
            if (this.closeView != null) {
                this.closeView.setOnClickListener(clickListener);
            }
            splashView.setCloseView(this.closeView);
        } else {
            // A custom close view gets the same hiding rule and click listener as the default one.
            if (isVideo) {
                customCloseView.setVisibility(View.GONE);
            }
            if (customCloseView != null) {
                customCloseView.setOnClickListener(clickListener);
            }
            splashView.setCloseView(customCloseView);
        }

        splashView.show();

        if (this.campaign != null && this.campaign.hasPayload()) {
            splashView.getSplashWebview();
        }

        SplashAdRenderer renderer = (SplashAdRenderer) this;
        // The attach listener and the watchdog task scheduled 30 ms later both receive this
        // renderer.
        splashView.addOnAttachStateChangeListener(new SplashAttachListener(renderer));

        // Run the delayed task after 30 ms
        TaskExecutor.getInstance().schedule(30, new SplashWatchdogTask(renderer));

        // Schedule the handler's messages 1 and 2
        renderHandler.removeMessages(1);
        // Removing pending message 1 first keeps a repeated show() from queuing it twice; both
        // messages reach SplashRenderHandler one second later.
        renderHandler.sendEmptyMessageDelayed(1, 1000L);
        renderHandler.sendEmptyMessageDelayed(2, 1000L);

        // Register for event tracking
        if (this.campaign != null) {
            // The placement id is stored on the campaign and registered; release() unregisters the
            // same id.
            this.campaign.appName = placementId;
            AdRegistryHolder.registry.register(placementId);
        }

        ConfigManager.getInstance();
        ConfigManager.defaultSettings();
    }

    // ── Visibility check ─────────────────────────────────────────────────────

    public static boolean isViewVisible(AdRenderer renderer, ATSplashView view) {
        // Visible only if the view is shown, attached, in a visible window and has a non-empty
        // on-screen rectangle; width times height is computed in long so large sizes cannot
        // overflow int.
        return view != null
                && view.getVisibility() == View.VISIBLE
                && view.getParent() != null
                && view.getWindowVisibility() == View.VISIBLE
                && view.getGlobalVisibleRect(renderer.visibleRect)
                && (((long) renderer.visibleRect.height()) * ((long) renderer.visibleRect.width())) > 0;
    }

    // ── Finish ───────────────────────────────────────────────────────────────

    public final void finish(int loadType) {
        // Guard against double-finish
        if (finished) {
            // A second finish() call returns here, so the callback holder is notified at most
            // once.
            return;
        }
        // Example: argument 1 with this.loadType 2 and countdownSeconds 0 gives 11; argument 1
        // with this.loadType 1 gives 1; any other argument passes through.
        final int finalLoadType = (loadType == 1 && this.loadType != 1 && countdownSeconds <= 0) ? 11 : loadType;

        try {
            // Set before the callbacks run, so a finish() triggered from inside notifyResult
            // returns early.
            finished = true;

            if (showCallbackHolder != null) {
                showCallbackHolder.notifyResult(finalLoadType);
                showCallbackHolder = null;
            }

            // Resetting shown lets handleAdShow run again if the renderer is shown anew.
            shown = false;

            if (splashView != null) {
                splashView.getSplashWebview();
            }

            if (renderHandler != null) {
                // A null token removes every pending message and runnable, including 1 and 2.
                renderHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null config is skipped; the tracking URL is dispatched with mode 2, where reportClick uses
     * 1, and any error is swallowed.
     */
    public static void reportTracking(Context context, Campaign3 config, String placementId) {
        try {
            if (config != null && !TextUtils.isEmpty(config.getTrackingUrl())) {
                JsBridge.dispatch(context, config, placementId, config.getTrackingUrl(), false, true, 2);
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Each category URL is dispatched separately; a null config throws inside the try and is
     * swallowed.
     */
    public static void reportCategories(Context context, Campaign3 config, String placementId) {
        try {
            if (config.categories != null && config.categories.size() > 0) {
                for (String catUrl : config.categories) {
                    JsBridge.dispatch(context, config, placementId, catUrl, true);
                }
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Removes only messages 1 and 2 and does not set finished, so finish() can still deliver a
     * result after release().
     */
    public final void release() {
        if (renderHandler != null) {
            renderHandler.removeMessages(1);
            renderHandler.removeMessages(2);
        }

        if (showCallbackHolder != null) {
            showCallbackHolder = null;
        }

        if (bridgeListener != null) {
            bridgeListener = null;
        }

        if (clickListener != null) {
            clickListener = null;
        }

        if (splashView != null) {
            splashView.destroy();
        }

        AdRegistryHolder.registry.unregister(placementId);
    }
}
