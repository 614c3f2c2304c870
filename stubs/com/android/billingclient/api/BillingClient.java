// Stand-in for Google Play Billing's BillingClient (not served). The store is not rebuilt: the client is
// ready, has no purchase, and knows only the products that a test's own call adds.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final List<ProductDetails> catalogue = new ArrayList<>();

    /** For tests: a product the store knows. */
    public void addProductDetails(ProductDetails details) {
        catalogue.add(details);
    }

    public boolean isReady() {
        return true;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            for (ProductDetails d : catalogue) {
                if (d.getProductId().equals(p.getProductId()) && d.getProductType().equals(p.getProductType())) found.add(d);
            }
        }
        listener.onProductDetailsResponse(new BillingResult(0), found);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(0), Collections.emptyList());
    }
}
