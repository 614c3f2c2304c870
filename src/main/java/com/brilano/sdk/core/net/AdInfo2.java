package com.brilano.sdk.core.net;

/**
 * One load result that LoadController hands to its result listener after the placement's delay.
 * Nothing in the tree creates one or reads its members, so it carries none.
 */
public final class AdInfo2 {
}
