package com.kwai.network.core;

/** One index list of a span's style (IndexGroupSpec). */
public class IndexArraySpec {
    public int[] values;
}
