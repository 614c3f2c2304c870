package com.belrenor.tracking3;

/**
 * One viewability-measurement session of an ad, as the measurement plug-in (IOmsdkHandler) hands it
 * out; AdEventTask keeps it on the ad's AdController.
 */
public abstract class NativeAdSession {
}
