/*
 * STAND-IN for Google Mobile Ads (AdMob) AdMobAdapter: the network is not rebuilt. Only its class is
 * named, as the key of a request's extras bundle.
 */
package com.google.ads.mediation.admob;

/** The adapter whose extras a request carries. */
public final class AdMobAdapter {
}
