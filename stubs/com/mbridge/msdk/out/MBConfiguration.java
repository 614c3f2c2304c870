package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral SDK's public configuration constants (not in the tree): the
 * mediation reads the SDK's version from its static String fields by reflection; the tree holds
 * no version, so there is none and the mediation reports its version as "".
 */
public class MBConfiguration {
}
