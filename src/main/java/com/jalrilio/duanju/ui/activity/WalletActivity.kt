/*
 * Shows the wallet screen: two balance texts, an auto-play switch and four entries that open the
 * top-up page or a record list. The switch state is read from SPUtils under a decoded key in
 * initData, defaulting to true, and written back under the same key on every change. The three
 * record entries each open WalletRecordFragment in a container activity and differ only by title
 * and the int passed under a second decoded key: 1, 2 or 3.
 */
package com.jalrilio.duanju.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.fragment.WalletRecordFragment
import com.hjq.widget.view.SwitchButton

class WalletActivity : AppActivity(), SwitchButton.OnCheckedChangeListener {

    private val tvCoinView: TextView? by lazy { findViewById(R.id.tv_coin) }
    private val tvGiveCoinView: TextView? by lazy { findViewById(R.id.tv_give_coin) }
    private val autoSwitchView: SwitchButton? by lazy { findViewById(R.id.sb_auto_play) }

    override fun getLayoutId(): Int {
        return R.layout.wallet_activity
    }

    override fun initData() {
        // Defaults to true when nothing has been stored yet, so auto-play starts switched on.
        val autoPlay =
            SPUtils.getInstance().getBoolean(StringDecoder.decode(1543), true)
        autoSwitchView?.setChecked(autoPlay, true)
    }

    override fun initView() {
        autoSwitchView?.setOnCheckedChangeListener(this)
        setOnClickListener(
            R.id.sb_now_charge, R.id.sb_charge_record, R.id.sb_give_coin, R.id.sb_consume_record
        )
    }

    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        // Persists each change under the key initData reads; false makes SPUtils apply the write
        // rather than commit it.
        SPUtils.getInstance().put(StringDecoder.decode(1543), checked, false)
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        when (view.id) {
            R.id.sb_now_charge -> {
                GoodsActivity.start(this)
            }

            R.id.sb_charge_record -> {
                val args = Bundle()
                // Fragment receives the title under one decoded key and the record type under
                // another; this entry uses 1, the next two use 2 and 3.
                args.putString(StringDecoder.decode(28259), getString(R.string.wallet_charge_record))
                args.putInt(StringDecoder.decode(28258), 1)
                startContainerActivity(getString(R.string.wallet_charge_record), WalletRecordFragment::class.java.canonicalName, args)
            }

            R.id.sb_give_coin -> {
                val args = Bundle()
                args.putString(StringDecoder.decode(28259), getString(R.string.wallet_give_coin))
                args.putInt(StringDecoder.decode(28258), 2)
                startContainerActivity(getString(R.string.wallet_give_coin), WalletRecordFragment::class.java.canonicalName, args)
            }

            R.id.sb_consume_record -> {
                val args = Bundle()
                args.putString(StringDecoder.decode(28259), getString(R.string.wallet_consume_record))
                args.putInt(StringDecoder.decode(28258), 3)
                startContainerActivity(getString(R.string.wallet_consume_record), WalletRecordFragment::class.java.canonicalName, args)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both texts are rewritten on every resume, so values changed while another screen was on
        // top show on return.
        tvCoinView?.setText("${AppApplication.getThemeIndex()}")
        tvGiveCoinView?.setText("${AppApplication.getFooterStyle()}")
    }
}
