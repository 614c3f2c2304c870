/*
 * RxJava Consumer that casts each error to Throwable and hands it to
 * InAppMessageStreamManager.logCacheReadError, adding no handling of its own.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {

    public ThrowableConsumer() {}

    @Override
    public final void accept(Object obj) throws Exception {
        InAppMessageStreamManager.logCacheReadError((Throwable) obj);
    }

    public ThrowableConsumer(int i) {}
}
