package com.brilano.sdk.core.common.report;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdRequestInfo2;

/**
 * The report the format relays send when an ad starts without a network firm id (-1): one
 * AdReporter record under the caller's event key, with the adapter's network, the placement and
 * request of its load and the caller's detail.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String key, ATBaseAdAdapter adapter, String detail) {
        AdRequestPayload payload = adapter != null ? adapter.getTrackingInfo() : null;
        AdRequestInfo2 info = new AdRequestInfo2(payload != null ? payload.getRequestId() : null, null);
        info.key = key;
        info.value1 = adapter != null ? adapter.getNetworkName() : null;
        info.value2 = payload != null ? payload.getPlacementId() : null;
        info.value3 = detail;
        AdReporter.sendReport(info);
    }
}
