package com.yandex.mobile.ads.impl

/** A request's failure for a reason, with the answer that caused it. */
class y2(val a: e3, val b: pc1) : oi2(a.name + " " + b.a)
