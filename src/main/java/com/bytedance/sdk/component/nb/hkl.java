/*
 * Base for an asynchronous handler task. nb(param, request, callback) stores the request and
 * callback and runs the abstract nb(param, request); the task later finishes through nb(result) or
 * nb(Throwable). Each finish passes the outcome to the stored callback and then calls bjc, which
 * clears the active flag. A second finish is therefore passed to cc.nb and never reaches the
 * callback.
 */
package com.bytedance.sdk.component.nb;

import com.StringDecoder;

public abstract class hkl<P, R> extends com.bytedance.sdk.component.nb.feh<P, R> {
    private nb feh;
    private bme hkl;
    /**
     * True until bjc runs; nothing in this class sets it back.
     */
    private boolean nb_4 = true;

    // Reports a misuse when the task has already finished.
    private boolean on() {
        if (!nb_4) {
            cc.nb(new IllegalStateException(new StringBuilder(StringDecoder.decode(67763)).append(nb())
                    .append(StringDecoder.decode(67764)).append(hashCode()).toString()));
            return false;
        }

        return true;
    }

    public void bjc() {
        nb_4 = false;
        hkl = null;
    }

    public void bme() {
        bjc();
    }

    public abstract void nb(P param, bme request) throws Exception;

    public void nb(P param, bme request, nb callback) throws Exception {
        this.hkl = request;
        this.feh = callback;
        nb(param, request);
    }

    public final void nb(R result) {
        if (on()) {
            feh.nb(result);
            bjc();
        }
    }

    public final void nb(Throwable throwable) {
        if (on()) {
            feh.nb(throwable);
            bjc();
        }
    }

    public final void hkl() {
        nb((Throwable) null);
    }

    public interface nb {
        void nb(Object result);

        void nb(Throwable throwable);
    }

    public interface feh {
        hkl nb();
    }
}
