package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** The lifecycle event again, off the main thread. */
final class SessionLifecycleCallbacks$5 extends SafeRunnable2 {
    private final SessionLifecycleCallbacks owner;
    private final String eventName;
    private final List eventData;

    SessionLifecycleCallbacks$5(SessionLifecycleCallbacks owner, String eventName, List eventData) {
        this.owner = owner;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void execute() {
        SessionLifecycleCallbacks.sendEvent(owner, eventName, eventData);
    }
}
