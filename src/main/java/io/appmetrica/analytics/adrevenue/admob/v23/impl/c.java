/*
 * Handles an (AdValue, AppOpenAd) argument pair. When the arguments match those classes, it maps
 * them through the mapper as APP_OPEN revenue, using the ad's response info and ad unit id. It
 * then reports the result through the base class and returns true. Any other arguments return
 * false, so the caller can offer them elsewhere.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class c extends e {

    public c(
        b adRevenueMapper,
        ClientContext clientContext
    ) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, AppOpenAd.class)) {
            AdValue adValue = (AdValue)args[0];
            AppOpenAd appOpenAd = (AppOpenAd)args[1];
            ModuleAdRevenue adRevenue = a.a(
                adValue,
                ModuleAdType.APP_OPEN,
                StringDecoder.decode(40573),
                appOpenAd.getResponseInfo(),
                appOpenAd.getAdUnitId()
            );
            a(adRevenue);
            return true;
        }
        return false;
    }
}
