package com.brilano.sdk.core.floor.model;

/** The price the waterfall's floor filter measures a placement's offers against, and the source it came from. */
public class ReferencePrice {
    public double price;
    public String sourceId;
}
