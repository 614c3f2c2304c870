/*
 * Handles an (AdValue, AdView) argument pair. When the arguments match, it maps them as BANNER
 * revenue using the view's response info and ad unit id, reports the result through the base
 * class, and returns true. Non-matching arguments return false, so the composite processor moves
 * on to the next entry in its list.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class d extends e {

    public d(b adRevenueMapper, ClientContext clientContext) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, AdView.class)) {
            AdValue adValue = (AdValue)args[0];
            AdView adView = (AdView)args[1];
            ModuleAdRevenue adRevenue = a.a(
                    adValue,
                    ModuleAdType.BANNER,
                    StringDecoder.decode(69125),
                    adView.getResponseInfo(),
                    adView.getAdUnitId()
            );
            a(adRevenue);
            return true;
        }
        return false;
    }

}
