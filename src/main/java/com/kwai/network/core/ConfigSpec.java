package com.kwai.network.core;

import org.json.JSONObject;

/**
 * One event reporter (BaseEventReporter and its kinds, held by Placement2): takes a named text or
 * JSON event.
 */
public interface ConfigSpec {
    void reportText(String name, String text);

    void reportJson(String name, JSONObject json);
}
