package com.belrenor.adloader2;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The same hand-on for a deeplink offer whose resources the express plug-in loads (AdLoader2.requestAdResource). */
public final class IoUtils extends AudSignalProvider {
    public IoUtils(BatteryInfo listener, AdLoader2 loader, AdRequestInfo request, AdData adData) {
        super(listener, loader, request, adData);
    }
}
