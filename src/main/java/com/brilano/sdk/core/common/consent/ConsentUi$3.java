package com.brilano.sdk.core.common.consent;

import android.app.Activity;

/** Shows the consent form on the main thread, where ConsentManager posts it. */
final class ConsentUi$3 implements Runnable {
    private final ConsentUi consentUi;
    private final Activity activity;
    private final ConsentUi.Callback callback;

    ConsentUi$3(ConsentUi consentUi, Activity activity, ConsentUi.Callback callback) {
        this.consentUi = consentUi;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        consentUi.showForm(activity, callback);
    }
}
