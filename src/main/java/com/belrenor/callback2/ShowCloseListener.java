/*
 * Forwards a close signal from the registry to the callback it belongs to, but only if the ids
 * match.
 */
package com.belrenor.callback2;

import com.SigL360;
import com.belrenor.cache.ShowCloseHandler;

import java.util.Map;

public final class ShowCloseListener implements ShowCloseHandler {
    public final AbstractShowCallback owner;
    public final Map callbackParams;

    public ShowCloseListener(AbstractShowCallback owner, Map callbackParams) {
        this.owner = owner;
        this.callbackParams = callbackParams;
    }

    @Override
    public final void onShowClosed(String str) {
        // Skipped once the owner has closed; otherwise the shared map's value 4 from registration
        // becomes 3 before onAdClose runs.
        if (owner.showId.equals(str) && !owner.closeCallbacked) {
            if (callbackParams != null) {
                callbackParams.put(SigL360.d(6452), 3);
            }
            owner.onAdClose(false, "", 0);
        }
    }
}
