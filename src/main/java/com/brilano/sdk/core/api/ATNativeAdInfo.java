package com.brilano.sdk.core.api;

/** A loaded native ad as a mixed show holds it. */
public interface ATNativeAdInfo {
}
