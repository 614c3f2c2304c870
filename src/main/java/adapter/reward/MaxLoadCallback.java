/*
 * After AppLovin MAX init succeeds, gets the shared rewarded ad for the owner's ad unit and tries
 * to reuse a cached ad before loading a new one. A cached MaxAd is read and removed from
 * NativeAdCache while holding the cache's lock. When the rewarded ad is ready and a cached entry
 * was found, the owner is marked loaded and revenue and network name are reported. The entry is
 * then put back and the caller is told the video is cached. Otherwise loadAd starts a fresh load.
 */
package adapter.reward;

import android.app.Activity;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

import alsavio.NativeAdCache;

import lorveno.RewardVideoCallback;

public final class MaxLoadCallback implements IComCallback {

    public final MaxRewardAdapter owner;
    public final Activity activity;
    public final MainRewardVideoAdCallBack rewardCallback;

    public MaxLoadCallback(MaxRewardAdapter owner, Activity activity, RewardVideoCallback rewardCallback) {
        this.owner = owner;
        this.activity = activity;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.notifyFailed(errorMsg);
    }

    @Override
    public void onSuccess() {
        owner.rewardedAd = MaxRewardedAd.getInstance(owner.adUnitId, activity);
        // A null instance ends the load through the owner's fail path before any listener is set.
        if (owner.rewardedAd == null) {
            owner.fail(StringDecoder.decode(86970));
            return;
        }
        owner.rewardedAd.setListener(owner.loadCallback);
        final NativeAdCache adCache = NativeAdCache.getInstance();
        final String key = owner.adUnitId;
        final MaxAd adCacheValue;
        synchronized (adCache) {
            MaxAd value = null;
            try {
                value = (MaxAd) adCache.adMap.get(key);
                if (value != null) {
                    adCache.adMap.remove(key);
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
            adCacheValue = value;
        }
        // Both conditions must hold; a cached entry with an unready ad, or a ready ad with no
        // entry, leads to a fresh load.
        if (owner.rewardedAd.isReady() && adCacheValue != null) {
            AdLog.i(StringDecoder.decode(88073));
            owner.isLoaded = true;
            owner.reportRevenue(adCacheValue.getRevenue());
            owner.networkName = StringDecoder.decode(13038) + adCacheValue.getNetworkName();
            // The entry removed above is stored again under the same key, so a later load can find
            // it.
            NativeAdCache.getInstance().putAd(owner.adUnitId, adCacheValue);
            rewardCallback.onAdVideoCache();
        } else {
            owner.rewardedAd.loadAd();
        }
    }
}
