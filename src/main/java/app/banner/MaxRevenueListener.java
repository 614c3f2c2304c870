package app.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.yk.ads.util.AdLog;

/** Logs the revenue AppLovin reports for a shown banner. */
public final class MaxRevenueListener implements MaxAdRevenueListener {
    /** The argument is unused. */
    public MaxRevenueListener(int unused) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdLog.d(ad.getNetworkName() + ad.getRevenue());
    }
}
