package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.external.InneractiveVideoError;

import org.json.JSONObject;

/** Receives a video player's failures and the events its creative sends. */
public interface VideoPlayerListener {
    void handleVideoError(InneractiveVideoError videoError, JSONObject errorJSON, boolean timeoutError);

    void handlePlayerEvent(String eventType, String... urls);
}
