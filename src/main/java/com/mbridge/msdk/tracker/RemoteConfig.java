package com.mbridge.msdk.tracker;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Builds the form parameters of one batch sent to the tracker's server. */
public interface RemoteConfig {
    Map<String, String> buildParams(TrackerManager manager, List<QueuedEvent> events, JSONObject extras) throws Exception;
}
