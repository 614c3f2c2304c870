/*
 * STAND-IN for Vungle (Liftoff Monetize) VunglePrivacySettings: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

/** The privacy choices the publisher hands the network. The stand-in serves no personalised ads, so they change nothing. */
public class VunglePrivacySettings {
    public static void setCCPAStatus(boolean optedIn) {
    }

    public static void setCOPPAStatus(boolean childDirected) {
    }

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
    }
}
