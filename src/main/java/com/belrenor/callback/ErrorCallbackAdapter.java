/*
 * Turns a bare failure signal into a show failure on the wrapped listener, supplying a fixed
 * decoded message because onFailure carries no details.
 */
package com.belrenor.callback;

import com.StringDecoder;
import com.belrenor.webbridge2.AudSignalProvider;

public final class ErrorCallbackAdapter extends AudSignalProvider {
    
    public final ShowListener listener;

    public ErrorCallbackAdapter(ShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure() {
        if (this.listener != null) {
            this.listener.onShowFail(StringDecoder.decode(70784));
        }
    }
}
