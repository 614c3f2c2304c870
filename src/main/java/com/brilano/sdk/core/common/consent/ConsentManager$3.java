package com.brilano.sdk.core.common.consent;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATGDPRConsentDismissListener;
import com.brilano.sdk.core.api.ATSDK;

/**
 * The background part of ConsentManager.initializeAsync: starts the EU traffic check under the caller's
 * trace id; ConsentManager$3$1 hears its outcome and goes on to runConsentCheckFor.
 */
final class ConsentManager$3 implements Runnable {
    final ConsentManager consentManager;
    final Context context;
    final ATGDPRConsentDismissListener listener;
    final Activity activity;
    final boolean showDialog;
    final String scene;

    ConsentManager$3(ConsentManager consentManager, Context context, ATGDPRConsentDismissListener listener,
            Activity activity, boolean showDialog, String scene) {
        this.consentManager = consentManager;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        this.showDialog = showDialog;
        this.scene = scene;
    }

    @Override
    public void run() {
        ATSDK.checkIsEuTraffic(context, new ConsentManager$3$1(this), scene);
    }
}
