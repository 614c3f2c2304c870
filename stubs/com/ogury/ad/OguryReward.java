// Stand-in for com.ogury.ad.OguryReward (Ogury's reward, not served): the ad-quality SDK only checks that the class is present.
package com.ogury.ad;

public class OguryReward {
}
