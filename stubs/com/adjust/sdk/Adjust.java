// Stand-in for Adjust's entry (com.adjust.sdk.Adjust, not served): the attribution service is not
// rebuilt; an event handed to it is kept in the order it came, with nothing sent.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final List<AdjustEvent> TRACKED = new ArrayList<>();

    public static synchronized void trackEvent(AdjustEvent event) {
        if (event != null) {
            TRACKED.add(event);
        }
    }
}
