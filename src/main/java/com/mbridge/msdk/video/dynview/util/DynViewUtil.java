/*
 * Static helpers for reward templates. They read a campaign's template id (defaulting to 1), map
 * template ids to result codes, pick localized template text and duration strings by device
 * language, read query parameters from URLs and test screen orientation. Both localizing methods
 * test the language prefixes in the same fixed order, and the first match wins. Under the first
 * prefix, a second check on either of two substrings picks between two variants.
 */
package com.mbridge.msdk.video.dynview.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import evbelor.vfito.FormatUtilsKt;
import strings.concat.LongFormat;

/**
 * DynView工具类
 *
 */
public class DynViewUtil {

    /**
     * Falls back to 1 when the campaign or its reward template mode is missing.
     */
    public static int getTemplateType(final CampaignEx campaign) {
        if (campaign != null && campaign.getRewardTemplateMode() != null) {
            return campaign.getRewardTemplateMode().getTemplateId();
        }
        return 1;
    }

    /**
     * 902, 302 and 802 give -3. 904 gives -3 only when hasQueryFlag accepts the template URL and
     * -1 otherwise, so 904 with no such parameter gives -1. Any other id, or a missing campaign or
     * mode, gives 100.
     */
    public static int getRewardTemplateCode(final CampaignEx campaign) {
        int resultCode = 100;
        if (campaign == null || campaign.getRewardTemplateMode() == null) {
            resultCode = 100;
        } else {
            int templateType = campaign.getRewardTemplateMode().getTemplateId();
            switch (templateType) {
                case 902:
                case 302:
                case 802:
                    resultCode = -3;
                    break;
                case 904:
                    if (!hasQueryFlag(campaign.getRewardTemplateMode().getUrl())) {
                        resultCode = -1;
                    } else {
                        resultCode = -3;
                    }
                    break;
                default:
                    resultCode = 100;
            }
        }
        return resultCode;
    }

    /**
     * Only a type of exactly 1 picks the first suffix, and every other value picks the second. All
     * branches except the first prefix append that suffix, while the first prefix returns one of
     * two fixed strings.
     */
    public static String getLocalizedTemplateText(Context context, int templateType) {
        String modeType;
        if (templateType == 1) {
            modeType = StringDecoder.decode(58092);
        } else {
            modeType = StringDecoder.decode(58093);
        }
        // The result is used with startsWith straight away, with no null check.
        String language = DeviceUtils2.getLanguage(context);
        if (language.startsWith(StringDecoder.decode(2960))) {
            language = language.contains(StringDecoder.decode(8382)) || language.contains(StringDecoder.decode(33433)) ? StringDecoder.decode(58095) : StringDecoder.decode(58094);
        } else if (language.startsWith(StringDecoder.decode(8386))) {
            language = StringDecoder.decode(58096).concat(modeType);
        } else if (language.startsWith(StringDecoder.decode(43037))) {
            language = StringDecoder.decode(58097).concat(modeType);
        } else if (language.startsWith(StringDecoder.decode(8385))) {
            language = StringDecoder.decode(58098).concat(modeType);
        } else if (language.startsWith(StringDecoder.decode(22685))) {
            language = StringDecoder.decode(58099).concat(modeType);
        } else if (language.startsWith(StringDecoder.decode(8387))) {
            language = StringDecoder.decode(58100).concat(modeType);
        } else if (language.startsWith(StringDecoder.decode(11205))) {
            language = StringDecoder.decode(58101).concat(modeType);
        } else {
            language = StringDecoder.decode(58102).concat(modeType);
        }
        return language;
    }

    /**
     * Uses the same language dispatch as getLocalizedTemplateText. Some branches pass the time and
     * one pattern to LongFormat.format, and others pass a leading string, the time and a trailing
     * string to FormatUtilsKt.format.
     */
    public static String getLocalizedDuration(long time, Context context) {

        String language = DeviceUtils2.getLanguage(context);
        if (language.startsWith(StringDecoder.decode(2960))) {
            language = language.contains(StringDecoder.decode(8382)) || language.contains(StringDecoder.decode(33433)) ? LongFormat.format(time, StringDecoder.decode(58080)) : LongFormat.format(time, StringDecoder.decode(58079));
        } else if (language.startsWith(StringDecoder.decode(8386))) {
            language = LongFormat.format(time, StringDecoder.decode(58081));
        } else if (language.startsWith(StringDecoder.decode(43037))) {
            language = FormatUtilsKt.format(StringDecoder.decode(58082), time, StringDecoder.decode(58083));
        } else if (language.startsWith(StringDecoder.decode(8385))) {
            language = LongFormat.format(time, StringDecoder.decode(58084));
        } else if (language.startsWith(StringDecoder.decode(22685))) {
            language = FormatUtilsKt.format(StringDecoder.decode(58085), time, StringDecoder.decode(58086));
        } else if (language.startsWith(StringDecoder.decode(8387))) {
            language = FormatUtilsKt.format(StringDecoder.decode(58087), time, StringDecoder.decode(58088));
        } else if (language.startsWith(StringDecoder.decode(11205))) {
            language = FormatUtilsKt.format(StringDecoder.decode(58089), time, StringDecoder.decode(58090));
        } else {
            language = FormatUtilsKt.format(StringDecoder.decode(58091), time, StringDecoder.decode(6448));
        }
        return language;
    }

    /**
     * Returns an empty string, never null, for an empty URL, an absent or empty parameter, or a
     * parse failure.
     */
    public static String getQueryParam(String url, String paramName) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String queryParam = "";
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                queryParam = uri.getQueryParameter(paramName);
                if (!TextUtils.isEmpty(queryParam)) {
                    return queryParam;
                }
            }
        } catch (Exception e) {
            // The stack trace is printed only in debug builds; in every case the caller just gets
            // an empty string.
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
        return "";
    }

    /**
     * Reads the current configuration each call; any orientation other than landscape returns
     * false.
     */
    public static boolean isLandscape(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Url 中的查询参数是否为指定值
     *
     * @param url 需要检查的 Url
     * @return 是否匹配
     */
    public static boolean hasQueryFlag(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            Uri uri = Uri.parse(url);
            if (uri != null) {
                String value = uri.getQueryParameter(StringDecoder.decode(16820));
                if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(21))) {
                    return true;
                }
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }
}
