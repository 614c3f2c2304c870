package com.belrenor.sdk.core.bridge.entity;

/** An offer the mediation layer hands in beside a request. BundleMapper builds it from a nested bundle. */
public final class OfferInfoEntity extends BaseInfoEntity {
}
