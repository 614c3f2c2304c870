// Stand-in for Google Play Billing (com.android.billingclient, not served): the members AppMetrica's billing reader calls.
package com.android.billingclient.api;

import org.json.JSONException;

/** A purchase of the account's history, read from the store's JSON record. */
public class PurchaseHistoryRecord extends Purchase {
    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        super(jsonPurchaseInfo, signature);
    }
}
