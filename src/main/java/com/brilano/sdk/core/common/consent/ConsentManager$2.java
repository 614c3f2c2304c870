/*
 * Receives the outcome of the consent form shown by showConsentDialog and turns it into one
 * dismiss call on each path, logging first when allowed.
 */
package com.brilano.sdk.core.common.consent;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.ATGDPRConsentDismissListener;
import com.brilano.sdk.core.common.control.SdkCore;

final class ConsentManager$2 implements ConsentUi.Callback {
    final ConsentManager consentManager;
    final Context context;
    final ATGDPRConsentDismissListener listener;

    public ConsentManager$2(ConsentManager consentManager, Context context, ATGDPRConsentDismissListener listener) {
        this.consentManager = consentManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(String error) {
        if (SdkCore.getInstance().isLoggable()) {
            String msg = String.valueOf(error);
            ConsentManager.logMessage(SigL360.d(86890).concat(msg));
        }
        // If the UI already reports completion, the error is treated as result 106 with no
        // message; otherwise the error text is passed on with code -1.
        if (ConsentUi.from(this.context).isDone()) {
            ConsentManager.logMessage(SigL360.d(86891));
            ConsentManager.dispatchDismiss(this.consentManager, this.listener, "", 106);
            return;
        }
        ConsentManager.dispatchDismiss(this.consentManager, this.listener, error, -1);
    }

    @Override
    public final void onResult(boolean success) {
        if (SdkCore.getInstance().isLoggable()) {
            ConsentManager.logMessage(SigL360.d(86892).concat(String.valueOf(success)));
        }
        if (success) {
            // The consent level is re-derived from the stored status before the 105 dismissal is
            // posted, so ConsentPrefs already holds the new level when the listener runs.
            ConsentManager.updateConsentStatus(this.context);
        }
        ConsentManager.dispatchDismiss(this.consentManager, this.listener, "", success ? 105 : 103);
    }
}
