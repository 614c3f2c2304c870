/*
 * Holds one ad event (placement, event name, label, extra text and an integer type code) and
 * renders it as text. The fields are joined with fixed separators, and the result is passed to
 * StringFormatter together with extra.
 */
package com.belrenor.datastore;

import com.SigL360;
import com.belrenor.text.StringFormatter;

public final class EventRecord {
    public String placement;
    public String eventName;
    public String extra;
    public String label;
    /**
     * Type code read by EventCounter.record: 4 counts a click, 6 a view.
     */
    public int value;

    @Override
    public final String toString() {
        return StringFormatter.format(new StringBuilder(SigL360.d(50630))
                .append(placement)
                .append(SigL360.d(50631))
                .append(eventName)
                .append(SigL360.d(32053))
                .append(label)
                .append(SigL360.d(50632))
                .append(value)
                .append(SigL360.d(50633)), extra, SigL360.d(8891));
    }
}
