package com.fyber.inneractive.sdk.flow.storepromo.model;

/** One downloaded promo resource: its body, its kind and its place among the resources of its kind (-1 when it has none). */
public final class ResourceAsset implements Comparable<ResourceAsset> {
    public final String body;
    public final ResourceType type;
    public final int index;

    public ResourceAsset(String body, ResourceType type, int index) {
        this.body = body;
        this.type = type;
        this.index = index;
    }

    @Override
    public int compareTo(ResourceAsset other) {
        return Integer.compare(this.index, other.index);
    }
}
