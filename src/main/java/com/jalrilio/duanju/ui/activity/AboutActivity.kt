package com.jalrilio.duanju.ui.activity

import android.view.View
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil

/**
 * About page opened from the settings; its protocol link opens the user agreement in the
 * browser, under the same stored base address as the login and settings links.
 */
class AboutActivity : AppActivity() {

    override fun getLayoutId(): Int {
        return R.layout.about_activity
    }

    override fun initView() {
        setOnClickListener(R.id.tv_protocol)
    }

    override fun initData() {}

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if (view.id == R.id.tv_protocol) {
            val baseUrl = SPUtils.getInstance().getString(StringDecoder.decode(14769))
            if (baseUrl.isNullOrEmpty()) {
                return
            }
            BrowserActivity.start(this, baseUrl + getString(R.string.protocol_user))
        }
    }
}
