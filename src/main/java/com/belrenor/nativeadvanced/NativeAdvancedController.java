/*
 * Shows a campaign in an advanced native view once the host view is actually visible, and sends
 * the first-show tracking and impression callbacks. showCampaign registers a bridge event sender
 * for the unit's session and wires the JS bridge and close button. It then either shows the view
 * or, when the view is obscured or its outer view is hidden or faint, posts a ShowDelayTask 200 ms
 * later. The campaign's clickable flag limits reporting to the first successful show. The
 * main-looper handler receives code 2 one second after each show.
 */
package com.belrenor.nativeadvanced;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.advanced.ReportingState;
import com.belrenor.listener.LoadCallback;
import com.belrenor.config.ConfigManager;
import com.belrenor.core.SdkCore;
import com.belrenor.device.CampaignCache;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.deviceinfo2.ViewUtils;
import com.belrenor.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.belrenor.expressad.advanced.js.NativeAdvancedJsUtils;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.model2.Campaign3;
import com.belrenor.model2.CampaignResources;
import com.belrenor.network2.JsBridge;
import com.belrenor.registry.AdRegistry;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.event.AdEventReporter;
import com.belrenor.session.AdCampaignSession;
import com.belrenor.session.CampaignListenerAdapter;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base controller that binds a campaign to an advanced native view and reports its impression.
 */
public abstract class NativeAdvancedController {

    public final String placementId;
    public final String unitId;
    public Campaign3 campaign;
    /**
     * -1 means no close button state has been set; any other value is applied to the view on each
     * show.
     */
    public int closeBtnState = -1;
    /**
     * When true, a show is deferred or abandoned even if the outer view is visible.
     */
    public boolean adHidden;
    public boolean allowSkip;
    public com.belrenor.advanced.NativeAdvancedController advancedController;
    public ImageView closeButton;
    public ReportingState reportingState;
    public ViewClickListener clickListener = new ViewClickListener(this);
    /**
     * Created on the main looper, so delayed messages such as the code 2 sent after a show run on
     * the UI thread.
     */
    public final ViewHandler handler = new ViewHandler(this, Looper.getMainLooper());
    public AdClickHandler bridgeCallback = new AdClickHandler(this);
    public ATNativeAdvancedView webView;
    public JsBridge jsBridge;

    /**
     * Builds the close button with 2 dp padding and FIT_XY scaling. Padding uses the given
     * context, while the 29 by 16 dp size and the resource lookup use the SDK's application
     * context.
     */
    public NativeAdvancedController(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.placementId = placementId;
        if (closeButton == null) {
            closeButton = new ImageView(context);
            closeButton.setPadding(CommonUtils.dpToPx(context, 2.0f),
                CommonUtils.dpToPx(context, 2.0f),
                CommonUtils.dpToPx(context, 2.0f),
                CommonUtils.dpToPx(context, 2.0f));
            Context appContext = SdkCore.getInstance().appContext;
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            // A new ImageView has no layout params yet, so relative layout params of 29 by 16 dp
            // are created here.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                    CommonUtils.dpToPx(appContext, 29.0f),
                    CommonUtils.dpToPx(appContext, 16.0f)
                );
            }
            closeButton.setLayoutParams(layoutParams);
            // The image is found by resource name at run time, and the resolved identifier is used
            // as is.
            int identifier = ResourceLookup.getIdentifier(appContext, StringDecoder.decode(102691), StringDecoder.decode(2964));
            closeButton.setImageResource(identifier);
        }
    }

    /**
     * Loads a URL built from decoded fragments into the advanced webview when the view and its
     * webview exist and the webview is not destroyed; load errors are only printed.
     */
    public final void sendStatusEvent() {
        ATNativeAdvancedView view = this.webView;
        if (view != null) {
            ATNativeAdvancedWebview advancedNativeWebview = view.getAdvancedNativeWebview();
            if (advancedNativeWebview != null && !advancedNativeWebview.isDestroyed()) {
              String url;
              if (TextUtils.isEmpty("")) {
                url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(70637), StringDecoder.decode(6418));
              } else {
                url = UrlUtils.escapeJs("");
                url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(70637), StringDecoder.decode(6419), url, StringDecoder.decode(6401));
              }
              if (!advancedNativeWebview.isDestroyed()) {
                try {
                  advancedNativeWebview.loadUrl(url);
                } catch (Exception e) {
                  e.printStackTrace();
                } catch (Throwable e) {
                  e.printStackTrace();
                }
              }
            }
        }
    }

    public abstract void bindCampaign(Campaign3 campaign);

    /**
     * Does nothing for a null view. retryIfHidden decides whether a view that cannot be shown yet
     * is tried again 200 ms later or left alone.
     */
    public final void showCampaign(Campaign3 campaign, ATNativeAdvancedView atNativeAdvancedView, boolean retryIfHidden) {
        if (atNativeAdvancedView != null) {
            AdRegistry registry = AdRegistryHolder.registry;
            String inst = this.unitId;
            AdvancedWebEventSender eventSender = new AdvancedWebEventSender(this, atNativeAdvancedView);
            AdCampaignSession session = registry.getSession(inst);
            CampaignListenerAdapter listener = new CampaignListenerAdapter(eventSender);
            // The listener list is created on first use, and each call appends one more listener
            // to this unit's session.
            if (session.listeners == null) {
                session.listeners = new ArrayList<>();
            }
            session.listeners.add(listener);
            if (campaign.hasPayload()) {
                ConfigManager.getInstance().getClass();
                ConfigManager.defaultSettings();
            }
            this.allowSkip = allowSkip;
            this.campaign = campaign;
            this.webView = atNativeAdvancedView;
            NativeAdvancedJSBridgeImpl atNativeAdvancedJsBridgeImpl = atNativeAdvancedView.getAdvancedNativeJSBridgeImpl();
            // An existing bridge on the view keeps its own campaign list; only a newly made bridge
            // gets a single-entry list holding this campaign.
            if (atNativeAdvancedJsBridgeImpl == null) {
                atNativeAdvancedJsBridgeImpl = new NativeAdvancedJSBridgeImpl(atNativeAdvancedView.getContext(), this.placementId, this.unitId);
                ArrayList<Campaign3> list = new ArrayList<>();
                list.add(campaign);
                atNativeAdvancedJsBridgeImpl.setCampaignList(list);
            }
            atNativeAdvancedJsBridgeImpl.setAllowSkip(this.allowSkip ? 1 : 0);
            atNativeAdvancedJsBridgeImpl.setNativeAdvancedBridgeListener(this.bridgeCallback);
            atNativeAdvancedView.setAdvancedNativeJSBridgeImpl(atNativeAdvancedJsBridgeImpl);
            // The close button is hidden for video campaigns and whenever skipping is not allowed.
            if (campaign.isVideo || !this.allowSkip) {
                this.closeButton.setVisibility(View.GONE);
            }
            View view = this.closeButton;
            if (view != null) {
                view.setOnClickListener(this.clickListener);
            }
            atNativeAdvancedView.setCloseView(this.closeButton);
            if (atNativeAdvancedView.getVisibility() != View.VISIBLE) {
                atNativeAdvancedView.setVisibility(View.VISIBLE);
            }
            // Showing needs the webview to be unobscured and an advanced controller to be set.
            // Otherwise, when retryIfHidden is set, the final else branch reposts the attempt.
            if (!ViewUtils.isObscured(atNativeAdvancedView.getAdvancedNativeWebview(), 0) && this.advancedController != null) {
                // The outer view must exist, be visible and have alpha of at least 0.5, and the ad
                // must not be flagged hidden. For example, an alpha of 0.4 defers the show by 200
                // ms when retryIfHidden is set and drops it otherwise.
                if (this.advancedController.outerView == null || this.advancedController.outerView.getAlpha() < 0.5f || this.advancedController.outerView.getVisibility() != View.VISIBLE || this.adHidden) {
                    if (retryIfHidden) {
                        atNativeAdvancedView.postDelayed(new ShowDelayTask(this, campaign, atNativeAdvancedView), 200);
                        return;
                    }
                    return;
                }
                atNativeAdvancedView.show();
                AccountManager accountManager = AccountManager.getInstance();
                Context context = atNativeAdvancedView.getContext();
                accountManager.getClass();
                accountManager.contextRef = new WeakReference<>(context);
                // Writes the unit id onto the campaign as its app name and looks up the unit's
                // session again.
                registry.getSession(campaign.appName = this.unitId);
                if (this.campaign != null && this.campaign.hasPayload()) {
                    atNativeAdvancedView.getAdvancedNativeWebview();
                    try {
                        String query = campaign.getPrimaryQuery();
                        // A failure while clearing the H5 ready map only evaluates the campaign's
                        // queries and is otherwise ignored.
                        CampaignCache.h5ReadyMap.remove(query);
                    } catch (Throwable e) {
                        e.getMessage();
                        if (this.campaign != null) {
                            this.campaign.getPrimaryQuery();
                            this.campaign.getSecondaryQuery();
                            this.campaign.getClass();
                        }
                    }
                }
                Campaign3 shown = this.campaign;
                // clickable also serves as a shown-once flag: only the first show of a campaign
                // reaches the tracking and impression code, and later shows skip it.
                if (!shown.clickable) {
                    shown.clickable = true;
                    // Dispatches happen for non-video campaigns only: the click URL, the targeting
                    // click URLs when the unit id is non-empty, a decoded report event, the
                    // tracking URL, and one dispatch per category URL.
                    if (!shown.isVideo) {
                        Context appContext = SdkCore.getInstance().appContext;
                        String instance = this.unitId;
                        AccountManager account = AccountManager.getInstance();
                        account.getClass();
                        account.contextRef = new WeakReference<>(appContext);
                        if (!TextUtils.isEmpty(shown.getClickUrl())) {
                            JsBridge.dispatch(appContext, shown, instance, shown.getClickUrl(), false, true, 1);
                        }
                        if (!TextUtils.isEmpty(instance)) {
                            CampaignResources resources = shown.targeting;
                            if (resources != null) {
                                String[] trackingUrls = resources.clickUrls;
                                if (trackingUrls != null) {
                                    JsBridge.dispatch(appContext, shown, instance, trackingUrls, false);
                                }
                            }
                        }
                        shown.clickable = true;
                        AdEventReporter.report(this.unitId, shown, StringDecoder.decode(15371));
                        Context trackingContext = SdkCore.getInstance().appContext;
                        String trackingUnitId = this.unitId;
                        // Failures in tracking or category dispatch are swallowed so the
                        // impression callback below still runs.
                        try {
                            if (!TextUtils.isEmpty(shown.getTrackingUrl())) {
                                JsBridge.dispatch(trackingContext, shown, trackingUnitId, shown.getTrackingUrl(), false, true, 2);
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                        Context categoryContext = SdkCore.getInstance().appContext;
                        String categoryUnitId = this.unitId;
                        try {
                            List list = shown.categories;
                            if (list != null && list.size() > 0) {
                                for (String url : (List<String>) list) {
                                    JsBridge.dispatch(categoryContext, shown, categoryUnitId, url, true);
                                }
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }
                    // The impression callback fires when a reporting state and its load callback
                    // exist and impressions are not disabled, for video and non-video campaigns
                    // alike.
                    ReportingState state = this.reportingState;
                    if (state != null) {
                        int soundState = state.settings.soundState;
                        LoadCallback loadCallback = state.loadCallback;
                        if (loadCallback != null) {
                            if (!state.impressionDisabled) {
                                loadCallback.onLogImpression();
                            }
                        }
                    }
                }
                // A close button state set earlier is reapplied to this view on every successful
                // show.
                if (this.closeBtnState != -1) {
                    atNativeAdvancedView.changeCloseBtnState(this.closeBtnState);
                }
                String primaryQuery = campaign.getPrimaryQuery();
                // The primary query is removed from the H5 ready map on every show, not only when
                // the campaign has a payload.
                CampaignCache.h5ReadyMap.remove(primaryQuery);
                // Code 2 reaches ViewHandler on the main looper one second after the show.
                this.handler.sendEmptyMessageDelayed(2, 1000);
            } else if (retryIfHidden) {
                atNativeAdvancedView.postDelayed(new ShowDelayTask(this, campaign, atNativeAdvancedView), 200);
            }
        }
    }

    /**
     * Sends a named event with an empty argument to the H5 page, unless AdRegistry has events
     * disabled or the webview is missing or destroyed. AdvancedWebEventSender calls this before
     * each of its pushes.
     */
    public final void notifyWebViewVisible() {
        if (this.webView != null && !AdRegistry.eventsDisabled) {
            WindVaneWebView advancedNativeWebview = this.webView.getAdvancedNativeWebview();
            if (advancedNativeWebview != null && !advancedNativeWebview.isDestroyed()) {
                NativeAdvancedJsUtils.sendEventToH5(advancedNativeWebview, StringDecoder.decode(70638), "");
            }
        }
    }
}
