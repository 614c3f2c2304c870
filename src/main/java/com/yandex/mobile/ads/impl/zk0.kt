package com.yandex.mobile.ads.impl

/** A request's settings: its time-out and retries. */
class zk0(val timeoutMs: Int = 10_000, val retries: Int = 1)
