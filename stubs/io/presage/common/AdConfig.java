// Stand-in for io.presage.common.AdConfig (Ogury Presage's ad config, not served): the ad-quality SDK only checks that the class is present.
package io.presage.common;

public class AdConfig {
}
