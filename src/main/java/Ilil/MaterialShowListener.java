package Ilil;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** The AdMob native banner's paid event: its value becomes the adapter's revenue. */
public class MaterialShowListener implements OnPaidEventListener {
    public final NativeAdProvider owner;

    public MaterialShowListener(NativeAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        owner.reportPaidEvent(value);
    }
}
