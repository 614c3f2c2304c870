package com.yandex.mobile.ads.impl;

/** the click reporter that {@link oo} builds a click listener with; its one caller (evbelor.vfito.ClickListenerProvider) reads no member of it. */
public class zb0 {
}
