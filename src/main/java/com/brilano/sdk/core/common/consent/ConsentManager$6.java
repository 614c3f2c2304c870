package com.brilano.sdk.core.common.consent;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.ATGDPRConsentDismissListener;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.control.ConsentPrefs;

/**
 * Handles the EU check started by ConsentManager.checkEuTraffic (the path without a dialog): a user
 * found outside the EU ends the flow with 102, as in ConsentManager$3$1; otherwise the authorization
 * page is shown and ConsentManager$6$1 hears it.
 */
final class ConsentManager$6 implements ConsentPrefs.ResultListener {
    final ConsentManager consentManager;
    final ATGDPRConsentDismissListener listener;
    final Context context;

    ConsentManager$6(ConsentManager consentManager, ATGDPRConsentDismissListener listener, Context context) {
        this.consentManager = consentManager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onCheckResult(boolean euApplicable, boolean success) {
        ConsentManager.logMessage(new StringBuilder(SigL360.d(86888)).append(euApplicable).append(SigL360.d(1126)).append(success).toString());
        if (success && !euApplicable) {
            ConsentManager.dispatchDismiss(consentManager, listener, "", 102);
            return;
        }
        ATSDK.showGdprAuth(context, new ConsentManager$6$1(this));
    }

    @Override
    public final void onErrorCallback(String error) {
        ConsentManager.logMessage(SigL360.d(86889).concat(String.valueOf(error)));
        ATSDK.showGdprAuth(context, new ConsentManager$6$1(this));
    }

    @Override
    public final void onResultCallback(boolean success) {
        ConsentManager.logMessage(SigL360.d(86888).concat(String.valueOf(success)));
    }
}
