/*
 * Builds tracking URLs and sends them through JsBridge.dispatch. buildQueryUrl URL-encodes a
 * writer's parameters and appends them to a host. trackEvent fills a request with report and
 * campaign fields and sends it. reportProgress sends the campaign's progress URLs once playback
 * passes each threshold and removes the ones it sent. sendMappedEvent sends and removes every map
 * entry whose key matches a media event.
 */
package com.belrenor.tracking2;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;
import com.belrenor.network2.JsBridge;
import com.belrenor.network2.UrlHelper;
import com.belrenor.reward.ReportData;
import com.belrenor.reporting.TrackingRequest;
import com.belrenor.request.RequestBodyWriter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 事件上报工具类
 */
public abstract class TrackingUtils {

    /**
     * A raw, statically shared map. sendMappedEvent takes its own map parameter of the same name
     * instead of reading this field.
     */
    public static final HashMap pendingEvents = new HashMap();

    /**
     * Returns an empty string when the writer's parameters produce no query. Otherwise it makes
     * sure the host ends with one of two decoded separators and appends the query through
     * UrlHelper.appendParam.
     */
    public static String buildQueryUrl(String originHost, RequestBodyWriter bodyWriter) {
        String enc = StringDecoder.decode(251);
        StringBuilder qb = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> es = bodyWriter.params.entrySet();
            for (Map.Entry<String, String> en : es) {
                // '&' goes between pairs, never before the first one.
                if (qb.length() > 0) qb.append('&');
                qb.append(URLEncoder.encode(en.getKey(), enc)).append(StringDecoder.decode(1124)).append(URLEncoder.encode(en.getValue(), enc));
            }
        } catch (Exception e) {
            // An encoding failure stops the loop, and the pairs appended so far are still used.
            e.printStackTrace();
        }
        String queryString = qb.toString().trim();
        String adTrackUrl = "";
        if (!TextUtils.isEmpty(queryString)) {
            StringBuilder urlBuilder = new StringBuilder(originHost);
            String paramUrl = StringDecoder.decode(532);
            String paramUrl2 = StringDecoder.decode(4383);
            // Nothing is added when the host already ends with either separator. Otherwise the
            // first is added if the host does not contain it anywhere, and the second if it does.
            if (!originHost.endsWith(paramUrl) && !originHost.endsWith(paramUrl2)) {
                if (!originHost.contains(paramUrl)) {
                    urlBuilder.append(paramUrl);
                } else {
                    urlBuilder.append(paramUrl2);
                }
            }
            adTrackUrl = UrlHelper.appendParam(urlBuilder.toString(), queryString);
        }
        return adTrackUrl;
    }

    /**
     * 发送进度视频打点
     */
    public static void reportProgress(Context context, Campaign3 campaign, int time, int videolength, int extra) {
        // A zero length would divide by zero in the percentage calculation below.
        if (videolength == 0) return;
        if (context == null) return;
        if (campaign == null) return;
        try {
            List<Map<Integer, String>> rewardOvPlayMap = campaign.targeting.progressUrls;
            // Integer percentage of playback. For example, time 4 of length 10 gives (4+1)*100/10
            // = 50.
            int percentage = (time + 1) * 100 / videolength;
            if (rewardOvPlayMap == null) {
                return;
            }
            for (int imap = 0; imap < rewardOvPlayMap.size(); imap++) {
                Map<Integer, String> map = rewardOvPlayMap.get(imap);
                // 对 map 进行操作
                if (map != null && map.size() > 0) {
                    Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, String> entry = it.next();
                        Integer key = entry.getKey();
                        String url = entry.getValue();
                        // Both branches append statusCode and extra; only the leading decoded
                        // piece depends on whether layoutMode is 1.
                        if (campaign.layoutMode == 1) {
                            url = url + StringDecoder.decode(6426) + campaign.statusCode + StringDecoder.decode(6425) + extra;
                        } else {
                            url = url + StringDecoder.decode(6427) + campaign.statusCode + StringDecoder.decode(6425) + extra;
                        }
                        // The key is a percentage threshold. A key of 25 is sent once the
                        // percentage reaches 25.
                        if (key <= percentage) {
                            if (!TextUtils.isEmpty(url)) {
                                JsBridge.dispatch(context, campaign, campaign.appName, new String[]{url}, true);
                                //上报完后清除
                                it.remove();
                                // After a send, the whole map is removed from the list. The
                                // decrement then makes the loop's increment land on the map that
                                // shifted into this index.
                                rewardOvPlayMap.remove(imap);
                                imap--;
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns without sending when campaign or reportData is null. userCustomData is
     * Base64-encoded and impressionData is added only when non-empty. Any throwable is swallowed.
     */
    public static void trackEvent(Campaign3 campaign, ReportData reportData, String adActionType, String userCustomData, String impressionData) {
        if (campaign == null) return;
        if (reportData == null) return;
        try {
            TrackingRequest base = new TrackingRequest(SdkCore.getInstance().appContext);
            RequestBodyWriter bodyWriter = new RequestBodyWriter();
            bodyWriter.put(StringDecoder.decode(6168), Base64Encoder.encode(userCustomData));
            bodyWriter.put(StringDecoder.decode(43466), StringDecoder.decode(21));
            bodyWriter.put(StringDecoder.decode(13724), reportData.name);
            bodyWriter.put(StringDecoder.decode(13725), "" + reportData.code);
            bodyWriter.put(StringDecoder.decode(2985), adActionType);
            bodyWriter.put(StringDecoder.decode(42755), campaign.getSecondaryQuery());
            if (!TextUtils.isEmpty(impressionData)) {
                bodyWriter.put(StringDecoder.decode(13728), impressionData);
            }
            // Common parameters are added to the same writer before the URL is built, so they end
            // up in the query.
            base.fillParams(bodyWriter);
            // The target is the campaign's origin host followed by a decoded path.
            String queryString = buildQueryUrl(campaign.getOriginHost() + StringDecoder.decode(43467), bodyWriter);
            JsBridge.dispatch(SdkCore.getInstance().appContext, campaign, campaign.appName, queryString, false);
        } catch (Throwable e) {
            e.getMessage();
        }

    }

    /**
     * Sends each entry whose Integer key equals mediaEvent and whose URL is non-empty, then
     * removes it so it is not sent twice. A null campaign or an empty map sends nothing, and a key
     * or value of the wrong type throws inside the try and is only printed.
     */
    public static void sendMappedEvent(Campaign3 campaign, HashMap pendingEvents, String unitId, int mediaEvent) {
        try {
            if (campaign != null) {
                if ((pendingEvents != null) && (pendingEvents.size() > 0)) {
                    Iterator<Map.Entry> iterator = pendingEvents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = iterator.next();
                        Integer key = (Integer) entry.getKey();
                        String url = (String) entry.getValue();
                        if ((mediaEvent == key.intValue()) && !TextUtils.isEmpty(url)) {
                            JsBridge.dispatch(SdkCore.getInstance().appContext, campaign, unitId, url, false);
                            // Removing through the iterator lets the loop continue over the same
                            // map without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
