package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;

import java.util.Collections;

/** The screen event again, off the main thread. */
final class SessionCallbacks$3 extends SafeRunnable2 {
    private final SessionCallbacks owner;
    private final String eventName;
    private final Activity activity;

    SessionCallbacks$3(SessionCallbacks owner, String eventName, Activity activity) {
        this.owner = owner;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public void execute() {
        Session.reportEvent(owner.session, eventName, false, false, Collections.singletonList(activity));
    }
}
