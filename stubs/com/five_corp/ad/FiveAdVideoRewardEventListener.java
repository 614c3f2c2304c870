// Stand-in for the Five ad SDK's FiveAdVideoRewardEventListener (not served); nothing calls its members here.
package com.five_corp.ad;

public interface FiveAdVideoRewardEventListener {
}
