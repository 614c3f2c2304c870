/*
 * Logs that an in-app message impression was stored, as an RxJava Action.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Action;

public final class DisplayCallbackAction implements Action {
    public DisplayCallbackAction() {}

    @Override
    public final void run() throws Exception {
        // Any exception thrown by the logging call leaves run and goes into the Rx chain.
        DisplayCallbacksImpl.logImpressionStored();
    }

    public DisplayCallbackAction(int i) {}
}
