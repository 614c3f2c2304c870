/*
 * Handles AdMob paid events for a banner. It turns the value from micros into currency units,
 * stores it as eCPM and as revenue in the controller's ad info, and tags the source with the ad
 * network's name. It reports the raw event and maps AdMob's precision type to a label.
 */
package app.banner;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventHandler implements OnPaidEventListener {

    public final BannerAdListener2 listener;

    public PaidEventHandler(BannerAdListener2 listener_) {
        listener = listener_;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {

        // Micros are divided by one million, so 25000 micros becomes 0.025.
        listener.owner.setEcpm(adValue.getValueMicros() / 1_000_000.0d);

        listener.owner.sourceTag = StringDecoder.d(19894) + AdMobBannerController.getAdSourceName(listener.owner, listener.owner.adView);

        listener.owner.reportPaidEvent(adValue);

        {
            listener.owner.adInfo.setRevenue(adValue.getValueMicros() / 1_000_000.0d);
            String str = StringDecoder.d(19895);
            // AdMob precision types are 0 unknown, 1 estimated, 2 publisher provided and 3
            // precise; type 2 and any other value keep the default label.
            switch (adValue.getPrecisionType()) {
                //未知
                case 0:
                    str = StringDecoder.d(1095);
                    break;

                //估算值
                case 1:
                    str = StringDecoder.d(19897);
                    break;

                //精确值
                case 3:
                    str = StringDecoder.d(19896);
                    break;
            }
            listener.owner.adInfo.setRevenuePrecision(str);
            listener.owner.adInfo.setNetworkName(AdMobBannerController.getAdSourceName(listener.owner, listener.owner.adView));
        }

    }
}
