// Stand-in for Amazon Publisher Services' fetch factory (not served): one instance.
package com.amazon.device.ads;

public final class DTBFetchFactory {
    private static final DTBFetchFactory INSTANCE = new DTBFetchFactory();

    private DTBFetchFactory() {
    }

    public static DTBFetchFactory getInstance() {
        return INSTANCE;
    }
}
