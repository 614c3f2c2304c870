/*
 * Runs after AppLovin consent initialization and gives the owning AppLovinInterstitial its
 * MaxInterstitialAd. A preloaded entry for the same ad id is taken out of the shared AdCache and
 * reused if it is still usable; otherwise a fresh ad is created and loaded. Either way
 * owner.adListener is attached, so load results reach the owner. An initialization failure goes to
 * owner.reportError.
 */
package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

import alsavio.AdCache;
import alsavio.CachedAd;

/**
 * AppLovin 初始化回调：成功后从缓存取预加载的广告实例，或新建加载
 */
public final class AppLovinLoadCallback implements IComCallback {

    private final AppLovinInterstitial owner;
    private final Activity activity;

    public AppLovinLoadCallback(AppLovinInterstitial owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AdCache cache = AdCache.getInstance();
        String adId = owner.adId;
        CachedAd cached;
        // The get and remove run under the cache's monitor, so they act as one step for other code
        // that locks the cache; an exception is only logged and leaves cached null, which leads to
        // a fresh load.
        synchronized (cache) {
            String logPrefix = StringDecoder.d(41793);
            cached = null;
            try {
                cached = cache.cache.get(adId);
                if (cached != null) {
                    // 取出后从缓存中移除
                    AdLog.d(cache.tag, logPrefix + adId);
                    cache.cache.remove(adId);
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
        }
        if (cached != null) {
            owner.maxAd = cached.interstitialAd;
            MaxAd loadedAd = cached.loadedAd;
            // A cached ad is reused only when it is ready and carries its loaded MaxAd; onAdLoaded
            // is replayed because the SDK load already happened. Otherwise the stale ad is
            // destroyed before being replaced.
            if (owner.maxAd.isReady() && loadedAd != null) {
                owner.maxAd.setListener(owner.adListener);
                owner.adListener.onAdLoaded(loadedAd);
                return;
            }
            owner.maxAd.destroy();
        }
        // 无缓存或缓存广告不可用，新建加载
        owner.maxAd = new MaxInterstitialAd(owner.adId, activity);
        owner.maxAd.setListener(owner.adListener);
        owner.maxAd.loadAd();
    }

    @Override
    public void onFailed(int code, String message) {
        owner.reportError(message);
    }
}
