/*
 * Shows coin charge records as item_wallet_record rows. Binding a row picks the icon and amount
 * text from the record's type and num, formats create_time as a date string, and maps type to a
 * localized subtitle.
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
import com.jalrilio.duanju.http.api.CoinChargeRecordApi

class ItemWalletAdapter(context: Context) : AppAdapter<CoinChargeRecordApi.Bean>(context) {

    var mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_wallet_record) {

        private val iconView: ImageView? by lazy{findViewById(R.id.iv_icontag)}
        private val coinView: TextView? by lazy{findViewById(R.id.tv_coin)}
        private val subTitleView: TextView? by lazy{findViewById(R.id.tv_sub_title)}
        private val timeView: TextView? by lazy{findViewById(R.id.tv_time)}

        override fun onBindViewHolder(position: Int) {

            val model: CoinChargeRecordApi.Bean = getData()[position]

            // Types 3, 17, 18 and 19 show the VIP icon with remarks in place of an amount; every
            // other type shows the coin icon and num.
            if (model.type == 3 || model.type == 17 ||
                model.type == 18 || model.type == 19
            ) {
                iconView?.setImageResource(R.drawable.icon_vip_tag)

                coinView?.let {
                    it.text = model.remarks
                }

            } else {
                iconView?.setImageResource(R.drawable.icon_task_coin)

                // Positive amounts get the decoded prefix before the number; zero and negative
                // amounts use num's own text, so -20 shows as -20.
                if (model.num > 0) {
                    coinView?.let {
                        it.text = StringDecoder.d(2159) + model.num
                    }

                } else {
                    coinView?.let {
                        it.text = model.num.toString()
                    }
                }
            }

            timeView?.let {
                // create_time is scaled by 1000 into milliseconds before formatting; the Long
                // literal makes the product a Long.
                it.text = TimeUtils.millis2String(model.create_time * 1000L)
            }

            // Type 15 reuses the invite title string; codes without a case, such as 4, give an
            // empty subtitle.
            val typeDesc: String =
                when (model.type) {
                    1 -> mContext.getString(R.string.type_dict_1)
                    2 -> mContext.getString(R.string.type_dict_2)
                    3 -> mContext.getString(R.string.type_dict_3)
                    11 -> mContext.getString(R.string.type_dict_11)
                    12 -> mContext.getString(R.string.type_dict_12)
                    13 -> mContext.getString(R.string.type_dict_13)
                    14 -> mContext.getString(R.string.type_dict_14)
                    15 -> mContext.getString(R.string.invite_title)
                    16 -> mContext.getString(R.string.type_dict_16)
                    17 -> mContext.getString(R.string.type_dict_17)
                    18 -> mContext.getString(R.string.type_dict_18)
                    19 -> mContext.getString(R.string.type_dict_19)
                    20 -> mContext.getString(R.string.type_dict_20)
                    33 -> mContext.getString(R.string.type_dict_33)
                    34 -> mContext.getString(R.string.type_dict_34)
                    35 -> mContext.getString(R.string.type_dict_35)
                    else -> {""}
                }

            subTitleView?.let {
                it.text = typeDesc
            }
        }
    }

}
