/*
 * RxJava Consumer that passes each error to InAppMessageStreamManager.logServiceFetchError; a
 * non-Throwable argument fails the cast with ClassCastException.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Consumer;

public final class StreamErrorConsumer implements Consumer {
    public StreamErrorConsumer() {}

    @Override
    public final void accept(Object p0) throws Exception {
        InAppMessageStreamManager.logServiceFetchError((Throwable) p0);
    }

    public StreamErrorConsumer(int i) {}
}
