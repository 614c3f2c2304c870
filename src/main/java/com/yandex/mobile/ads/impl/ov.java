package com.yandex.mobile.ads.impl;

/** The ad info that {@link pm} turns into text; its one caller (evbelor.vfito.AdInfoStringMapper) reads no member of it. */
public class ov {
}
