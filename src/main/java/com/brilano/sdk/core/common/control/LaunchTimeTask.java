package com.brilano.sdk.core.common.control;

import android.app.Application;

/** Starts the session tracking of the app's activities from the launch time SdkCore works out. */
class LaunchTimeTask implements AppMonitor.Task {
    private final long launchTime;

    LaunchTimeTask(long launchTime) {
        this.launchTime = launchTime;
    }

    @Override
    public void run(Application application) {
        application.registerActivityLifecycleCallbacks(new SessionTracker(launchTime));
    }
}
