/*
 * Ends the EU traffic check started by checkEuTraffic. Any auth result, whatever its value,
 * dismisses with code 100, and a page load failure dismisses with code -1 and a message.
 */
package com.brilano.sdk.core.common.consent;

import com.SigL360;
import com.brilano.sdk.core.api.ATGDPRAuthCallback;

final class ConsentManager$6$1 implements ATGDPRAuthCallback {

    final ConsentManager$6 parent;

    public ConsentManager$6$1(ConsentManager$6 host) {
        this.parent = host;
    }

    @Override
    public final void onAuthResult(int result) {
        ConsentManager$6 host = this.parent;
        ConsentManager.dispatchDismiss(host.consentManager, host.listener, "", 100);
    }

    @Override
    public final void onPageLoadFail() {
        ConsentManager$6 host = this.parent;
        ConsentManager.dispatchDismiss(host.consentManager, host.listener, SigL360.d(86895), -1);
    }
}
