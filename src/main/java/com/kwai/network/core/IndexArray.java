package com.kwai.network.core;

/** One non-empty index list of a span (IndexGroup). */
public class IndexArray {
    public int[] values;
}
