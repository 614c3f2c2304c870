/*
 * Handles JS video events for an ATTempContainer. It first tries to parse the event data as JSON
 * state, then maps the event code to container flags, listener calls and JS module calls. State
 * parsing does not depend on the code and its failures are swallowed, so the code dispatch always
 * runs.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.tracking.EventSink;

import java.util.Objects;

import org.json.JSONObject;

public final class JSVideoEventHandler extends EventSink {
    /**
     * Container whose state fields, listener, handler, campaign and JS modules the events act on.
     */
    public final ATTempContainer container;

    public JSVideoEventHandler(ATTempContainer aTTempContainer) {
        this.container = aTTempContainer;
    }

    @Override
    public final void onEvent(int code, Object data) {
        Objects.toString(data);
        try {
            // data may be a JSONObject or a String. Any other type throws ClassCastException,
            // which the catch below swallows.
            String json = data instanceof JSONObject ? data.toString() : (String) data;
            // State changes only while the container accepts state updates, and never for empty or
            // null data.
            if (this.container.acceptsStateUpdates) {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject object = new JSONObject(json);
                    // optInt gives 0 for missing keys, so a message without a type sets stateType
                    // 1 and stateValue 0.
                    int type = object.optInt(StringDecoder.decode(185));
                    int value = object.optInt(StringDecoder.decode(20215));
                    // reported type 2 -> 3, 3 -> 2, anything else -> 1
                    if (type != 2) {
                        if (type != 3) {
                            this.container.stateType = 1;
                        } else {
                            this.container.stateType = 2;
                        }
                    } else {
                        this.container.stateType = 3;
                    }
                    this.container.stateValue = value;
                }
            }
        } catch (Exception e) {
        }
        // Code 120 only reports the end card shown; 126 reports a click on the campaign; 127 marks
        // completion, reports show and end card, and shows the end card.
        if (code != 120) {
            if (code == 126) {
                ATTempContainer tempContainer = this.container;
                tempContainer.adListener.onVideoAdClicked(tempContainer.campaign);
            } else if (code == 127) {
                this.container.completed = true;
                this.container.adListener.onAdShow();
                this.container.adListener.onEndcardShow();
                this.container.getJSContainerModule().showEndcard(100);
            } else {
                switch (code) {
                    case 100:
                        ATTempContainer tempContainer = this.container;
                        tempContainer.showStarted = true;
                        // The show runnable runs 250 ms later on the container's handler, while
                        // onAdShow fires right away, before it.
                        tempContainer.handler.postDelayed(tempContainer.showRunnable, 250L);
                        this.container.adListener.onAdShow();
                        return;
                    case 101:
                    // Codes 101 and 102 both close through the JS common module.
                    case 102:
                        this.container.getJSCommon().onClose();
                        return;
                    case 103:
                        this.container.completed = true;
                        // After completion, a campaign with a payload is closed directly through
                        // closeAd; otherwise the close goes through the JS module.
                        if (this.container.campaign.hasPayload()) {
                            ATTempContainer.closeAd(this.container);
                            return;
                        } else {
                            this.container.getJSCommon().onClose();
                            return;
                        }
                    case 104:
                        ATTempContainer.closeAd(this.container);
                        return;
                    case 105:
                        // Null data becomes an empty string, so the click always gets a string
                        // argument.
                        this.container.getJSCommon().click(1, data != null ? data.toString() : "");
                        return;
                    default:
                        return;
                }
            }
        } else {
            this.container.adListener.onEndcardShow();
        }
    }
}
