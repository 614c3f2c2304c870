package com.belrenor.sdk.core.bridge.entity;

/** The bidding result the mediation layer hands in with a load of a won bid. BundleMapper builds it from a nested bundle. */
public final class BiddingResultInfoEntity extends BaseInfoEntity {
}
