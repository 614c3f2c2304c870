package alsavio;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.yk.e.inf.IComCallback;

/**
 * One queued AdMob start behind the consent flow: on an activity the consent is asked first, else
 * AdMob starts at once; either way the manager reports and runs the next task.
 */
public final class ConsentInitTask implements Runnable {
    public final ConsentManager manager;
    public final IComCallback callback;
    public final Context context;

    public ConsentInitTask(ConsentManager manager, IComCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        manager.busy = true;
        if (context instanceof Activity) {
            manager.requestConsent((Activity) context, callback);
        } else {
            MobileAds.initialize(context, new SdkInitListener(manager, System.currentTimeMillis(), callback, context));
        }
    }
}
