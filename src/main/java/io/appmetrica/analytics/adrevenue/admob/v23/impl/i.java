package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

public final class i extends e {

    public i(b adRevenueMapper, ClientContext clientContext) {
        super(adRevenueMapper, clientContext);
    }

    @Override
    public final boolean process(Object... args) {
        if (ReflectionUtils.isArgumentsOfClasses(args, AdValue.class, RewardedInterstitialAd.class)) {
            AdValue adValue = (AdValue) args[0];
            RewardedInterstitialAd ad = (RewardedInterstitialAd) args[1];
            ModuleAdRevenue adRevenue = a.a(
                adValue,
                ModuleAdType.REWARDED,
                "rewarded_interstitial",
                ad.getResponseInfo(),
                ad.getAdUnitId()
            );
            a(adRevenue);
            return true;
        }
        return false;
    }
}
