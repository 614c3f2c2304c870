package com.yandex.mobile.ads.impl

/** The ad activity's launch settings that l1 is made with. */
class vx1
