package com.brilano.sdk.core.api.bridge;

/** A network adapter as a mixed-format show sees it: whether it reports impressions itself. */
public interface IATBaseAdAdapter {
    boolean supportImpressionCallback();
}
