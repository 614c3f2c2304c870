/*
 * Drives one OMID ad session from named events: dispatch stores the latest bind data and routes
 * the event name to a handler. The create event builds the session from a nested parameter map and
 * derives the ad-event and media-event objects from it. The start event starts the session,
 * reports a loaded and an impression event, and registers the tagged ad view and its friendly
 * obstructions; the finish event removes the obstructions and ends the session. Media events such
 * as pause, resume, buffering, skip and click go only to the media-events object, so they do
 * nothing until a create has succeeded. Every OMID call sits inside a try block, so failures are
 * logged rather than thrown.
 */
package com.mbridge.msdk.config.component.common.kit;

import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.iab.omid.library.mmadbridge.adsession.AdEvents;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.iab.omid.library.mmadbridge.adsession.media.Position;
import com.iab.omid.library.mmadbridge.adsession.media.VastProperties;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.omsdk.OmidHelper;

public class OmidAdSessionHandler {
    /**
     * Replaced on each dispatch call, so handlers read the bind data of the event being handled;
     * startSession reads its tag and container from it.
     */
    private BindDataWrapper bindData;
    /**
     * Set by createSession and cleared by finishSession; start and finish do nothing while it is
     * null.
     */
    private AdSession adSession; // OMID adSession
    private AdEvents adEvents;
    /**
     * Assigned only when createSession gets a non-null session; every media handler returns early
     * while it is null.
     */
    private MediaEvents mediaEvents;

    public void dispatch(String eventGroup, BindDataWrapper bindData) {
        // Stored before routing because the handlers read the bind data from this field rather
        // than taking it as an argument.
        this.bindData = bindData;
        handleEvent(eventGroup);
    }

    // Maps an event name to the matching OMID action
    private void handleEvent(String event) {
        // A null bind data drops every event, including finish and media events that never read
        // it.
        if (bindData == null) {
            return;
        }
        // Names are compared against fixed constants in order; a name matching none of them is
        // ignored.
        if (event.equals(SigL360.d(46))) {
            createSession();
        } else if (event.equals(SigL360.d(22924))) {
            startSession();
        } else if (event.equals(SigL360.d(47))) {
            finishSession();
        } else if (event.equals(SigL360.d(22922))) {
            ignoreEvent();
        } else if (event.equals(SigL360.d(22926))) {
            resumeMedia();
        } else if (event.equals(SigL360.d(22925))) {
            pauseMedia();
        } else if (event.equals(SigL360.d(22921))) {
            ignoreOtherEvent();
        } else if (event.equals(SigL360.d(22920))) {
            onBufferStart();
        } else if (event.equals(SigL360.d(22923))) {
            onBufferFinish();
        } else if (event.equals(SigL360.d(22919))) {
            onSkipped();
        } else if (event.equals(SigL360.d(19567))) {
            onUserClick();
        }
    }

    private void createSession() {
        try {
            // The session parameters must sit in a nested BindDataWrapper under a fixed key; a
            // missing key or a value of another type leaves the current session untouched.
            if (!bindData.containsKey(SigL360.d(22914))) {
                return;
            }
            Object sessionData = bindData.get(SigL360.d(22914));
            if (sessionData instanceof BindDataWrapper) {
                BindDataWrapper sessionParams = (BindDataWrapper) sessionData;
                // Each of the six parameters goes through String.valueOf, so an absent parameter
                // is passed as the text "null" rather than as a null reference. The field takes
                // whatever the helper returns, including null.
                adSession = OmidHelper.createNativeSession(SdkController.getInstance().getContext(), false,
                        String.valueOf(sessionParams.get(SigL360.d(66))),
                        String.valueOf(sessionParams.get(SigL360.d(4864))),
                        String.valueOf(sessionParams.get(SigL360.d(745))),
                        String.valueOf(sessionParams.get(SigL360.d(22915))),
                        String.valueOf(sessionParams.get(SigL360.d(22916))),
                        String.valueOf(sessionParams.get(SigL360.d(22917))));
                if (adSession != null) {
                    // Both event objects are derived from the new session here and nowhere else,
                    // which is what makes the media handlers usable.
                    adEvents = AdEvents.createAdEvents(adSession);
                    mediaEvents = MediaEvents.createMediaEvents(adSession);
                }
            }

        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void startSession() {
        if (adSession != null) {
            try {
                LogUtil2.log(SigL360.d(22927), SigL360.d(22935));
                // The session is started before the loaded and impression events because OMID
                // accepts ad events only on a started session.
                adSession.start();
                if (adEvents != null) {
                    // The media is reported as non-skippable, autoplaying (true) and in standalone
                    // position, with the same values on every start.
                    VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                    adEvents.loaded(vastProperties);
                    adEvents.impressionOccurred();
                }

                // Starting and the impression do not depend on view data; only the view
                // registration below is skipped when the bind data is empty.
                if (bindData == null || bindData.size() == 0) {
                    return;
                }

                Object oj = bindData.get(SigL360.d(22936));
                Object ov = bindData.get(SigL360.d(6808));
                // Registration needs both a String tag and a ViewGroup container; if either is
                // missing or of another type, the session runs without a registered ad view.
                if (oj instanceof String && ov instanceof ViewGroup) {
                    String tag = String.valueOf(oj);
                    ViewGroup viewGroup = (ViewGroup) ov;
                    //registerAdView
                    View adView = viewGroup.findViewWithTag(tag);
                    // findViewWithTag returns the first match in the container's tree, checking
                    // the container itself first, and that view becomes the measured ad view.
                    adSession.registerAdView(adView);
                    //addFriendlyObstruction
                    for (View view : CommonUtils.findViewsByTag(viewGroup, tag)) {
                        // Every view carrying the same tag, as found by
                        // CommonUtils.findViewsByTag, is declared a friendly obstruction with
                        // purpose OTHER and no reason text.
                        adSession.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER, null);
                    }
                }

            } catch (Exception e) {
                String message = e.getMessage();
                LogUtil2.log(SigL360.d(22918), message, e);
            }
        }
    }

    private void ignoreEvent() {
    }

    private void finishSession() {
        if (adSession != null) {
            try {
                LogUtil2.log(SigL360.d(22927), SigL360.d(22932));
                // Obstructions are removed before finish. The field is cleared afterwards, so
                // later start and finish events do nothing until another create.
                adSession.removeAllFriendlyObstructions();
                adSession.finish();
                adSession = null;
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtil2.log(SigL360.d(22918), message, e);
            }
        }
    }

    private void ignoreOtherEvent() {

    }

    /**
     * Each media handler follows the same pattern: return when no media-events object exists, log,
     * forward one call, and log any exception instead of propagating it.
     */
    private void resumeMedia() {
        if (mediaEvents == null) {
            return;
        }
        try {

            LogUtil2.log(SigL360.d(22927), SigL360.d(22928));
            mediaEvents.resume();
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void onBufferFinish() {
        if (mediaEvents == null) {
            return;
        }
        try {
            LogUtil2.log(SigL360.d(22927), SigL360.d(22929));
            mediaEvents.bufferFinish();
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void onBufferStart() {
        if (mediaEvents == null) {
            return;
        }
        try {
            LogUtil2.log(SigL360.d(22927), SigL360.d(22930));
            mediaEvents.bufferStart();
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void pauseMedia() {
        if (mediaEvents == null) {
            return;
        }
        try {
            LogUtil2.log(SigL360.d(22927), SigL360.d(22933));
            mediaEvents.pause();
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void onSkipped() {
        if (mediaEvents == null) {
            return;
        }
        try {
            LogUtil2.log(SigL360.d(22927), SigL360.d(22934));
            mediaEvents.skipped();
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

    private void onUserClick() {
        if (mediaEvents == null) {
            return;
        }
        try {
            LogUtil2.log(SigL360.d(22927), SigL360.d(22931));
            // A click is reported as a CLICK user interaction on the media events, not on the ad
            // events.
            mediaEvents.adUserInteraction(InteractionType.CLICK);
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(22918), message, e);
        }
    }

}
