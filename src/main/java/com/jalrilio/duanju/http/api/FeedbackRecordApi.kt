/*
 * Declares a request with no parameters whose path comes from StringDecoder; each reply item
 * becomes an FbReportRecordEntry, which a multi-type adapter sorts into layouts through itemType.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.http.config.IRequestApi

class FeedbackRecordApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(28234)
    }

    class FbReportRecordEntry : MultiItemEntity {
        var user_id = 0
        var tags = ""
        var content = ""
        var reply_content = ""

        var is_read = 0
        var type = 0
        var create_at = ""
        var reply_at = ""

        var nickname = ""
        var head_img = ""
        var position = 0

        /**自定义的字段，0:mode_type_other 1:mode_type_first */
        var showType: Int = 0

        /**
         * Returns showType as is, so the view type is 0 (mode_type_other) by default and 1 only
         * once showType is set to mode_type_first.
         */
        override val itemType: Int
            get() = showType

        companion object {
            val mode_type_other = 0
            val mode_type_first = 1
        }
    }
}
