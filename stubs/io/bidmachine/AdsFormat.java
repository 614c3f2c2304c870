// Stand-in for BidMachine's SDK (io.bidmachine, not served): the ad formats a bid token is asked for.
package io.bidmachine;

public enum AdsFormat {
    Banner_320x50, Banner_300x250, Banner_728x90, Interstitial, Rewarded, Native
}
