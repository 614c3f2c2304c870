package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;

/** Reports that a screen went to the background. */
final class ActivityPauseTask extends SafeRunnable2 {
    private final ActivityEventListener owner;
    private final Activity activity;

    ActivityPauseTask(ActivityEventListener owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void execute() {
        owner.sink.sendEvent("activityPaused", ActivityEventListener.getActivityInfo(activity));
    }
}
