/*
 * Handles an (AdValue, NativeAd) argument pair. When the arguments match, it maps them as NATIVE
 * revenue using the ad's response info and reports the result through the base class. The ad unit
 * id is passed as null, so the resulting revenue carries none. Returns true on a match, otherwise
 * false so the composite processor tries the next entry.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class g extends e {

    public g(b adRevenueMapper, ClientContext clientContext) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, NativeAd.class)) {
            AdValue adValue = (AdValue)args[0];
            NativeAd nativeAd = (NativeAd)args[1];
            ModuleAdRevenue adRevenue = a.a(
                adValue,
                ModuleAdType.NATIVE,
                StringDecoder.decode(18198),
                nativeAd.getResponseInfo(),
                null
            );
            a(adRevenue);
            return true;
        }
        return false;
    }
}
