/*
 * On destroy, releases the MAX native ad and loader held by a NativeAdController. It then looks up
 * the controller's ad unit id in the shared AdCacheRegistry and destroys and removes any cached
 * native ad stored there.
 */
package alsavio;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.yk.e.object.ThirdAdLifeListener;
import com.yk.ads.util.AdLog;

public final class NativeAdLifeListener extends ThirdAdLifeListener {
    public final NativeAdController holder;

    public NativeAdLifeListener(NativeAdController holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onDestroy() {
        NativeAdController local = holder;
        // The ad is destroyed through the loader first, then the loader itself.
        if (local.maxLoader != null) {
            local.maxLoader.destroy(local.maxAd);
            local.maxLoader.destroy();
        }

        AdCacheRegistry cache = AdCacheRegistry.getInstance();
        String key = holder.adUnitId;
        // Locking the registry makes the lookup, destroy and remove one step for any other code
        // that also synchronizes on it; errors are logged and do not escape onDestroy.
        synchronized (cache) {
            String msg = StringDecoder.decode(40820);
            try {
                CachedNativeAd cached = cache.cache.get(key);
                if (cached != null) {
                    MaxAd ad = cached.maxAd;
                    MaxNativeAdLoader loader = cached.loader;

                    loader.destroy(ad);
                    loader.destroy();

                    cache.cache.remove(key);
                    msg = msg + key + StringDecoder.decode(823) + cache.cache.toString();
                    AdLog.d(StringDecoder.decode(40821), msg);
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
        }
    }
}
