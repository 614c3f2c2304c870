/*
 * Reports the result of an ad load into an AnythinkBTContainer. onError turns a numeric code into
 * an error string on the container. onResult puts the rendered view into the container's content
 * layout, binds its text and image views and fires the show listener. For the first campaign only,
 * it then dispatches a tracking report, stores the dispatch time in AdEventReporter.fireTimes
 * keyed by tracking URL, and dispatches each category URL.
 */
package com.belrenor.webbridge2;

import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.btcontainer.BTContainerCallback;
import com.belrenor.rewardplayer.BTContainerCallbackImpl;
import com.belrenor.callback.AdResultCallback;
import com.belrenor.callback.ShowListener;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.network2.JsBridge;
import com.belrenor.animation.AnimationEvent;
import com.belrenor.reporting.ReportUtil;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.settings.ConfigManager;
import com.belrenor.event.AdEventReporter;

import java.util.List;

import evbelor.vfito.LogBuilder2;

public final class AdLoadListener2 implements AdResultCallback {
    /**
     * The container that both callbacks report into; onResult reads its views, callback, campaign
     * list and b_3.
     */
    public final AnythinkBTContainer container;

    public AdLoadListener2(AnythinkBTContainer anythinkBTContainer) {
        this.container = anythinkBTContainer;
    }

    @Override
    public final void onError(int code) {
        String detail = "";
        // With code 0 the detail stays empty, so only the base message is reported. Any other code
        // appends ReportUtil's code text and message, each after its own fixed separator.
        if (code != 0) {
            detail = StringDecoder.decode(6420) + ReportUtil.codeOf(code) + StringDecoder.decode(6421) + ReportUtil.messageOf(code);
        }
        this.container.reportError(StringDecoder.decode(6422) + detail);
    }

    @Override
    public final void onResult(AnimationEvent animationEvent) {
        Campaign3 campaign3;
        // A missing layout or view is reported with the same base message that onError uses,
        // without detail.
        if (this.container.contentLayout == null || animationEvent.view == null) {
            this.container.reportError(StringDecoder.decode(6422));
            return;
        }
        // Old children are removed first so the layout holds only the newly rendered view.
        this.container.contentLayout.removeAllViews();
        this.container.contentLayout.addView(animationEvent.view);
        // These lookups run after addView, so views inside the newly added view can be found in
        // the container's tree.
        this.container.textView = (TextView) this.container.findViewById(this.container.findID(StringDecoder.decode(6423)));
        this.container.imageView = (ImageView) this.container.findViewById(this.container.findID(StringDecoder.decode(6424)));
        BTContainerCallback callback = this.container.btContainerCallback;
        if (callback != null) {
            // The cast requires the container's callback to be a BTContainerCallbackImpl; any
            // other implementation throws ClassCastException here.
            ShowListener showListener = ((BTContainerCallbackImpl) callback).activity.showRewardListener;
            if (showListener != null) {
                showListener.onAdShow();
            }
        }
        List<Campaign3> list = this.container.campaigns;
        // Only the first campaign is reported. A null or empty list, or a null first entry, skips
        // all tracking.
        if (list != null && list.size() > 0 && (campaign3 = list.get(0)) != null) {
            String trackingUrl = campaign3.getTrackingUrl();
            AdUnitConfig adUnitConfig = ConfigManager.getInstance().get(AccountManager.getInstance().getAppId(), this.container.b_3);
            // Slot defaults to 1 when ConfigManager has no AdUnitConfig for this app id and b_3.
            int slot = 1;
            if (adUnitConfig != null) {
                slot = adUnitConfig.slot;
            }
            int layoutMode = campaign3.layoutMode;
            String separator = StringDecoder.decode(6425);
            String reportUrl;
            // layoutMode 1 selects one URL path and any other value selects the other. Both append
            // statusCode, the separator and the slot, so status 200 with slot 1 ends in 200, the
            // separator and 1.
            if (layoutMode == 1) {
                reportUrl = LogBuilder2.newBuilder(trackingUrl, StringDecoder.decode(6426)).append(campaign3.statusCode).append(separator).append(slot).toString();
            } else {
                reportUrl = LogBuilder2.newBuilder(trackingUrl, StringDecoder.decode(6427)).append(campaign3.statusCode).append(separator).append(slot).toString();
            }
            JsBridge.dispatch(SdkCore.getInstance().appContext, campaign3, this.container.b_3, reportUrl, false, true, 2);
            // The fire time is stored after the show report is dispatched, keyed by the same
            // tracking URL the report was built from.
            AdEventReporter.fireTimes.put(campaign3.getTrackingUrl(), System.currentTimeMillis());
            // Category dispatches are guarded, so a failure stops the loop without undoing the
            // show report already sent.
            try {
                List<String> categoryUrls = campaign3.categories;
                if (categoryUrls != null && categoryUrls.size() > 0) {
                    for (String url : categoryUrls) {
                        JsBridge.dispatch(SdkCore.getInstance().appContext, campaign3, this.container.b_3, url, true);
                    }
                }
            } catch (Throwable th2) {
                th2.getMessage();
            }
        }
    }
}
