package ad.nativead;

import com.yk.e.object.ThirdAdLifeListener;

/** Destroys the AdMob world native once its page is destroyed. */
public class GoogleFragmentListener extends ThirdAdLifeListener {
    public final GoogleNativeLoader loader;

    public GoogleFragmentListener(GoogleNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDestroy() {
        if (loader.nativeAd != null) loader.nativeAd.destroy();
    }
}
