/*
 * Binds invite records into list rows that reuse the wallet record layout, showing a coin icon,
 * the coin amount, the creation time and the inviter's nickname. Each row's views are looked up
 * lazily once per holder and refreshed on every bind.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.TimeUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.InviteRecordApi

class ItemInviteAdapter(private var context: Context) :
    AppAdapter<InviteRecordApi.Bean>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<InviteRecordApi.Bean>.AppViewHolder(R.layout.item_wallet_record) {
        val icon: ImageView? by lazy { findViewById(R.id.iv_icontag) }
        val coin: TextView? by lazy {
            findViewById(
                R.id.tv_coin
            )
        }
        val time: TextView? by lazy {
            findViewById(
                R.id.tv_time
            )
        }
        val subTitle: TextView? by lazy {
            findViewById(
            R.id.tv_sub_title)
        }

        override fun onBind(position: Int) {
            val itemData = getItem(position)

            icon?.setImageResource(R.drawable.icon_task_coin)

            // Only amounts above zero get the decoded prefix; 0 or -5 are written as the bare
            // numbers "0" and "-5".
            if (itemData.gold_coin>0){
                coin?.let {
                    val score = itemData.gold_coin
                    it.text = "${StringDecoder.decode(2159)}$score"
                }
            } else{
                coin?.text = "${itemData.gold_coin}"
            }

            time?.let {
                // create_at is taken as seconds: multiplying by the Long literal 1000L gives
                // milliseconds in Long arithmetic, so 60 becomes 60000.
                it.text = TimeUtils.millis2String(itemData.create_at * 1000L)
            }
            subTitle?.let {
                it.text = itemData.nickname
            }
        }
    }
}
