package com.fyber.inneractive.sdk.metrics;

import java.util.HashMap;

/** The timestamps of one ad's life, from request to close, and the metrics they give. */
public interface AudSignalProvider {
    boolean isValid();

    Long markStart();

    Long markLoad();

    Long markFinish();

    Long markReady();

    Long markDisplay();

    Long markFirstFrame();

    Long markEnd();

    Long markClose();

    HashMap toMetricsMap();
}
