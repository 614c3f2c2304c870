/*
 * Builds an explicit Intent that starts AdActivity, carrying one fixed string extra plus the
 * caller's long value under a second fixed key.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.Intent
import com.StringDecoder
import com.yandex.mobile.ads.common.AdActivity

class l1(private val a: vx1) {

    fun a(context: Context, extraValue: Long): Intent {
        val intent = Intent(context, AdActivity::class.java)
        intent.putExtra(StringDecoder.d(34443), StringDecoder.d(34442))
        intent.putExtra(StringDecoder.d(40403), extraValue)
        return intent
    }
}
