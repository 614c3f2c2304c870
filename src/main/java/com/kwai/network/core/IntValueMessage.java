package com.kwai.network.core;

/** An optional int of a style (TextStyleSpec.maxLines): absent means the view keeps its own. */
public class IntValueMessage {
    public int value;
}
