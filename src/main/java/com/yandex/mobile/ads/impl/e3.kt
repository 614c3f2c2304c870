package com.yandex.mobile.ads.impl

/** Why a request failed: c, an answer that can't be parsed; e, a status other than 200. */
enum class e3 { c, e }
