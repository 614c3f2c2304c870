/*
 * Per-ad OMID holder for an AdSession, its AdEvents and MediaEvents, the ad flow x, and two flags.
 * It turns measurement.h entries into OMID VerificationScriptResource objects and reports any
 * creation failure together with the flow's fields.
 */
package com.fyber.inneractive.sdk.measurement;

import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.network.z;
import com.iab.omid.library.fyber.adsession.AdEvents;
import com.iab.omid.library.fyber.adsession.AdSession;
import com.iab.omid.library.fyber.adsession.VerificationScriptResource;
import com.iab.omid.library.fyber.adsession.media.MediaEvents;

import java.util.ArrayList;
import java.util.List;

import evbelor.vfito.StringConcat;

public final class f {
    public AdSession a;
    public AdEvents b;
    public MediaEvents c;
    public x f;
    public boolean d = false;
    public boolean e = false;

    /**
     * Entries with a null URL are skipped. The parameterised form is used only when both e and d
     * are non-empty, passing e as the vendor key and d as the parameters, as the OMID factory
     * expects.
     */
    public final ArrayList a(List list) {
        ArrayList resources = new ArrayList();
        for (h script : (List<h>) list) {
            VerificationScriptResource resource = null;
            try {
                if (script.a != null) {
                    resource = (TextUtils.isEmpty(script.e) || TextUtils.isEmpty(script.d)) ? VerificationScriptResource.createVerificationScriptResourceWithoutParameters(script.a) : VerificationScriptResource.createVerificationScriptResourceWithParameters(script.e, script.a, script.d);
                }
            } catch (Throwable error) {
                a(error);
            }
            if (resource != null) {
                resources.add(resource);
            }
        }
        return resources;
    }

    public final void a(Throwable error) {
        // When no flow is set, both ad fields passed to z.a are null.
        x adFlow = this.f;
        z.a(error.getClass().getSimpleName(), StringConcat.concatStrings(SigL360.d(54325), error.getMessage()), adFlow != null ? adFlow.a : null, adFlow != null ? adFlow.b : null);
    }
}
