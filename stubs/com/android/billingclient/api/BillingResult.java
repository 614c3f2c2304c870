// Stand-in for Google Play Billing (com.android.billingclient, not served): the members AppMetrica's billing reader calls.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
