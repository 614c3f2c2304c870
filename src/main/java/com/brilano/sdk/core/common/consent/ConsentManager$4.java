/*
 * Log-only form callback used when a consent string is already stored. The caller has already
 * dismissed the listener with code 101, so results here only reach the debug log.
 */
package com.brilano.sdk.core.common.consent;

import com.SigL360;

final class ConsentManager$4 implements ConsentUi.Callback {
    final ConsentManager consentManager;

    public ConsentManager$4(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void onError(String error) {
        String msg = String.valueOf(error);
        ConsentManager.logMessage(SigL360.d(86893).concat(msg));
    }

    @Override
    public final void onResult(boolean success) {
        ConsentManager.logMessage(SigL360.d(86894).concat(String.valueOf(success)));
    }
}
