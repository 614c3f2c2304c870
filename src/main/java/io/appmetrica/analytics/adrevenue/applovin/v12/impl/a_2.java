package io.appmetrica.analytics.adrevenue.applovin.v12.impl;

/** The AppLovin revenue processor's settings holder (it reads none of them yet). */
public final class a_2 {
}
