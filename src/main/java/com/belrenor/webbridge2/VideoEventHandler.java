/*
 * Handles native video events for an ATTempContainer. It first tries to parse String data as JSON
 * state, then dispatches on the code while tracking adShown, completion and reward status. Codes
 * 2, 11 and 12 normally end in videoOperate(3) and clear adShown. Code 10 sets adShown and reports
 * the show, 121 reports completion, 16 closes and 17 sets reward status.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.expressad.video.module.AnythinkContainerView;
import com.belrenor.model2.Campaign3;
import com.belrenor.listener.VideoEventSink;

import java.util.Objects;

import org.json.JSONObject;

public final class VideoEventHandler extends VideoEventSink {
    public final ATTempContainer container;

    public VideoEventHandler(ATTempContainer aTTempContainer) {
        this.container = aTTempContainer;
    }

    @Override
    public final void onEvent(int code, Object data) {
        Objects.toString(data);
        // Only String data is parsed, and getInt throws for a missing key. If the type key is
        // missing, neither field changes; if only the value key is missing, stateType is updated
        // but stateValue is not.
        if (this.container.acceptsStateUpdates) {
            try {
                if (data instanceof String) {
                    String json = (String) data;
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        this.container.stateType = object.getInt(StringDecoder.decode(6411));
                        this.container.stateValue = object.getInt(StringDecoder.decode(6412));
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (code == 2 || code == 11 || code == 12) {
            if (code == 12) {
                try {
                    if (data instanceof String) {
                        data.getClass();
                    }
                } catch (Throwable th) {
                    th.getMessage();
                }
                // Code 12 before any show: with failureMode 0 the show fails and the ad closes,
                // returning before videoOperate runs. Any other mode reports the show instead,
                // subject to the mute rule.
                if (!this.container.adShown) {
                    if (this.container.rewardUnitSetting.failureMode == 0) {
                        this.container.adListener.onShowFail(StringDecoder.decode(6413));
                        this.container.adShown = false;
                        ATTempContainer.closeAd(this.container);
                        return;
                    } else {
                        ATTempContainer tempContainer = this.container;
                        Campaign3 campaign = tempContainer.campaign;
                        // Mute rule, shared with code 10: onAdShow fires for a null or non-video
                        // campaign or an unmuted container, but for a muted container only when
                        // the campaign is also muted.
                        if (campaign == null || !campaign.isVideo) {
                            this.container.adListener.onAdShow();
                        } else if (tempContainer.muted) {
                            if (campaign.isMuted) {
                                this.container.adListener.onAdShow();
                            }
                        } else {
                            this.container.adListener.onAdShow();
                        }
                    }
                }
            }
            // Reached for codes 2 and 11, and for code 12 unless the failureMode 0 path returned
            // above.
            this.container.getJSVideoModule().videoOperate(3);
            this.container.adShown = false;
        } else if (code != 121) {
            if (code == 16) {
                ATTempContainer.closeAd(this.container);
            } else if (code == 17) {
                // Code 17 marks completion and, if a container view exists, sets its reward
                // status.
                this.container.completed = true;
                AnythinkContainerView containerView = this.container.containerView;
                if (containerView != null) {
                    containerView.setRewardStatus(true);
                }
            } else {
                switch (code) {
                    case 10:
                        ATTempContainer tempContainer = this.container;
                        // adShown is set before the mute check, so a later code 12 skips its late
                        // show report even when onAdShow is suppressed here.
                        tempContainer.adShown = true;
                        Campaign3 campaign = tempContainer.campaign;
                        if (campaign != null) {
                            if (!campaign.isVideo) {
                                tempContainer.adListener.onAdShow();
                                return;
                            } else if (tempContainer.muted) {
                                if (campaign.isMuted) {
                                    tempContainer.adListener.onAdShow();
                                    return;
                                }
                                return;
                            } else {
                                tempContainer.adListener.onAdShow();
                                return;
                            }
                        }
                        // A null campaign still reports the show.
                        tempContainer.adListener.onAdShow();
                        return;
                    default:
                        return;
                }
            }
        } else {
            // Code 121 marks completion, reports it and clears adShown.
            this.container.completed = true;
            this.container.adListener.onVideoComplete();
            this.container.adShown = false;
        }
    }
}
