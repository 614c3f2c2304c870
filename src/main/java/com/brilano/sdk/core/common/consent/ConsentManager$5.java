/*
 * Form callback for the asynchronous path when no consent string is stored. Success refreshes the
 * consent level and dismisses with 105, and a decline dismisses with 103. An error dismisses with
 * 106 when the UI reports completion and otherwise falls back to checkEuTraffic with the saved
 * scene.
 */
package com.brilano.sdk.core.common.consent;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.ATGDPRConsentDismissListener;
import com.brilano.sdk.core.common.control.SdkCore;

final class ConsentManager$5 implements ConsentUi.Callback {
    final ConsentManager consentManager;
    final Context context;
    final ATGDPRConsentDismissListener listener;
    final String scene;

    public ConsentManager$5(ConsentManager consentManager, Context context, ATGDPRConsentDismissListener listener, String scene) {
        this.consentManager = consentManager;
        this.context = context;
        this.listener = listener;
        this.scene = scene;
    }

    @Override
    public final void onError(String error) {
        if (SdkCore.getInstance().isLoggable()) {
            String msg = String.valueOf(error);
            ConsentManager.logMessage(SigL360.d(86890).concat(msg));
        }
        if (ConsentUi.from(this.context).isDone()) {
            ConsentManager.logMessage(SigL360.d(86891));
            ConsentManager.dispatchDismiss(this.consentManager, this.listener, "", 106);
            return;
        }
        // Unlike the dialog-path callback, an error does not end the flow here; the EU traffic
        // check decides the final result code.
        this.consentManager.checkEuTraffic(this.context, this.listener, this.scene);
    }

    @Override
    public final void onResult(boolean success) {
        if (SdkCore.getInstance().isLoggable()) {
            ConsentManager.logMessage(SigL360.d(86892).concat(String.valueOf(success)));
        }
        if (success) {
            // Runs before the dismiss is posted, so ConsentPrefs already holds the updated level.
            ConsentManager.updateConsentStatus(this.context);
        }
        ConsentManager.dispatchDismiss(this.consentManager, this.listener, "", success ? 105 : 103);
    }
}
