/*
 * Runs one ad-measurement step, chosen by eventType, against the state held in an AdController.
 * Code 201 creates and starts the AdSession. 114 sends loaded and impression once and prepares
 * media events. 202 to 212 forward playback events, 113 reports a click and 112 finishes the
 * session; any other code does nothing. All tasks share the controller's invalid and finished
 * flags, nativeSession, adEvents, mediaEvents and stage, so they only take effect in that order.
 * Media events need the wrapper made by 114, and once invalid or finished is set every later task
 * returns at once. Throwables are caught in each case; most are reported through EventLogger.
 */
package com.belrenor.tracking3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.AdEvents;
import com.iab.omid.library.toponad.adsession.AdSession;
import com.iab.omid.library.toponad.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.toponad.adsession.media.InteractionType;
import com.iab.omid.library.toponad.adsession.media.MediaEvents;
import com.iab.omid.library.toponad.adsession.media.Position;
import com.iab.omid.library.toponad.adsession.media.VastProperties;
import com.belrenor.omsdk.AdEventsWrapper;
import com.belrenor.omsdk.ImageSession;
import com.belrenor.omsdk.MediaEventsWrapper;
import com.belrenor.omsdk.PlaybackStage;
import com.belrenor.cache.EventLogger;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.manager.SdkManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AdEventTask implements Runnable {

    /**
     * This task reads and writes the controller's fields directly, so several tasks built for one
     * ad act as one sequence over the same state.
     */
    public final AdController adController;

    public final View view;
    /**
     * Chooses the branch in run; codes not listed in the switch are ignored.
     */
    public final int eventType;

    public AdEventTask(AdController adController, View view, int i) {
        this.adController = adController;
        this.view = view;
        eventType = i;
    }

    @Override
    public final void run() {
        String messagePrefix = StringDecoder.decode(87172);
        // invalid is set when session creation fails and finished when the session is finished, so
        // after either no event is sent.
        if (adController.invalid) {
            return;
        }
        if (adController.finished) {
            return;
        }

        // The context is needed only by session creation in case 201. If the SDK context is
        // missing, it is read again after SdkManager.getInstance() runs. If it is still null, the
        // view's application context is used.
        Context applicationContext = SdkCore.getInstance().appContext;
        if (applicationContext == null) {
            SdkManager.getInstance();
            applicationContext = SdkCore.getInstance().appContext;
        }
        if (applicationContext == null && view != null) {
            applicationContext = view.getContext();
            if (applicationContext != null) {
                applicationContext = applicationContext.getApplicationContext();
            }
        }

        String adId = adController.adId;
        String eventName = StringDecoder.decode(50816);
        // In this switch every case returns, so control never falls through to the next case.
        switch (eventType) {
            case 201:
                // 创建nativeSession
                String nativeTypeLabel = StringDecoder.decode(1843);
                String videoTypeLabel = StringDecoder.decode(5286);
                String webTypeLabel = StringDecoder.decode(21);
                try {
                    // Without a view there is nothing to register, so the failure is logged with
                    // an ad type label and the controller is marked invalid.
                    if (view == null) {
                        String reason = StringDecoder.decode(87173);
                        // The type label is the web label for web-based ads, the native label when
                        // primaryUrl is empty, and otherwise the video label.
                        String typeLabel = adController.isWebBased() ? webTypeLabel : TextUtils.isEmpty(adController.adData.primaryUrl) ? nativeTypeLabel : videoTypeLabel;
                        OmSdkManager omSdkManager = OmSdkManager.getInstance();
                        EventLogger.logAdState(adController.requestInfo, adController.adData, omSdkManager.isAvailable() ? omSdkManager.sdk.getOmsdkVersion() : "", typeLabel, false, StringDecoder.decode(1843), reason);
                        adController.invalid = true;
                        return;
                    }
                    if (adController.isWebBased()) {
                        // A web-based ad needs a WebView and a context. If either is missing, only
                        // the log entry is written here, and the null-session check below marks
                        // the controller invalid.
                        if (!(view instanceof WebView) || applicationContext == null) {
                            String reason = StringDecoder.decode(87174);
                            String typeLabel = adController.isWebBased() ? webTypeLabel : TextUtils.isEmpty(adController.adData.primaryUrl) ? nativeTypeLabel : videoTypeLabel;
                            OmSdkManager omSdkManager = OmSdkManager.getInstance();
                            EventLogger.logAdState(adController.requestInfo, adController.adData, omSdkManager.isAvailable() ? omSdkManager.sdk.getOmsdkVersion() : "", typeLabel, false, StringDecoder.decode(1843), reason);
                        } else {
                            // A web session is created only when videoUrl is non-empty; otherwise
                            // nativeSession stays as it was, and if null the controller becomes
                            // invalid below.
                            if (!TextUtils.isEmpty(adController.adData.videoUrl)) {
                                OmSdkManager omSdkManager = OmSdkManager.getInstance();
                                WebView webView = (WebView) view;
                                BaseAdData baseAdData = adController.adData;
                                AdRequestInfo adRequestInfo = adController.requestInfo;
                                // When OmSdkManager reports it is unavailable the session is null,
                                // which also ends in invalid.
                                adController.nativeSession = omSdkManager.isAvailable() ? omSdkManager.sdk.createWebViewAdSession(applicationContext, webView, baseAdData, adRequestInfo) : null;
                            }
                        }
                    } else {
                        boolean hasPrimaryUrl = !TextUtils.isEmpty(adController.adData.primaryUrl);
                        OmSdkManager omSdkManager = OmSdkManager.getInstance();
                        BaseAdData baseAdData = adController.adData;
                        AdRequestInfo adRequestInfo = adController.requestInfo;
                        // hasPrimaryUrl tells the native session factory whether the ad carries a
                        // primary URL, the same test case 114 uses to choose VAST loaded and media
                        // events.
                        adController.nativeSession = omSdkManager.isAvailable() ? omSdkManager.sdk.createNativeAdSession(applicationContext, hasPrimaryUrl, baseAdData, adRequestInfo) : null;
                    }
                    if (adController.nativeSession != null) {
                        View adView = this.view;
                        // nativeSession is cast to ImageSession here and in later cases, so any
                        // other type ends in the Throwable handler.
                        AdSession adSession = ((ImageSession) adController.nativeSession).adSession;
                        if (adSession != null && adView != null) {
                            adSession.registerAdView(adView);
                        }
                        // The close button is held through a weak reference; a cleared reference
                        // just skips the CLOSE_AD obstruction.
                        if (this.adController.closeButtonRef != null) {
                            View closeView = (View) this.adController.closeButtonRef.get();
                            if (closeView != null) {
                                AdSession closeSession = ((ImageSession) adController.nativeSession).adSession;
                                if (closeSession != null) {
                                    closeSession.addFriendlyObstruction(closeView, FriendlyObstructionPurpose.CLOSE_AD, null);
                                }
                            }
                        }
                        // Cleared weak references are dropped first, so only live views are added
                        // as OTHER obstructions.
                        if (this.adController.obstructions != null && !this.adController.obstructions.isEmpty()) {
                            ArrayList obstructionViews = new ArrayList();
                            for (int i = 0; i < this.adController.obstructions.size(); i++) {
                                View obstruction = (View) this.adController.obstructions.get(i).get();
                                if (obstruction != null) {
                                    obstructionViews.add(obstruction);
                                }
                            }
                            ImageSession imageSession = (ImageSession) this.adController.nativeSession;
                            obstructionViews.size();
                            if (imageSession.adSession != null && !obstructionViews.isEmpty()) {
                                for (int i = 0; i < obstructionViews.size(); i++) {
                                    View obstructionView = (View) obstructionViews.get(i);
                                    imageSession.adSession.addFriendlyObstruction(obstructionView, FriendlyObstructionPurpose.OTHER, null);
                                }
                            }
                        }
                        // start is sent after the ad view and obstructions are registered, and
                        // only when the wrapped AdSession exists.
                        AdSession startSession = ((ImageSession) this.adController.nativeSession).adSession;
                        if (startSession != null) {
                            startSession.start();
                            return;
                        }
                        return;
                    }
                    // Reached only when no session exists, so later tasks see invalid and return
                    // at once.
                    adController.invalid = true;
                    return;
                } catch (Throwable e) {
                    // The stack trace is printed only when SDK logging is on. The event is always
                    // sent to EventLogger with eventType and the exception message, and the same
                    // handler appears in every case except 202.
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 112:
                try {
                    if (adController.nativeSession != null) {
                        // finished is set before the session is finished, so tasks still queued
                        // return early even if finish throws. Clearing nativeSession also stops
                        // the media cases, which require it.
                        adController.finished = true;
                        AdSession adSession = ((ImageSession) adController.nativeSession).adSession;
                        if (adSession != null) {
                            adSession.finish();
                        }
                        this.adController.nativeSession = null;
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 113:
                try {
                    // A click is reported only after case 114 has created the media wrapper, which
                    // happens only for ads with a primaryUrl.
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.adUserInteraction(InteractionType.CLICK);
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 114:
                // 跟踪loaded与impression
                try {
                    // impressionSent is set before any work, so loaded and impression are
                    // attempted at most once, even when a later step throws or the ad is
                    // web-based.
                    if (adController.impressionSent) {
                        return;
                    }
                    adController.impressionSent = true;
                    if (adController.isWebBased()) {
                        return;
                    }
                    boolean hasPrimaryUrl = !TextUtils.isEmpty(adController.adData.primaryUrl);
                    // The AdEvents wrapper is built once from the session's AdEvents. It stays
                    // null if the AdSession or its AdEvents is missing.
                    if (adController.nativeSession != null && adController.adEvents == null) {
                        ImageSession imageSession = (ImageSession) adController.nativeSession;

                        AdEventsWrapper wrapper = null;
                        if (imageSession.adSession != null) {
                            AdEvents adEvents = imageSession.adEvents;
                            if (adEvents != null) {
                                wrapper = new AdEventsWrapper(adEvents);
                            }
                        }
                        adController.adEvents = wrapper;
                    }
                    // Without an AdEvents wrapper no impression can be sent, so a message with the
                    // request id and display type is logged instead; a missing requestInfo gives
                    // an empty id, and missing adData gives type 0.
                    if (adController.adEvents == null) {
                        String requestId = adController.requestInfo != null ? adController.requestInfo.requestId : "";
                        BaseAdData baseAdData = adController.adData;
                        EventLogger.logSimpleEvent(eventName, messagePrefix + requestId + StringDecoder.decode(87175) + (baseAdData != null ? baseAdData.getDisplayType() : 0), SdkCore.getInstance().getSessionToken(), "");
                    } else {
                        AdEventsWrapper adEventsWrapper = adController.adEvents;
                        if (adEventsWrapper.adEvents != null) {
                            // Ads with a primaryUrl send loaded with VAST properties for
                            // non-skippable, auto-playing, standalone media. Others send plain
                            // loaded.
                            if (hasPrimaryUrl) {
                                VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                                adEventsWrapper.adEvents.loaded(vastProperties);
                            } else {
                                adEventsWrapper.adEvents.loaded();
                            }
                        }
                        AdEvents impressionEvents = this.adController.adEvents.adEvents;
                        if (impressionEvents != null) {
                            impressionEvents.impressionOccurred();
                        }
                    }
                    // Media events are prepared only for ads with a primaryUrl and a live session,
                    // and only once; an existing wrapper is kept.
                    if (!hasPrimaryUrl || adController.nativeSession == null || adController.mediaEvents != null) {
                        return;
                    }
                    ImageSession mediaSession = (ImageSession) adController.nativeSession;

                    MediaEventsWrapper mediaWrapper = null;
                    if (mediaSession.adSession != null) {
                        MediaEvents mediaEvents = mediaSession.mediaEvents;
                        if (mediaEvents != null) {
                            mediaWrapper = new MediaEventsWrapper(mediaEvents);
                        }
                    }
                    adController.mediaEvents = mediaWrapper;
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 202:
                // 跟踪start
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        // darationOffset is divided by 1000 before it is passed as start's first
                        // argument, so 2500 becomes 2.5.
                        float startOffset = adController.darationOffset / 1000.0F;
                        float volume = adController.volume;
                        if (adController.mediaEvents.mediaEvents != null) {
                            int stage = adController.mediaEvents.stage;
                            // 仅在尚未到达该阶段时上报
                            if (2 != stage && 1 > PlaybackStage.ordinal(stage)) {
                                adController.mediaEvents.mediaEvents.start(startOffset, volume);
                                adController.mediaEvents.stage = 2;
                            }
                            return;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    // Unlike the other cases, this handler always prints the stack trace and
                    // returns without an EventLogger entry.
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Throwable nested) {
                        if (SdkCore.getInstance().isLogEnabled()) {
                            nested.printStackTrace();
                        }
                        String failedAdId = adController.adId;
                        nested.getMessage();
                        EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + nested.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                        return;
                    }
                }
            case 203:
                // 跟踪firstQuartile
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null && adController.mediaEvents.mediaEvents != null) {
                        int stage = adController.mediaEvents.stage;
                        // The same stage rule as start: firstQuartile needs a stage other than 3
                        // and an ordinal below 2, then stores stage 3.
                        if (3 != stage && 2 > PlaybackStage.ordinal(stage)) {
                            adController.mediaEvents.mediaEvents.firstQuartile();
                            adController.mediaEvents.stage = 3;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 204:
                // 跟踪midpoint
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null && adController.mediaEvents.mediaEvents != null) {
                        int stage = adController.mediaEvents.stage;
                        // midpoint needs a stage other than 4 and an ordinal below 3, then stores
                        // stage 4.
                        if (4 != stage && 3 > PlaybackStage.ordinal(stage)) {
                            adController.mediaEvents.mediaEvents.midpoint();
                            adController.mediaEvents.stage = 4;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 205:
                // 跟踪thirdQuartile
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null && adController.mediaEvents.mediaEvents != null) {
                        int stage = adController.mediaEvents.stage;
                        // thirdQuartile needs a stage other than 5 and an ordinal below 4, then
                        // stores stage 5.
                        if (5 != stage && 4 > PlaybackStage.ordinal(stage)) {
                            adController.mediaEvents.mediaEvents.thirdQuartile();
                            adController.mediaEvents.stage = 5;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 206:
                // 跟踪complete
                try {
                    // complete, like pause, resume, buffering and skipped below, has no stage
                    // check and does not change stage, so each such task sends its event again.
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.complete();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 207:
                // 跟踪pause
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.pause();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 208:
                // 跟踪resume
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.resume();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 209:
                // 跟踪缓冲开始
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.bufferStart();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 210:
                // 跟踪缓冲结束
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.bufferFinish();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 211:
                // 跟踪skipped
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.skipped();
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            case 212:
                // 跟踪volumeChange
                try {
                    if (adController.mediaEvents != null && adController.nativeSession != null) {
                        // The controller's current volume is reported, so it must be updated
                        // before this task runs.
                        float f = adController.volume;

                        MediaEvents mediaEvents = adController.mediaEvents.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.volumeChange(f);
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        e.printStackTrace();
                    }
                    String failedAdId = adController.adId;
                    e.getMessage();
                    EventLogger.logSimpleEvent(eventName, StringDecoder.decode(87176) + eventType + StringDecoder.decode(87177) + e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
                    return;
                }
            default:
                return;
        }
    }
}
