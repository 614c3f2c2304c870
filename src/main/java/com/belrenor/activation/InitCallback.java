/*
 * Bridges SDK initialization back to the request waiting in InitContext: a failure sets an error
 * carrying the init message and fails the request, while success starts the core session and then
 * forwards the request.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.SDMSDK;

public final class InitCallback implements SDMSDK.InitCallBack {

    public final InitContext owner;

    public InitCallback(final InitContext owner) {
        this.owner = owner;
    }

    @Override
    public final void fail(final String msg) {
        owner.request.setError(LocaleResolver.resolveCode(SigL360.d(16930), msg));
        owner.handler.fail(owner.request);
    }

    @Override
    public final void success() {
        owner.core.startSession();
        owner.handler.forwardRequest(owner.request);
    }

}
