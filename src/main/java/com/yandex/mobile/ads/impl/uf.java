package com.yandex.mobile.ads.impl;

/** the ad view a click lands on that {@link oo} builds a click listener with; its one caller (evbelor.vfito.ClickListenerProvider) reads no member of it. */
public class uf {
}
