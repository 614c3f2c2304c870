/*
 * Builds a ReportData from an AdConfig2. It copies the ids and sequence, fixes visits, sessions
 * and retries at 0 and network at 2, and copies the dimension counts when present. On a cache hit
 * it takes the channel code from the request info; otherwise applyResponse fills the page name,
 * channel code and extras from the slot config.
 */
package com.belrenor.device2;

import com.StringDecoder;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.events.ReportData;

public abstract class ConfigMapper {

    // 从传入数据构建内部请求体对象
    public static ReportData toRequest(AdConfig2 config) {
        ReportData data = new ReportData();
        // The flag is stored on the report and also kept locally to pick the branch below.
        boolean cacheHit = data.cacheHit = config.cacheHit;
        data.userId = config.placementId;
        data.clientId = config.clientId;
        data.sequence = config.sequence;
        data.visits = 0;
        data.network = 2;
        data.sessions = 0;

        AdDimensions dimens = config.dimensions;
        // Null dimensions leave the three counts at ReportData's defaults.
        if (dimens != null) {
            data.impressionCount = dimens.impressions;
            data.clickCount = dimens.clicks;
            data.conversions = dimens.conversions;
        }


        if (cacheHit) {
            AdRequestInfo info = config.requestInfo;
            // A cache hit with no request info leaves channelCode unset.
            if (info != null) {
                data.channelCode = String.valueOf(info.platformType);
            }
        } else {
            applyResponse(data, config.slot);
        }


        data.retries = 0;
        return data;
    }


    // 配置参数注入
    public static void applyResponse(ReportData data, SlotConfig param) {
        // Either argument null makes this a no-op.
        if (data != null && param != null) {


            // The parsed value is discarded; a decoded string that is not an integer throws
            // NumberFormatException out to the caller.
            Integer.parseInt(StringDecoder.decode(21));
            data.pageName = param.region;

            data.channelCode = String.valueOf(param.priority);


            // Null settings keep whatever extras the report already had.
            if (param.settings != null) {
                data.extras = param.settings;
            }
        }
    }


}
