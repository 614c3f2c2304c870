/*
 * Turns an ad adapter event into a broadcast on a background thread. notifyAdEvent puts the action
 * string into a Bundle, and the adapter's unit id when it has an AdOffer. It then queues an
 * EventBroadcastTask with the event type and the SDK context on the TaskExecutor. Whether anything
 * is actually sent is decided later, when that task runs.
 */
package com.brilano.sdk.core.bridge.event;

import android.content.Context;
import android.os.Bundle;

import com.StringDecoder;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

public class AdEventDispatcher {

    private static volatile AdEventDispatcher instance;
    private final String tag = StringDecoder.d(885);

    private AdEventDispatcher() {

    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the lock.
     */
    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * These are the only three type values EventBroadcastTask forwards; any other eventType is
     * queued but dropped when the task runs.
     */
    public static int EVENT_CLICK = 5;
    public static int EVENT_LOAD = 6;
    public static int EVENT_SHOW = 7;

    /**
     * A null adapter does nothing, and every exception is swallowed, so callers never see a
     * failure here.
     */
    public static void notifyAdEvent(ATBaseAdAdapter adapter, int eventType, String action) {
        try {
            if(adapter != null) {
                Bundle params = new Bundle();
                params.putString(StringDecoder.d(1972), action);
                AdOffer adOffer = adapter.getUnitGroupInfo();
                if (adOffer != null) {
                    params.putString(StringDecoder.d(50576), adOffer.getUnitId());
                }
                EventBroadcaster broadcaster = EventBroadcaster.getInstance();
                Context context = SdkCore.getInstance().getContext();
                TaskExecutor.getInstance().execute(new EventBroadcastTask(broadcaster, eventType, context, params), 2);
            }
        }catch (Throwable e){}
    }
}
