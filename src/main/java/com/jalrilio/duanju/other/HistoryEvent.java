/*
 * Carries no data; only its type distinguishes this event.
 */
package com.jalrilio.duanju.other;

public final class HistoryEvent {

    public HistoryEvent() {
    }
}
