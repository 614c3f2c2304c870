package com.yandex.mobile.ads.impl;

/** A media extractor, made by a {@link w70} factory; its callers read no member of it. */
public interface s70 {
}
