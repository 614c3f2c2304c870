package com.fyber.inneractive.sdk.flow.storepromo.controller;

/** What the promo page asked for: install the app, or close the promo. */
public enum PromoAction {
    INSTALL, CLOSE
}
