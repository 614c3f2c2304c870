package com.belrenor.adview;

/**
 * A listener of an ad view, kept in actions.AdvertisingSignalProvider's lists by the add and remove
 * tasks. No member of it is called in the tree.
 */
public interface AdViewListener {
}
