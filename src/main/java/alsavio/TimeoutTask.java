/*
 * Runnable that, when run, removes its own pending posts from the handler, logs, and delivers an
 * empty string with the stored item to the IdResolver.
 */
package alsavio;

import android.os.Handler;

import com.StringDecoder;
import com.yk.ads.util.AdLog;

public final class TimeoutTask implements Runnable {
    public final IdResolver resolver;
    public final Handler handler;
    public final RequestParams item;

    public TimeoutTask(IdResolver resolver, Handler handler, PendingRequestParams item) {
        this.resolver = resolver;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void run() {
        handler.removeCallbacks(this);
        AdLog.d(StringDecoder.decode(62241));
        resolver.deliver("", item);
    }
}
