package com.yandex.mobile.ads.impl

/** A parsed answer of an ad request: its body text. */
class ix(val a: String)
