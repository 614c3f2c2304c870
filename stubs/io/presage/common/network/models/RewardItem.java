// Stand-in for io.presage.common.network.models.RewardItem (Ogury Presage's reward item, not served): the ad-quality SDK only checks that the class is present.
package io.presage.common.network.models;

public class RewardItem {
}
