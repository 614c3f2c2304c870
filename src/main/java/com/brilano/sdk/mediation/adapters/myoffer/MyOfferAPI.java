package com.brilano.sdk.mediation.adapters.myoffer;

/**
 * The SDK's own cross-promotion offers (MyOffer), which MyOfferApiBridge reaches by reflection.
 * The bridge names its four static methods by hidden strings only, so none is written here: the
 * bridge finds none and answers with its defaults.
 */
public final class MyOfferAPI {
    private MyOfferAPI() {
    }
}
