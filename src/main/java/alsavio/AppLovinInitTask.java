/*
 * Runs AppLovin SDK initialization as a Runnable that shares a running flag and a task queue with
 * a ConsentHelper. run sets the flag. If the SDK is already initialized, it reports success at
 * once. Otherwise it applies debug and consent-flow settings and starts initialization with an
 * AppLovinInitListener that holds this task and the start time. drainPendingTasks reports to the
 * callback, clears the flag and starts the next queued task, so queued work runs one after
 * another.
 */
package alsavio;

import android.content.Context;
import android.net.Uri;

import com.StringDecoder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.UsLocalSaveHelper;

public final class AppLovinInitTask implements Runnable {
    public final ConsentHelper state;
    public final Context context;
    public final String appKey;
    public final IComCallback callback;

    public AppLovinInitTask(
            ConsentHelper mgr,
            Context ctx,
            String key,
            IComCallback cb
    ) {
        this.state = mgr;
        this.context = ctx;
        this.appKey = key;
        this.callback = cb;
    }

    @Override
    public final void run() {
        // The flag stays true until drainPendingTasks resets it in its finally block.
        state.running = true;
        if (AppLovinSdk.getInstance(context).isInitialized()) {
            AdLog.i(StringDecoder.decode(51816));
            drainPendingTasks();

        } else {
            // Start time handed to the listener along with this task.
            long startTs = System.currentTimeMillis();
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(Constant.debugFlag);
            AppLovinSdk.getInstance(context).getSettings().setCreativeDebuggerEnabled(true);

            // The GDPR debug geography is forced only when ConfigManager reports this flag
            // enabled.
            if (ConfigManager.getInstance().isEnabled(StringDecoder.decode(40726))) {
                AppLovinSdk.getInstance(context).getSettings().getTermsAndPrivacyPolicyFlowSettings()
                        .setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR);
            }

            if (ConfigManager.getInstance().isEnabled(StringDecoder.decode(40724))) {
                AppLovinSdk.getInstance(context).showMediationDebugger();
            }

            AppLovinSdkInitializationConfiguration initConfig
                    = AppLovinSdkInitializationConfiguration
                    .builder(appKey, context)
                    .setMediationProvider(StringDecoder.decode(24701))
                    .build();

            // The terms and privacy-policy flow, with Constant.privacyPolicyUri, is switched on
            // only when UsLocalSaveHelper reports isStartCmp; these settings are applied before
            // the initialize call below.
            if (UsLocalSaveHelper.getInstance().isStartCmp()) {
                AdLog.i(StringDecoder.decode(51817));

                AppLovinSdkSettings settings = AppLovinSdk.getInstance(context).getSettings();
                settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
                settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(Constant.privacyPolicyUri));
            }

            AppLovinSdk.getInstance(context).initialize(initConfig, new AppLovinInitListener(this, startTs));
        }
    }

    public final void drainPendingTasks() {
        try {
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            callback.onFailed(-1, e.getMessage());

        } finally {
            // Runs in finally, so the flag is cleared and the head of the queue is started even
            // when the callback throws; only one task is taken per call.
            state.running = false;
            if (!state.queue.isEmpty()) state.queue.poll().run();
        }
    }
}
