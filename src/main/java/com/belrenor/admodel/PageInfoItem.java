package com.belrenor.admodel;

/** One entry of the SDK config's page-info map (its values are read but not kept). */
public final class PageInfoItem {
}
