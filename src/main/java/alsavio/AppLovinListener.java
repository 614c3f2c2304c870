package alsavio;

import com.applovin.mediation.MaxAd;

/**
 * Hears an AppLovin native load for NativeAdController. Listeners answer the failure as onError or
 * onLoadFailed and the revenue as onRevenue or onPrice; each name hands on to the other.
 */
public interface AppLovinListener {
    void onAdLoaded(MaxAd ad);

    default void onLoadFailed(String message) {
        onError(message);
    }

    default void onError(String message) {
    }

    default void onRevenue(double revenue) {
        onPrice(revenue);
    }

    default void onPrice(double revenue) {
    }
}
