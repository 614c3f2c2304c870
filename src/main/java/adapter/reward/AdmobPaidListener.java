package adapter.reward;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Hands the shown ad's paid value to the adapter. */
public final class AdmobPaidListener implements OnPaidEventListener {
    public final AdmobRewardAd owner;

    public AdmobPaidListener(AdmobRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        owner.onPaidEvent(value);
    }
}
