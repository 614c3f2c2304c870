package com.kwai.network.core;

/** An optional flag of a style (TextStyleSpec.bold, italic): absent means the view keeps its own. */
public class BoolValueMessage {
    public boolean value;
}
