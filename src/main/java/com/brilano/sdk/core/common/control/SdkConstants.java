/*
 * Holds the key names and small int codes the SDK shares across classes: preference keys, cache
 * keys, one request key, a two-value flag and a three-value status code. Nearly every key is a
 * string literal, which Java inlines into callers as a compile-time constant. DERIVED_KEY,
 * PREFIX_KEY, CACHE_PREFIX and wrapperKey are the exceptions. Each is computed by method calls
 * when its nested class first initializes, so reading one runs StringDecoder (and KeyUtils,
 * StringCipher or Sdk.keyPrefix) at that moment, and the result then stays fixed.
 */
package com.brilano.sdk.core.common.control;

import com.StringDecoder;
import com.brilano.sdk.core.common.util.KeyUtils;

import evbelor.vfito.StringCipher;

public final class SdkConstants {
    public static final String TKV_KEY = "tkv";

    /**
     * The names carry only the numbers, so what 0 and 1 mean is set by the code that compares
     * against them.
     */
    public static final class Flag {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
    }

    public static final class StatusCode {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * Editing a string value here changes the key itself for every reader and writer, while
     * renaming a constant only changes how Java callers refer to it.
     */
    public static final class PrefKeys {
        public static final String AP_SY = "AP_SY";
        public static final String AP_SY_IN = "AP_SY_IN";
        public static final String CDN_BK_DOMAIN_KEY = "cdn_bk_domain_key";
        public static final String CDN_DOMAIN_KEY = "cdn_domain_key";
        public static final String CDN_REQUEST_TIME_KEY = "cdn_request_time_key";
        public static final String CUR_USING_BK_DOMAIN_KEY = "cur_using_bk_domain_key";
        public static final String CUR_USING_DOMAIN_KEY = "cur_using_domain_key";
        /**
         * Built when PrefKeys initializes by applying KeyUtils.derive to one decoded string and
         * appending a second decoded string, so the key depends on both decoder ids staying as
         * they are. It is not a compile-time constant, so the first read of it initializes
         * PrefKeys.
         */
        public static final String DERIVED_KEY = (KeyUtils.derive(StringDecoder.decode(24120)) + StringDecoder.decode(24121));
        public static final String EU_INFO = "EU_INFO";
        public static final String EU_INFO_PRE = "EU_INFO_PRE";
        public static final String EXC_BK = "exc_bk";
        public static final String EXC_SYS = "exc_sys";
        public static final String EXT_SY = "EXT_SY";
        public static final String IS_MIGRATED = "is_migrated";
        public static final String LOCAL_OS = "local_os";
        public static final String LOCAL_UA = "local_ua";
        public static final String NETWORK_VERSION_NAME = "NETWORK_VERSION_NAME";
        public static final String PL_SY = "PL_SY";
        public static final String PL_SY_COLD_START = "PL_SY_COLD_START";
        /**
         * Combines Sdk.keyPrefix with a decoded string via StringCipher.cipher. Sdk.keyPrefix is
         * read once, when PrefKeys initializes, so a later change to it does not reach this field.
         */
        public static final String PREFIX_KEY = StringCipher.cipher(new StringBuilder(), Sdk.keyPrefix, StringDecoder.decode(24119));
        public static final String BRILANO_APPID = "brilano_appid";
        public static final String BRILANO_APPKEY = "brilano_appkey";
        public static final String BRILANO_AID = "brilano_aid";
        public static final String BRILANO_AMAZON_ID = "brilano_amazon_id";
        public static final String BRILANO_C_NU = "brilano_c_nu";
        public static final String BRILANO_GAID = "brilano_gaid";
        public static final String BRILANO_INIT_TIME = "brilano_init_time";
        public static final String BRILANO_NEW_UP_ID_KEY = "brilano_new_up_id_key";
        public static final String BRILANO_NEW_UP_ID_UPDATE_KEY = "brilano_new_up_id_update_key";
        public static final String BRILANO_PLUGIN_FORBID_PREFIX = "brilano_plugin_forbid_";
        public static final String BRILANO_PLUGIN_UPDATE = "brilano_plugin_update";
        public static final String BRILANO_T_ME = "brilano_t_me";
        public static final String BRILANO_T_ST = "brilano_t_st";
        public static final String SPU_INIT_TIME_KEY = "SPU_INIT_TIME_KEY";
        public static final String SPU_INSPECT_INFO_OFFSET = "SPU_INSPECT_INFO_OFFSET";
        public static final String SPU_PLACE_ID_TYPE = "SPU_PLACE_ID_TYPE";
        public static final String SPU_PSID_KEY = "SPU_PSID_KEY";
        public static final String SPU_SESSIONID_KEY = "SPU_SESSIONID_KEY";
        public static final String SPU_UPDATE_6450_TIME_KEY = "SPU_UPDATE_6450_TIME_KEY";
        public static final String UPLOAD_DATA_LEVEL = "UPLOAD_DATA_LEVEL";
        public static final String UP_ID = "UP_ID";
        public static final String WIN_NOTICE = "_win_notice";
    }

    /**
     * Same layout as PrefKeys: literal names plus one computed prefix.
     */
    public static final class CacheKeys {
        /**
         * Built like PrefKeys.PREFIX_KEY, from Sdk.keyPrefix and a decoded string, but with a
         * different decoder id; its value is fixed when CacheKeys first initializes.
         */
        public static final String CACHE_PREFIX = StringCipher.cipher(new StringBuilder(), Sdk.keyPrefix, StringDecoder.decode(24122));
        public static final String EXC_LOG = "exc_log";
        public static final String SECMTPADX_FILE = "secmtpadx_file";
        public static final String SECMTPOWN_OFFERID_IMPRESSION = "secmtpown_offerid_impression";
        public static final String BRILANO_ADX_RPR = "brilano_adx_rpr";
        public static final String BRILANO_APP_PL_CL_RETRY = "brilano_app_pl_cl_retry";
        public static final String BRILANO_CRASH = "brilano_crash";
        public static final String BRILANO_HT_BT_TKV = "brilano_ht_bt_tkv";
        public static final String BRILANO_LAST_B_REC = "brilano_last_b_rec";
        public static final String BRILANO_NETWORK_INIT_DATA = "brilano_network_init_data";
        public static final String BRILANO_ONLINEAPI_FILE = "brilano_onlineapi_file";
        public static final String BRILANO_PLACEMENT_LOAD = "brilano_placement_load";
        public static final String BRILANO_PLACEMENT_STRATEGY_UPDATE_CHECK = "brilano_placement_strategy_update_check";
        public static final String BRILANO_PLACE_DATA_TKV = "brilano_place_data_tkv";
        public static final String BRILANO_PROVERB_PRICE = "brilano_proverb_price";
        public static final String BRILANO_SDK = "brilano_sdk";
        public static final String BRILANO_USERVALUE = "brilano_uservalue";
        public static final String BRILANO_WF_FIRST_LOAD = "brilano_wf_first_load";
        public static final String BRILANO_WT_CACHE_INFO = "brilano_wt_cache_info";
    }

    /**
     * For PlacementParser (plain): the placement response wraps its ad list under the
     * answer's data key, id 184, as the other readers of that envelope and the sibling SDK's offer
     * parser read it.
     */
    public static final class RequestKeys {
        /**
         * Resolved through StringDecoder when RequestKeys initializes rather than inlined, so
         * callers read it from this class at run time.
         */
        public static final String wrapperKey = StringDecoder.decode(184);
    }
}
