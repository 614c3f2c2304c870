/*
 * Adapts the internal Callback to a KwaiInitCallback. Only finishWithPair acts: it calls onSuccess
 * when the first argument is a Holder with success set. It then initializes the ServiceContract
 * service from ServiceManager, or logs a warning when none is registered.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitCallback;

public class InitCallbackAdapter implements Callback {

    public final KwaiInitCallback callback;


    public InitCallbackAdapter(KwaiInitCallback callback) {

        this.callback = callback;
    }

    @Override
    public void finish() {
        // ignored
    }

    @Override
    public void finishWith(Object result) {
        Response2 signalProvider = (Response2) result;
    }

    @Override
    public void finishWithPair(Object result, Object extra) {
        Holder holder = (Holder) result;
        Response2 signalProvider = (Response2) extra;
        // A null holder or an unsuccessful one notifies the callback of nothing; there is no
        // failure call.
        if (callback != null && holder != null && holder.success) {
            callback.onSuccess();
        }
        // Service initialization runs whether or not init succeeded.
        ServiceContract service = ServiceManager.get(ServiceContract.class);
        if (service == null) {
            Logger4.logWarn(StringDecoder.decode(64643), StringDecoder.decode(64644));
        } else {
            service.initialize();
        }
    }
}
