package alsavio;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.yk.ads.util.AdLog;

/** AppLovin is up: the init time is logged and the task reports success and starts the next one. */
public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinInitTask task;
    public final long startTime;

    public AppLovinInitListener(AppLovinInitTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdLog.d(String.valueOf(System.currentTimeMillis() - startTime));
        task.drainPendingTasks();
    }
}
