/*
 * Fragment that only supplies its layout; initView and initData are empty, so it shows the static
 * content of fragment_vod_set_num.
 */
package com.jalrilio.duanju.ui.home.dialog

import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment

class VodSetNumFragment : TitleBarFragment<AppActivity>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_vod_set_num
    }

    override fun initView() {

    }

    override fun initData() {

    }

    companion object {
        fun newInstance(): VodSetNumFragment {
            return VodSetNumFragment()
        }
    }

}
