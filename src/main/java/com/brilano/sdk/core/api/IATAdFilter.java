package com.brilano.sdk.core.api;

/** The filter the app sets for a list of placements (SdkCore.setAdFilters, read back by getAdFilter). */
public interface IATAdFilter {
}
