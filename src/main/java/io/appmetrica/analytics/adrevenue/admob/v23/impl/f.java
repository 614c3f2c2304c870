/*
 * Handles an (AdValue, InterstitialAd) argument pair. When the arguments match those classes, it
 * maps them as INTERSTITIAL revenue using the ad's response info and ad unit id, reports the
 * result through the base class, and returns true. Any other arguments return false, so the
 * composite processor can try its remaining processors.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class f extends e {

    public f(b adRevenueMapper, ClientContext clientContext) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, InterstitialAd.class)) {
            AdValue adValue = (AdValue)args[0];
            InterstitialAd interstitialAd = (InterstitialAd)args[1];
            ModuleAdRevenue adRevenue = a.a(
                adValue,
                ModuleAdType.INTERSTITIAL,
                StringDecoder.decode(45518),
                interstitialAd.getResponseInfo(),
                interstitialAd.getAdUnitId()
            );
            a(adRevenue);
            return true;
        }
        return false;
    }
}
