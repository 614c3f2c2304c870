package com.belrenor.account;

/** A loaded native ad: what a native load hands its listener (NativeAdLoadedTask checks for it). */
public class NativeBaseAd extends Account {
}
