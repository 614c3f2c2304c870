package alsavio;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.yk.ads.util.AdLog;

/** Off the main thread: reads the advertising id, ends the timeout and delivers the id. */
public class IdFetchTask implements Runnable {
    public final IdResolver resolver;
    public final Context context;
    public final AdRequestInfo info;
    public final Handler handler;
    public final TimeoutTask timeoutTask;

    public IdFetchTask(IdResolver resolver, Context context, AdRequestInfo info, Handler handler, TimeoutTask timeoutTask) {
        this.resolver = resolver;
        this.context = context;
        this.info = info;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        String id = "";
        try {
            id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        handler.removeCallbacks(timeoutTask);
        resolver.deliver(id, info);
    }
}
