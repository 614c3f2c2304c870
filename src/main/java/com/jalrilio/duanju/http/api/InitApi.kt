/*
 * Defines the request for an init call and the shape of its reply. The caller fills the four
 * renamed string fields through chained setters and hands the object to the HTTP layer, which
 * takes the path from getApi. The reply is parsed into Bean, whose sections are the nested types
 * below.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi
import java.io.Serializable

class InitApi : IRequestApi {

    /**
     * The path is not stored as a literal; it is resolved from a numeric key each time this method
     * is called.
     */
    override fun getApi(): String {
        return StringDecoder.decode(73383)
    }

    /**
     * HttpRename sets the parameter name used in the request. Each field starts as an empty
     * string, so none of them is ever null, even when its setter is not called.
     */
    @HttpRename("gaid")
    private var gaid: String = ""

    @HttpRename("idfa")
    private var idfa: String = ""
    @HttpRename("invited_by")
    private var invitedby = ""

    /**
     * Each setter returns this so calls can be chained, e.g.
     * InitApi().setGaid(g).setInvitedBy(code).
     */
    public fun setAdjustId(idfa: String): InitApi {
        this.idfa = idfa
        return this
    }

    public fun setGaid(gaid: String): InitApi {
        this.gaid = gaid
        return this
    }

    public fun setInvitedBy(invitedby: String): InitApi {
        this.invitedby = invitedby
        return this
    }

    @HttpRename("referer")
    private var referer = ""

    public fun setReferrerUrl(referer: String): InitApi {
        this.referer = referer
        return this
    }

    /**
     * Every section is nullable with a null default, so a reply without one of these keys leaves
     * that property null and readers must check it.
     */
    class Bean {
        var user_info: UserInfoBean? = null
        var sys_conf: SysConf? = null
        var upgrade_info: UpgradeBean? = null
        var ad_free_conf: List<AdFreeConfBean>? = null
        var lan_content: LanContent? = null
        var sem_info: SemInfo? = null
    }

    data class LanContent(val movie_open_tip: String = "")

    /**
     * All counters default to 0. This is the only nested type that implements Serializable, so it
     * can go through Java serialization.
     */
    data class SemInfo(
        var vod_id: Int = 0,
        var collection_id: Int = 0,
        var collection: Int = 0,
    ) : Serializable

    /** 升级  */
    data class UpgradeBean(
        val id: Int,
        val app_id: String,
        val sys_platform: String,
        val channel_code: String,
        val version: Int,
        val version_name: String,
        val url: String,
        val packagesize: String,
        val generic: Int,
        private val force_upgrade: Int,
        val text: String,
        val mob_mfr: String,
        val md5_str: String,
        private val force_version: Int,
        val update_time: String,
        val create_time: String,
    ) {
        // Always reports 0, whatever the server sent
        fun getForce_upgrade(): Int = 0

        // Always reports 0, whatever the server sent
        fun getForce_version(): Int = 0
    }

    /**
     * Element type of SysConf.api_conf.
     */
    data class ApiConfig(
        val api: String,
        val is_open: Int,
    )
    data class AdAppIdBean(
        val app_id: String,
        val app_key: String,
    )
    /**
     * A plain class, not a data class, so it has no generated equals, copy or toString.
     * Constructor defaults, such as 50 for ad_fail_times, apply only when those arguments are
     * omitted.
     */
    class SysConf(
        val order_buy_type: Int = 1,
        val is_show_tab: Int,
        val is_adjust: String,
        val feedback_tags: String,
        val app_share_url: String,
        val share_content: String,
        val share_pic_url: String,
        val ad_view_time: String,
        val ad_download_num: String,
        val show_open_screen_ad_time: String,
        val api_url: String,
        val website: String,
        val error_banner_url: String,
        val max_view_num: String,
        val api_conf: List<ApiConfig>,
        val ad_appid: AdAppIdBean,
        val p2p_config: String,
        val is_p2p: String,
        var collection_ad_num: Int,
        var ad_unlock_num: String,
        var app_type: String,
        val official_group: String,
        val download_num: String,
        val appuactive: String,
        val pullpaycc: String,
        val user_ad_free_time: String,
        val charge_app_type: Int = 0,
        val ad_fail_times: Int = 50,

        val long_ad_free_time: String = StringDecoder.decode(1183),
        val old_user_default_feed: String = StringDecoder.decode(1183),
        val long_download_ad_unlock_num: String = StringDecoder.decode(1183),
        val movie_show_button: Int = 0,

        val default_tab: Int = 0,
    )


    /**
     * Element type of Bean.ad_free_conf; all three values are required, with no defaults.
     */
    data class AdFreeConfBean(
        val ad_position: Int, val ad_pause_popup: Int, val num: Int,
    )
}
