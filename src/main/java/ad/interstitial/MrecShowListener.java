package ad.interstitial;

import com.yk.e.object.ThirdAdLifeListener;

/** Releases the Audience Network interstitial when its activity is destroyed. */
public final class MrecShowListener extends ThirdAdLifeListener {
    public final FacebookInterstitial owner;

    public MrecShowListener(FacebookInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onDestroy() {
        if (owner.facebookAd != null) {
            owner.facebookAd.destroy();
        }
    }
}
