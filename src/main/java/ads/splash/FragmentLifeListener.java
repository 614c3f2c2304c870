package ads.splash;

import com.yk.e.object.ThirdAdLifeListener;

/** Drops the Mintegral splash's handler when its activity is destroyed. */
public final class FragmentLifeListener extends ThirdAdLifeListener {
    public final MintegralSplashAd owner;

    public FragmentLifeListener(MintegralSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onDestroy() {
        owner.splashHandler = null;
    }
}
