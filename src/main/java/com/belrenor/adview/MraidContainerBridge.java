/*
 * Decides whether an MRAID open request from a container view goes through. If the last touch was
 * within 5 seconds, the url goes straight to the container's open listener. Otherwise the request
 * is refused when the ad request blocks direct opening, or when less than 20% of the container is
 * visible. A refusal is reported as an event whose status says which check failed, and nothing is
 * opened. After a successful open the touch time is reset, so the next request must pass the
 * checks again unless a new touch arrives.
 */
package com.belrenor.adview;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.exposure.ExposureChecker;
import com.belrenor.sdk.basead.ui.MraidContainerView;
import com.belrenor.visibility.ViewVisibilityChecker;
import com.belrenor.webbridge3.MraidBridge;

/**
 * MRAID 容器的桥接实现。
 * <p>open() 距上次交互不超过 5 秒时直接转交给容器的监听；超过 5 秒时，若广告配置禁止直接打开或容器可见面积不足 20%，则不打开并上报拦截事件。close() 为空操作。
 *
 * @see com.belrenor.sdk.basead.ui.MraidContainerView
 * @see com.belrenor.webbridge3.MraidBridge
 */
public final class MraidContainerBridge extends MraidBridge {

    public final MraidContainerView container;

    public MraidContainerBridge(MraidContainerView container) {
        this.container = container;
    }

    @Override
    public final void open(String url) {
        // Without an open listener the request is ignored entirely, and no event is reported.
        if (this.container.openListener != null) {
            boolean allowOpen;
            // The container's monitor is held while its touch time is read, the visibility checker
            // is created and the refusal report is built.
            synchronized (this.container) {
                allowOpen = true;
                // This value becomes the reported status: 1 when the ad configuration blocks the
                // open, 2 when the visibility check fails. When the open is allowed it stays at 1
                // but is never read.
                int pageScrollRandom = 1;
                if (System.currentTimeMillis() - this.container.lastTouchTime > 5000) {
                    if (this.container.adData.adRequest.blockDirectOpen == 1) {
                        allowOpen = false;
                    }
                    if (allowOpen) {
                        // The checker is created on the first request that needs it and then kept
                        // on the container for later calls.
                        if (this.container.visibleRect == null) {
                            this.container.visibleRect = new ViewVisibilityChecker(1);
                        }
                        if (!ExposureChecker.isVisible(this.container, this.container.visibleRect, 20)) {
                            pageScrollRandom = 2;
                            allowOpen = false;
                        }
                    } else {
                        pageScrollRandom = 1;
                    }
                }
                if (!allowOpen) {
                    // These empty values are what gets reported when the container's ad data is
                    // null or not an AdData.
                    String mediaSourceId = "";
                    String mediaSourceName = "";
                    String sourceId = "";
                    AdRequestInfo adRequestInfo = this.container.requestInfo;
                    BaseAdData baseAdData = this.container.adData;
                    if (baseAdData != null && (baseAdData instanceof AdData)) {
                        AdData adData = (AdData) baseAdData;
                        mediaSourceId = adData.mediaSourceId;
                        mediaSourceName = adData.mediaSourceName;
                        sourceId = adData.sourceId;
                    }
                    ReportRecord record = new ReportRecord(null, String.valueOf(66));
                    record.action = StringDecoder.decode(44475);
                    record.fillFromData(adRequestInfo);
                    record.sourceId = sourceId;
                    record.mediaSourceName = mediaSourceName;
                    record.mediaSourceId = mediaSourceId;
                    record.url = url;
                    record.status = String.valueOf(pageScrollRandom);
                    EventLogger.dispatchEvent(record);
                }
            }
            // The listener is called outside the synchronized block, so the container's monitor is
            // not held during the callback.
            if (allowOpen) {
                this.container.openListener.open(url);
                // Resetting to 0 makes the elapsed time on the next call far larger than 5000 ms,
                // so that call goes through the blocking checks.
                this.container.lastTouchTime = 0;
            }
        }
    }

    @Override
    public final void close() {
    }
}
