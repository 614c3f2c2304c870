package com.belrenor.notice;

/**
 * What an ad view is created with (express.BaseAdView2.createView); the express view reads none of
 * it, so it has no members yet.
 */
public final class AdNotice {
}
