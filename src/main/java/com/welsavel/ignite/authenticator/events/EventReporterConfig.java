package com.welsavel.ignite.authenticator.events;

/** Set on the event reporter once events may be sent. */
public final class EventReporterConfig {
}
