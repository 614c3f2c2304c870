/*
 * Builds one status report for a bid outcome and submits it through AdLoader2.submitStatus. It
 * copies the request's reportData, stamps the bid start time and the current time, and serializes
 * the item's bid details as a single JSON object inside a JSON array. Items with code 67, items
 * whose state is not 1 and items without an offer return before submission and produce no report.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.cache.AdLoader2;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportData;
import com.belrenor.metrics.AdDimensions;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportTask implements Runnable {

    /**
     * @param handler 拉广告的流程处理器
     * @param request 承载了所有上下文数据的请求
     * @param ad      广告
     */
    public ReportTask(final BidLoadHandler handler, final AdConfig2 request, final AdItem ad) {
        this.handler = handler;
        this.request = request;
        this.ad = ad;
    }

    public final BidLoadHandler handler;
    public final AdConfig2 request;
    public final AdItem ad;

    @Override
    public final void run() {
        ReportData reportData = request.reportData.copy();
        String tag = handler.tag;
        final JSONArray array = new JSONArray();
        AdDimensions dimensions = request.dimensions;
        if (dimensions != null) {
            // bytesIn gets the bid start recorded by BidLoadHandler and bytesOut the current time,
            // so their difference is the elapsed time; for example, 1000 and 1350 give 350.
            reportData.bytesIn = dimensions.requestTime;
        }
        reportData.bytesOut = System.currentTimeMillis();
        reportData.network = 2;

        final AdItem item = ad;
        if (item.code == 67) {
            return;
        }

        // Both checks return before submitStatus, so an item that is not in state 1 or has no
        // offer sends nothing.
        if (item.state != 1 || item.offer == null) {
            return;
        }

        try {
            final JSONObject adResJson = new JSONObject();
            int index = item.index;
            adResJson.put(SigL360.d(50748), index);
            adResJson.put(SigL360.d(2985), item.itemId);
            boolean enabled = item.offer.isSuccess;
            adResJson.put(SigL360.d(50749), enabled ? SigL360.d(21) : SigL360.d(1183));

            if (dimensions != null) {
                adResJson.put(SigL360.d(50750), dimensions.sessionKey);
                adResJson.put(SigL360.d(50752), dimensions.requestTime);
            }

            // Width, height and bid value are sent only when mode is 2; otherwise each gets the
            // same fixed string that marks an unsuccessful offer above.
            adResJson.put(SigL360.d(31865), item.mode == 2 ? String.valueOf(item.width) : SigL360.d(1183));
            adResJson.put(SigL360.d(31899), item.mode == 2 ? String.valueOf(item.height) : SigL360.d(1183));
            adResJson.put(SigL360.d(16765), item.mode == 2 ? String.valueOf(item.bidValue) : SigL360.d(1183));
            adResJson.put(SigL360.d(16443), String.valueOf(item.code));

            AdOffer offer = item.offer;
            adResJson.put(SigL360.d(16733), offer != null ? offer.tag : null);
            adResJson.put(SigL360.d(50753), 2);
            adResJson.put(SigL360.d(50754), item.errorInfo);
            adResJson.put(SigL360.d(4750), -1);
            adResJson.put(SigL360.d(31888), item.costTime);
            adResJson.put(SigL360.d(16809), item.expired);
            adResJson.put(SigL360.d(31876), offer != null ? String.valueOf(offer.requestId) : SigL360.d(1183));
            adResJson.put(SigL360.d(31877), item.lossCode);
            adResJson.put(SigL360.d(44326), item.ratio);
            adResJson.put(SigL360.d(44309), item.expireTime);
            adResJson.put(SigL360.d(50755), offer == null ? "" : null);

            // Loss and reason fields are added only when the offer's retryCount is non-zero, and
            // then they are also copied onto the report's tag and extraInfo.
            if (offer != null && offer.retryCount != 0) {
                adResJson.put(SigL360.d(24386), offer.lossReason);
                adResJson.put(SigL360.d(24385), offer.reason);
                reportData.tag = offer.reason;
                reportData.extraInfo = offer.lossReason;
            }

            adResJson.put(SigL360.d(31971), item.extras);
            adResJson.put(SigL360.d(31925), item.pageUrl);
            adResJson.put(SigL360.d(31892), reportData.userId);
            array.put(adResJson);
        } catch (Exception ignored) {

        }
        // channelCode is read from request.reportData, the object copy() was called on.
        reportData.channelCode = request.reportData.channelCode;
        reportData.itemsJson = array.toString();
        AdLoader2.getInstance(SdkCore.getInstance().appContext).submitStatus(11, reportData);
    }
}
