/*
 * Sends a tracking metric for campaigns flagged as third-party offers. The return value tells the
 * caller whether the campaign's fac value is nonzero. reportTpOffer filters the campaign, and
 * sendTpReport builds a JSON object from the campaign, the connection type and the URL, then hands
 * it to MetricsManager.
 */
package com.mbridge.msdk.click.utils;

import android.content.Context;
import android.webkit.URLUtil;

import com.SigL360;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.FileUtils2;
import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.io.File;

import org.json.JSONObject;

public class TpOfferReporter {

    /**
     * Passed through as the type field. Type 3 sets the extra field to 2, and any other type sets
     * it to 1.
     */
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;

    public static int reportDelayMs = 1500;

    public static boolean reportTpOffer(CampaignEx campaignEx, String url, int type) {
        boolean result = false;
        // Only campaigns with getTpOffer() equal to 1 are reported. The report is sent even when
        // fac is 0, but the method returns true only for a nonzero fac.
        if (campaignEx != null && campaignEx.getTpOffer() == 1) {
            if (campaignEx.getFac() != 0) {
                result = true;
            }
            sendTpReport(campaignEx, url, type);
        }
        return result;
    }

    private static void sendTpReport(CampaignEx campaignEx, String url, int type) {
        try {
            String reportUrl = url;
            Context context = SdkController.getInstance().getContext();
            // Without an SDK context nothing is sent.
            if (context != null) {
                if (campaignEx != null) {
                    // For a file URL, three SigL360 strings are removed to form a local path. If
                    // that file exists, its text replaces the URL in the report; otherwise the
                    // original URL is sent.
                    if (URLUtil.isFileUrl(url)) {
                        String pathFilter = url;
                        pathFilter = pathFilter.replace(SigL360.d(16871), "");
                        pathFilter = pathFilter.replace(SigL360.d(16887), "");
                        pathFilter = pathFilter.replace(SigL360.d(89), "");
                        File file = new File(pathFilter);
                        if (file.exists()) {
                            reportUrl = FileUtils2.readString(file);
                        }
                    }
                    JSONObject data = new JSONObject();
                    data.put(SigL360.d(1212), SigL360.d(101107));
                    data.put(SigL360.d(185), type);
                    data.put(SigL360.d(513), reportUrl);
                    data.put(SigL360.d(2989), DeviceUtils2.getConnectionType(context));
                    data.put(SigL360.d(2985), campaignEx.getCampaignUnitId());
                    data.put(SigL360.d(2982), campaignEx.getRequestId());
                    data.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
                    data.put(SigL360.d(2984), campaignEx.getId());
                    if (campaignEx.isBidCampaign()) {
                        // The bid field is present only for bid campaigns and is absent otherwise.
                        data.put(SigL360.d(2986), 1);
                    }
                    data.put(SigL360.d(34542), type == 3 ? 2 : 1);
                    data.put(SigL360.d(57679), campaignEx.getFac());
                    MetricsManager.getInstance().reportTrack(data);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including JSON errors, is logged and swallowed, so callers never see an
            // exception.
            SdkLogger.error(SigL360.d(101108), throwable.getMessage());
        }
    }
}
