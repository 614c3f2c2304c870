package com.fyber.inneractive.sdk.flow.storepromo;

/** The promo whose view shows: the controller and its view keep it; they call nothing on it. */
public interface PromoConfig {
}
