package com.applovin.impl;

/** The ad value that evbelor.vfito's AppLovin functions map (through sdk.ad.b, m3 and a3); they read no member of it. */
public class j5 {
}
