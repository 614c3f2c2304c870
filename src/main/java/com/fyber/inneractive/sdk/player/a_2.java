package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.player.enums.VideoClickOrigin;
import com.fyber.inneractive.sdk.response.i;

import org.json.JSONObject;

/** What a video player tells its flow: progress (ms), errors, state changes and VAST events to track. */
public interface a_2 {
    void a(int position);

    void a(InneractiveVideoError videoError, JSONObject errorData);

    void a(com.fyber.inneractive.sdk.player.enums.b playerState);

    void a(i provider, VideoClickOrigin origin, com.fyber.inneractive.sdk.model.vast.x... events);
}
