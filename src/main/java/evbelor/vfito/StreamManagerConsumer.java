/*
 * An RxJava Consumer that hands each emitted Boolean to
 * InAppMessageStreamManager.logDataCollectionState; any other type throws ClassCastException, and
 * the class keeps no state.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Consumer;

public final class StreamManagerConsumer implements Consumer {
    public StreamManagerConsumer() {
    }

    public StreamManagerConsumer(int i) {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        InAppMessageStreamManager.logDataCollectionState((Boolean) obj);
    }
}
