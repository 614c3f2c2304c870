/*
 * Shows feedback records in a list with two item types. Entries of the first type use a header
 * layout and bind nothing. Other entries show the creation time, the user's content and, when
 * there is one, a reply. In a reply, a regex looks for a link, and the text from a marker string
 * to the end becomes a colored, clickable span. Tapping the span opens the captured link through
 * the context given to the constructor.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.FeedbackRecordApi.FbReportRecordEntry
import com.jalrilio.duanju.other.StatsUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

class FeedbackRecordAdapter(
    context: Context,
    items: MutableList<FbReportRecordEntry>
) : BaseMultiItemQuickAdapter<FbReportRecordEntry, BaseViewHolder> (items) {


    /**
     * Each showType value is mapped to a layout here, before any item is bound. The adapter picks
     * the layout from an item's showType.
     */
    init {
        addItemType(FbReportRecordEntry.mode_type_first, R.layout.item_suggest_record_first)
        addItemType(FbReportRecordEntry.mode_type_other, R.layout.item_suggest_record)
    }

    override fun convert(holder: BaseViewHolder, item: FbReportRecordEntry) {
        item?.let {
            // Entries of the first type bind nothing; their layout is shown as it is.
            when (it.showType) {
                FbReportRecordEntry.mode_type_first -> {

                }
                FbReportRecordEntry.mode_type_other -> {
                    // The divider uses the record's own position field, not the adapter position.
                    // Only a record whose field is 0 hides it.
                    if (it.position == 0) {
                        holder?.setVisible(R.id.view_line, false)
                    } else {
                        holder?.setVisible(R.id.view_line, true)
                    }
                    holder?.setText(R.id.tv_create_time, it.create_at)
                    holder?.setText(R.id.tv_right_content, it.content)

                    // An empty reply hides the whole reply block. The text view inside is then
                    // left unchanged.
                    if (StringUtils.isEmpty(it.reply_content))
                        holder?.setVisible(R.id.rl_left, false)
                    else {
                        holder?.setVisible(R.id.rl_left, true)
                    }
                    val replyContent = it.reply_content
                    if (!StringUtils.isEmpty(replyContent)) {
                        // 为回复内容中匹配到的部分添加点击事件
                        val pattern: Pattern = Pattern.compile(StringDecoder.decode(73440))
                        val matcher: Matcher = pattern.matcher(replyContent)
                        val style: Spannable = SpannableStringBuilder(replyContent)
                        if (matcher.find()) {
                            val url = matcher.group(1)
                            style.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    StatsUtil.trackViewClick(widget!!)
                                    val intent = Intent()
                                    intent.action = StringDecoder.decode(228)
                                    intent.data = Uri.parse(url)
                                    // The intent uses the decoded action with the captured link as
                                    // its data, and it is started through the constructor's
                                    // context.
                                    context?.let { it.startActivity(intent) }
                                }

                                override fun updateDrawState(paint: TextPaint) {
                                    // The span color comes from a decoded color string, and the
                                    // underline is turned off.
                                    paint.color = Color.parseColor(StringDecoder.decode(73439))
                                    paint.isUnderlineText = false
                                }
                            }, replyContent!!.indexOf(StringDecoder.decode(892)), replyContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            holder?.getView<TextView>(R.id.tv_left_content)?.text = style
                        } else {
                            // With no match, the reply is shown as plain text with no span.
                            holder?.getView<TextView>(R.id.tv_left_content)?.text = style
                        }
                    }
                }
            }
        }
    }
}
