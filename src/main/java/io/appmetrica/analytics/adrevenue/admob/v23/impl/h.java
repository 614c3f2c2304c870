/*
 * Handles an (AdValue, RewardedAd) argument pair. When the arguments match those classes, it maps
 * them as REWARDED revenue using the ad's response info and ad unit id, reports the result through
 * the base class, and returns true. Any other arguments return false, so the composite processor
 * moves on to its remaining processors.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardedAd;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class h extends e {

    public h(b adRevenueMapper, ClientContext clientContext) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, RewardedAd.class)) {
            AdValue adValue = (AdValue)args[0];
            RewardedAd rewardedAd = (RewardedAd)args[1];
            ModuleAdRevenue adRevenue = a.a(
                adValue,
                ModuleAdType.REWARDED,
                StringDecoder.decode(45614),
                rewardedAd.getResponseInfo(),
                rewardedAd.getAdUnitId()
            );
            a(adRevenue);
            return true;
        }
        return false;
    }
}
