package com.belrenor.display;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.config.UnitConfig;
import com.belrenor.expressad.out.TemplateBannerView;
import com.belrenor.listener.AdEventListener;
import com.belrenor.model2.AdCampaign;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;

/**
 * Shows a banner's campaigns in its template view (banner.BannerController.renderer) and tells the
 * banner's listener: loaded, or a failed show when the load brought no campaign. The shown campaign's
 * impression is told once, when the banner is exposed: visible and in the foreground (updateState),
 * or when AdEventBus brings the placement's exposed code 3 to the handler it keeps there. The
 * template page's engine is not in the build, so a campaign shows as its app name.
 */
public final class BannerRenderer {
    public final TemplateBannerView bannerView;
    public final AdEventListener listener;
    public final String unitId;
    public final String placementId;
    public final UnitConfig config;
    public boolean autoRefresh;
    public boolean visible;
    public boolean foreground;
    public int loadMode;
    public Campaign3 shownCampaign;
    public boolean impressionTold;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 3) {
            tellImpression();
        }
        return true;
    });

    public BannerRenderer(TemplateBannerView bannerView, AdEventListener listener, String unitId, String placementId, boolean autoRefresh, UnitConfig config) {
        this.bannerView = bannerView;
        this.listener = listener;
        this.unitId = unitId;
        this.placementId = placementId;
        this.autoRefresh = autoRefresh;
        this.config = config;
    }

    /** Acts on a change of visibility or foreground: an exposed banner tells its impression. */
    public void updateState() {
        if (visible && foreground) {
            tellImpression();
        }
    }

    public void show(AdCampaign campaign) {
        ArrayList campaigns = campaign.items;
        if (campaigns == null || campaigns.isEmpty()) {
            listener.onShowFailed(StringDecoder.decode(71503));
            return;
        }
        shownCampaign = (Campaign3) campaigns.get(0);
        impressionTold = false;
        TextView page = new TextView(bannerView.getContext());
        page.setText(shownCampaign.appName);
        bannerView.removeAllViews();
        bannerView.addView(page);
        AdEventBus.getInstance().handlerMap.put(placementId, handler);
        listener.onLoadSuccess(campaigns);
        updateState();
    }

    public void tellImpression() {
        if (shownCampaign != null && !impressionTold) {
            impressionTold = true;
            listener.onImpression(shownCampaign, false);
        }
    }
}
