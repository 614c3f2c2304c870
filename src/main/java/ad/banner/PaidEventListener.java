/*
 * Handles a Google paid event for a banner. It converts micros to currency units (1,500,000 micros
 * becomes 1.5) and records the revenue and a network tag on the GoogleBannerAd reached through
 * owner.owner. It reports the raw AdValue, then fills that ad's info with the revenue, a precision
 * label and the ad source name.
 */
package ad.banner;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventListener implements OnPaidEventListener {

    public PaidEventListener(GoogleBannerListener prel) {
        this.owner = prel;
    }

    public final GoogleBannerListener owner;

    @Override
    public void onPaidEvent(AdValue adValue) {
        owner.owner.updateRevenue(adValue.getValueMicros() / 1000000d);
        owner.owner.networkTag = StringDecoder.decode(19894) + GoogleBannerAd.getAdSourceName3(owner.owner, owner.owner.googleAdView);
        owner.owner.reportPaidEvent(adValue);

        owner.owner.adInfo.setRevenue(adValue.getValueMicros() / 1000000d);

        String precison = StringDecoder.decode(19895);
        // The label starts as a default value and is replaced for the three known precision types;
        // any other value keeps the default.
        switch (adValue.getPrecisionType()) {
            case AdValue.PrecisionType.ESTIMATED:
                precison = StringDecoder.decode(19897);
                break;
            case AdValue.PrecisionType.PRECISE:
                precison = StringDecoder.decode(19896);
                break;
            case AdValue.PrecisionType.UNKNOWN:
                precison = StringDecoder.decode(1095);
                break;
        }
        owner.owner.adInfo.setRevenuePrecision(precison);
        owner.owner.adInfo.setNetworkName(GoogleBannerAd.getAdSourceName3(owner.owner, owner.owner.googleAdView));
    }
}
