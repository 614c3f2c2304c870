package com.brilano.sdk.core.basead.adx.api;

import com.brilano.sdk.core.api.ATAdConst;

import java.util.Map;

/** A load request's bid floor for the ADX offers: the price, its currency and extra request parameters. */
public class ATAdxBidFloorInfo {
    private double bidFloor;
    private ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
    private Map<String, Object> extraMap;

    public double getBidFloor() {
        return bidFloor;
    }

    public ATAdConst.CURRENCY getCurrency() {
        return currency;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
