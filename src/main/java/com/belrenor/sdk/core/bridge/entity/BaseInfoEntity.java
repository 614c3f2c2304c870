package com.belrenor.sdk.core.bridge.entity;

/** Base of the entities that BundleMapper builds from a bundle handed in by the mediation layer. */
public abstract class BaseInfoEntity {
}
