// Stand-in for Adjust's event (com.adjust.sdk.AdjustEvent, not served): the SDK's revenue tracker
// (ThirdPartyEventTracker) fills one per ad revenue: its event token, revenue with currency and
// order id.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    double revenue;
    String currency;
    String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
