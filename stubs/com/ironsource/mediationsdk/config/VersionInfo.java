/*
 * STAND-IN for IronSource (LevelPlay) VersionInfo: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.ironsource.mediationsdk.config;

/** The SDK's version. */
public class VersionInfo {
    public static final String VERSION = "8.0.0-standin";
}
