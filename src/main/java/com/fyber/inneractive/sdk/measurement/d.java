/*
 * Runnable that activates the OMID library with the stored Context, creates a Partner from a
 * looked-up name and the SDK version and stores it on the e manager, then starts the manager's
 * script downloads. Any Throwable is logged and passed to z.a with its class name and message and
 * no ad details.
 */
package com.fyber.inneractive.sdk.measurement;

import android.content.Context;

import com.SigL360;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.network.z;
import com.fyber.inneractive.sdk.util.IAlog;
import com.iab.omid.library.fyber.Omid;
import com.iab.omid.library.fyber.adsession.Partner;

public final class d implements Runnable {
    public final e b;
    public final Context a;

    public d(e manager, Context context) {
        this.b = manager;
        this.a = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String versionMessage = SigL360.d(54316);
        try {
            Omid.activate(this.a);
            this.b.e = Partner.createPartner(SigL360.d(6387), InneractiveAdManager.getVersion());
            e.a(this.b, this.a);
            IAlog.a(versionMessage, Omid.getVersion());
            IAlog.d(versionMessage, Omid.getVersion());
        } catch (Throwable error) {
            Object[] args = {error.getLocalizedMessage()};
            IAlog.a(SigL360.d(54317), args);
            z.a(error.getClass().getSimpleName(), SigL360.d(54318) + error.getMessage(), null, null);
        }
    }
}
