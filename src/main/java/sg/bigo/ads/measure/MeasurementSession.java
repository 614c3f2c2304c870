package sg.bigo.ads.measure;

import com.SigL360;
import com.iab.omid.library.bigosg.adsession.AdEvents;
import com.iab.omid.library.bigosg.adsession.AdSession;
import com.iab.omid.library.bigosg.adsession.media.InteractionType;
import com.iab.omid.library.bigosg.adsession.media.MediaEvents;
import com.iab.omid.library.bigosg.adsession.media.Position;
import com.iab.omid.library.bigosg.adsession.media.VastProperties;

import sg.bigo.ads.threading.ThreadDispatcher;

public final class MeasurementSession {

    // Root OMID session (video/native)
    private final AdSession session;

    // MediaEvents (null for non-video sessions)
    public MediaEvents mediaEvents;

    // AdEvents (loaded / impression)
    private final AdEvents adEvents;

    // Whether start has been called
    public boolean started = false;

    /**
     * Video quartile constants for trackQuartile.
     */
    public static final class QuartileEvent {
        protected QuartileEvent() {}
        /**
         * The constants start at 1. trackQuartile ignores any other value.
         */
        public static final int FIRST_QUARTILE = 1;
        public static final int MIDPOINT = 2;
        public static final int THIRD_QUARTILE = 3;
        public static final int COMPLETE = 4;
        /**
         * values() returns a copy, so callers cannot alter the shared array.
         */
        private static final int[] VALUES = {1, 2, 3, 4};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Playback event constants for trackPlayback.
     */
    public static final class PlaybackEvent {
        protected PlaybackEvent() {}
        public static final int PAUSE = 1;
        public static final int RESUME = 2;
        public static final int BUFFER_START = 3;
        public static final int BUFFER_FINISH = 4;
        public static final int SKIP = 5;
        /**
         * values() returns a copy, so callers cannot alter the shared array.
         */
        private static final int[] VALUES = {1, 2, 3, 4, 5};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Wraps a started OMID session and signals that the ad is loaded.
     * @param session OMID root session
     * @param mediaEvents null for non-video creatives; used by start / track state methods
     */
    public MeasurementSession(AdSession session, MediaEvents mediaEvents) {
        this.session = session;
        this.mediaEvents = mediaEvents;
        // AdEvents is created here, before the loaded signal is sent.
        this.adEvents = AdEvents.createAdEvents(session);

        if (mediaEvents != null) {
            try {
                // Video sessions report loaded with autoplay on and a standalone position. Any
                // failure is swallowed, and construction still completes.
                VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                this.adEvents.loaded(vastProperties);
                logSessionId(SigL360.d(25684));
            } catch (Exception e) {
            }
        } else {
            try {
                this.adEvents.loaded();
                logSessionId(SigL360.d(25684));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Signals the impression event.
     */
    public final void trackImpression() {
        // Any exception from the impression call is swallowed and never reaches the caller.
        try {
            this.adEvents.impressionOccurred();
            logSessionId(SigL360.d(5212));
        } catch (Exception e) {
        }
    }

    /**
     * Signals the start of video playback.
     *
     * @param videoDuration video duration
     * @param videoVolume current player volume
     */
    public final void start(float videoDuration, float videoVolume) {
        // Non-video sessions return here, so started stays false.
        if (this.mediaEvents == null) return;
        // This call is not wrapped in try, unlike loaded and impression. Errors from MediaEvents
        // reach the caller here and in the other track methods.
        this.mediaEvents.start(videoDuration, videoVolume);
        this.started = true;
        logSessionId(new StringBuilder(SigL360.d(90815))
                .append(videoDuration).append(SigL360.d(90816)).append(videoVolume).toString());
    }

    /**
     * Signals that the video reached a quartile or completed.
     *
     * @param quartile one of QuartileEvent.FIRST_QUARTILE / MIDPOINT / THIRD_QUARTILE / COMPLETE
     */
    public final void trackQuartile(int quartile) {
        if (this.mediaEvents == null) return;
        // Unknown values fall through silently.
        switch (quartile) {
            case QuartileEvent.FIRST_QUARTILE:
                this.mediaEvents.firstQuartile();
                logSessionId(SigL360.d(90820));
                return;
            case QuartileEvent.MIDPOINT:
                this.mediaEvents.midpoint();
                logSessionId(SigL360.d(90819));
                return;
            case QuartileEvent.THIRD_QUARTILE:
                this.mediaEvents.thirdQuartile();
                logSessionId(SigL360.d(90818));
                return;
            case QuartileEvent.COMPLETE:
                this.mediaEvents.complete();
                logSessionId(SigL360.d(90817));
                return;
            default:
        }
    }

    /**
     * Signals a user interaction with the ad.
     *
     * @param interactionType interaction type
     */
    public final void trackInteraction(InteractionType interactionType) {
        if (this.mediaEvents == null) return;
        // A null interactionType fails, at the latest, at toString below.
        this.mediaEvents.adUserInteraction(interactionType);
        logSessionId(new StringBuilder(SigL360.d(90821)).append(interactionType.toString()).toString());
    }

    /**
     * Signals playback events (pause / resume / buffer / skip).
     *
     * @param event one of PlaybackEvent.PAUSE / RESUME / BUFFER_START / BUFFER_FINISH / SKIP
     */
    public final void trackPlayback(int event) {
        if (this.mediaEvents == null) return;
        switch (event) {
            case PlaybackEvent.PAUSE:
                this.mediaEvents.pause();
                logSessionId(SigL360.d(90826));
                return;
            case PlaybackEvent.RESUME:
                this.mediaEvents.resume();
                logSessionId(SigL360.d(90825));
                return;
            case PlaybackEvent.BUFFER_START:
                this.mediaEvents.bufferStart();
                logSessionId(SigL360.d(90824));
                return;
            case PlaybackEvent.BUFFER_FINISH:
                this.mediaEvents.bufferFinish();
                logSessionId(SigL360.d(90823));
                return;
            case PlaybackEvent.SKIP:
                this.mediaEvents.skipped();
                logSessionId(SigL360.d(90822));
                return;
            default:
        }
    }

    /**
     * Reads the session id; the message itself is not used.
     */
    public final void logSessionId(String result) {
        // Only the session id is read. The argument is ignored.
        session.getAdSessionId();
    }

    /**
     * Finishes the session, on the dispatcher thread if not already on it.
     */
    public final void endSession() {
        // On the main thread, finish runs at once. Otherwise it is posted to ThreadDispatcher with
        // 2.
        if (ThreadDispatcher.isMainThread()) {
            finishSession();
        } else {
            ThreadDispatcher.post(2, new Runnable() {
                @Override
                public final void run() {
                    finishSession();
                }
            });
        }
        // This is cleared before a posted finish runs. From then on, start and every track method
        // is a no-op.
        this.mediaEvents = null;
    }

    /**
     * Internal: actually call session.finish().
     */
    public final void finishSession() {
        try {
            // Errors from finish are swallowed, so endSession never throws from here.
            this.session.finish();
        } catch (Throwable e) {
        }
    }
}
