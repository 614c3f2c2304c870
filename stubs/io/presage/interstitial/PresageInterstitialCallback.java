// Stand-in for Ogury Presage's interstitial callback (not served); nothing calls its members here.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
