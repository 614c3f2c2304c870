package com.brilano.sdk.core.api;

/** Told the revenue of each ad shown, with the shown ad's info. */
public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
