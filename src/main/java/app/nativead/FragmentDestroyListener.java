/*
 * Lifecycle hook registered in AtNativeLoader.loadAd; when its onDestroy fires, it releases that
 * loader's ad view and native ad through destroyAds.
 */
package app.nativead;

import com.yk.e.object.ThirdAdLifeListener;

/**
 * 广告生命周期监听器
 */
public final class FragmentDestroyListener extends ThirdAdLifeListener {

    public final AtNativeLoader owner;

    public FragmentDestroyListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy() {
        AtNativeLoader.destroyAds(owner);
    }
}
