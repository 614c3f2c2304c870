package com.yandex.mobile.ads.impl;

/** the ad's data that {@link oo} builds a click listener with; its one caller (evbelor.vfito.ClickListenerProvider) reads no member of it. */
public class hr0 {
}
