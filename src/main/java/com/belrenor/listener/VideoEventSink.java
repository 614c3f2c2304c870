package com.belrenor.listener;

import com.belrenor.tracking.EventSink;

/**
 * The sink after a video's tracker (tracking.AdEventTracker): it hears the playback events the
 * tracker has counted, a progress that reaches the limit as code 17. This base drops them.
 */
public class VideoEventSink extends EventSink {
}
