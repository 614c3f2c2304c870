// Stand-in for the Five ad SDK's FiveAdInterstitialEventListener (not served); nothing calls its members here.
package com.five_corp.ad;

public interface FiveAdInterstitialEventListener {
}
