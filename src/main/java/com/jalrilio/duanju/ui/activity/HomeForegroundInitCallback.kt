package com.jalrilio.duanju.ui.activity

import com.jalrilio.duanju.other.FunUtil

/**
 * Supplies FunUtil an InitCallBack whose state result is ignored.
 */
class HomeForegroundInitCallback:FunUtil.InitCallBack {

    override fun onInitFinished(state: Boolean) {
        // Nothing to do once initialization has finished.
    }
}
