package com.fyber.inneractive.sdk.flow.storepromo.loader.local;

/** The loader of the store promo's local assets, such as the rating icon, which the flow picks by the app's rating. */
public final class a_2 {
}
