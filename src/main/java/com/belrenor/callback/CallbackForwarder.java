/*
 * Relays show-lifecycle callbacks for one placement to a bridge sender, tagging each event with
 * the placement id given at construction. A null sender turns every callback into a no-op.
 */
package com.belrenor.callback;

import com.belrenor.bridge.BridgeEventSender;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.webbridge2.WebBridgeSender;

public final class CallbackForwarder extends ShowCallbackBase {
   
    public final BridgeEventSender callback;
    public final String placementId;

    public CallbackForwarder(BridgeEventSender callback, String placementId) {
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public final void onAdClose(boolean z, ReportData reportData) {
        // Each forward casts to WebBridgeSender, so any other BridgeEventSender implementation
        // throws ClassCastException.
        if (this.callback != null) {
            ((WebBridgeSender) this.callback).sendPlayState(this.placementId, z, reportData);
        }
    }

    /**
     * End-card display maps to sendStatus and video completion below maps to sendCompletion; both
     * carry only the placement id.
     */
    @Override
    public final void onEndcardShow() {
        if (this.callback != null) {
            ((WebBridgeSender) this.callback).sendStatus(this.placementId);
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.callback != null) {
            ((WebBridgeSender) this.callback).sendCompletion(this.placementId);
        }
    }

    /**
     * Clicks produce no bridge event.
     */
    @Override
    public final void onVideoAdClicked(Campaign3 campaign) {
    }

    @Override
    public final void onAdShow() {
        if (this.callback != null) {
            ((WebBridgeSender) this.callback).sendEvent(this.placementId);
        }
    }

    /**
     * The failure text is passed on unchanged as the event value, after the placement id.
     */
    @Override
    public final void onShowFail(String str) {
        if (this.callback != null) {
            ((WebBridgeSender) this.callback).sendEventWithValue(this.placementId, str);
        }
    }
}
