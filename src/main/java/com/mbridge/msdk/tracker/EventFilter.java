package com.mbridge.msdk.tracker;

/** Decides whether an event is reported. */
public interface EventFilter {
    boolean accept(TrackerEvent event) throws Exception;
}
