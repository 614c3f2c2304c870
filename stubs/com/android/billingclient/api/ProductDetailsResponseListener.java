// Stand-in for Google Play Billing (com.android.billingclient, not served): the members AppMetrica's billing reader calls.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
