/*
 * Handles the consent-preference check on the asynchronous path. No EU applicability after a
 * successful check ends the flow with code 102. Every other outcome, errors included, continues
 * through runConsentCheckFor, which also carries the scene value.
 */
package com.brilano.sdk.core.common.consent;

import com.SigL360;
import com.brilano.sdk.core.common.control.ConsentPrefs;

final class ConsentManager$3$1 implements ConsentPrefs.ResultListener {

    final ConsentManager$3 parent;

    public ConsentManager$3$1(ConsentManager$3 host) {
        this.parent = host;
    }

    @Override
    public final void onCheckResult(boolean euApplicable, boolean success) {
        ConsentManager.logMessage(new StringBuilder(SigL360.d(86888)).append(euApplicable).append(SigL360.d(1126)).append(success).toString());
        ConsentManager$3 host = this.parent;
        // A failed check is handled like an applicable region, so the stored-consent check still
        // runs.
        if (success) {
            if (!euApplicable) {
                ConsentManager.dispatchDismiss(host.consentManager, host.listener, "", 102);
                return;
            } else {
                ConsentManager.runConsentCheckFor(host.consentManager, host.context, host.activity, host.showDialog, host.listener, host.scene);
                return;
            }
        }
        ConsentManager.runConsentCheckFor(host.consentManager, host.context, host.activity, host.showDialog, host.listener, host.scene);
    }

    @Override
    public final void onErrorCallback(String error) {
        String msg = String.valueOf(error);
        ConsentManager.logMessage(SigL360.d(86889).concat(msg));
        ConsentManager$3 host = this.parent;
        ConsentManager.runConsentCheckFor(host.consentManager, host.context, host.activity, host.showDialog, host.listener, host.scene);
    }

    @Override
    public final void onResultCallback(boolean success) {
        // Only logs; the flow continues solely through onCheckResult and onErrorCallback.
        ConsentManager.logMessage(SigL360.d(86888).concat(String.valueOf(success)));
    }
}
