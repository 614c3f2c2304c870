/*
 * Keeps the state of one banner placement (size, visibility, foreground and full-screen flags,
 * load mode and the campaign to show) and hands rendering to a BannerRenderer made on the first
 * render. The constructor resolves the unit config, falling back to a default built from the
 * placement id, and clamps its ttl into refreshInterval. refreshExposure pushes visibility changes
 * to the shared event bus and to the renderer, while renderIfPending shows the held campaign once
 * per pending request. Renderer events come back through BannerAdListener2, which reads callback
 * and placementId and writes fullScreen.
 */
package com.belrenor.banner;

import android.os.Handler;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.UnitConfig;
import com.belrenor.deviceinfo2.ViewUtils;
import com.belrenor.display.AdEventBus;
import com.belrenor.display.BannerRenderer;
import com.belrenor.expressad.out.TemplateBannerView;
import com.belrenor.model2.AdCampaign;
import com.belrenor.listener.AdCallback;
import com.belrenor.sdk.BannerSize2;

// banner ad management
public final class BannerController {

    public boolean autoRefresh;
    public TemplateBannerView bannerView;

    public int width;
    public int height;
    /**
     * Must be set before renderIfPending does anything; that method clears it after rendering, or
     * after reporting that there is no campaign.
     */
    public boolean pendingLoad;

    public final String adUnitId;
    public final String placementId;
    // ad data
    public AdCampaign adData;

    public boolean visible;
    public AdCallback callback;
    public final UnitConfig adConfig;
    public BannerRenderer renderer;

    public boolean fullScreen;

    public boolean foreground;
    public boolean loaded;

    /**
     * 0 keeps auto refresh off; any other value passes the controller's autoRefresh on to the
     * renderer.
     */
    public int loadMode;
    public final int refreshInterval;

    public BannerController(TemplateBannerView bannerView, BannerSize2 de, String adUnitId, String plmtId) {
        this.listenerAdapter = new BannerAdListener2(this);
        this.eventBridge = new BannerEventObserver(this);

        this.bannerView = bannerView;
        if (de != null) {
            width = de.width;
            height = de.height;
        }

        placementId = plmtId;
        // A null or empty id is normalised to "".
        this.adUnitId = TextUtils.isEmpty(adUnitId) ? "" : adUnitId;
        // fetch config, falling back to a default one
        UnitConfig config = ConfigManager.getInstance().findUnit(AccountManager.getInstance().getAppId(), plmtId);
        if (config == null) {
            config = UnitConfig.create(plmtId);
        }
        adConfig = config;
        // a positive interval is clamped to 10..180
        this.refreshInterval = adConfig.ttl > 0 ? (adConfig.ttl < 10 ? 10 : (adConfig.ttl > 180 ? 180 : adConfig.ttl)) : adConfig.ttl;
        // Nothing earlier in the constructor sets loadMode or renderer, so here loadMode is 0 and
        // autoRefresh starts false.
        if (loadMode == 0) {
            autoRefresh = false;
            if (renderer != null) {
                renderer.autoRefresh = false;
            }
        }
    }

    public BannerEventObserver eventBridge;
    public BannerAdListener2 listenerAdapter;

    public final void refreshExposure() {
        if (bannerView != null) {
            // Code 3 is posted only while the banner is visible, in the foreground, not full
            // screen and not obscured; otherwise code 2 is posted.
            if (visible && foreground && !fullScreen && !ViewUtils.isObscured(bannerView, 1)) {
                AdEventBus.getInstance().post(3, placementId);
            } else {
                AdEventBus.getInstance().post(2, placementId);
            }

            // When the banner is hidden, code 4 is also posted, and the handler registered for
            // this placement is emptied and removed from the bus, so its pending messages never
            // run.
            if (!visible) {
                AdEventBus.getInstance().post(4, placementId);
                AdEventBus eventBus = AdEventBus.getInstance();
                if (eventBus.handlerMap.containsKey(placementId)) {
                    Handler handler = eventBus.handlerMap.get(placementId);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    eventBus.handlerMap.remove(placementId);
                }
            }
        }
        if (renderer != null) {
            // updateState follows each flag so the renderer re-evaluates after either change.
            renderer.visible = visible;
            renderer.updateState();

            renderer.foreground = (foreground);
            renderer.updateState();
        }
    }

    /** The load that task.LoadTask starts for a pending banner: it renders the campaign the controller holds. */
    public final void loadAd() {
        renderIfPending();
    }

    public final void renderIfPending() {

        // Does nothing once loaded or when no load is pending.
        if (loaded || !pendingLoad) {
            return;
        }

        if (adData == null) {
            if (callback != null) {
                callback.onLoadFailed(StringDecoder.decode(71503));
            }
            // Clearing the flag stops a repeat call from reporting the same failure again.
            pendingLoad = false;
            return;
        }


        // Built once, with the adapter as its listener; later calls reuse it, so the autoRefresh
        // passed here only counts at creation.
        if (renderer == null) {
            renderer = new BannerRenderer(bannerView, listenerAdapter, adUnitId, placementId, autoRefresh, adConfig);
        }

        renderer.visible = visible;
        renderer.updateState();
        renderer.foreground = foreground;
        renderer.updateState();

        renderer.loadMode = loadMode;
        // In mode 0, auto refresh is turned off only when a config exists for the placement;
        // otherwise the renderer keeps its current value.
        if (renderer.loadMode == 0) {
            UnitConfig config = ConfigManager.getInstance().findUnit(
                    AccountManager.getInstance().getAppId(), renderer.placementId);
            if (config != null) {
                renderer.autoRefresh = false;
            }
        } else {
            renderer.autoRefresh = autoRefresh;
        }

        renderer.show(adData);
        pendingLoad = false;
    }
}
