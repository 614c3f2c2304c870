package com.kwai.network.core;

/** The values a page task's result carries. */
public class ResultPayload {
    public int[] values;
}
