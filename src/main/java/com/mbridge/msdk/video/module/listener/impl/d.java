/*
 * Turns player events into tracking and click reports for a campaign, after the parent listener
 * has handled the event and only while the inherited valid flag is set. The event code picks the
 * action: 110 and 109 update notice state and report tracking, 111 reports tracking, 122 calls g,
 * and 105, 106 and 113 report a click. Only 106 and 113 then pass the campaign's notice URL to the
 * click handler, after forcing one query parameter to a fixed value.
 */
package com.mbridge.msdk.video.module.listener.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.StringCipher;
import evbelor.vfito.StringJoiner3;

public class d extends CampaignVideoListener {
   public d(CampaignEx campaign, com.mbridge.msdk.videocommon.download.VideoDownloadTask cacheManager, com.mbridge.msdk.videocommon.entity.UnitConfig config, String placementId, String unitId, com.mbridge.msdk.video.module.listener.a_2 listener, int closeTime, boolean addCloseView) {
      super(campaign, cacheManager, config, placementId, unitId, listener, closeTime, addCloseView);
   }

   @Override
   public void a(int event, Object obj) {
      super.a(event, obj);
      if (this.valid) {
         try {
            // For dynamic template code 5, obj's text selects the campaign; a null obj throws
            // here, and the empty catch lets handling go on.
            if (this.campaign != null && this.campaign.getDynamicTempCode() == 5) {
               this.selectCampaign(obj.toString());
            }
         } catch (Exception e) {
         }

         // Nothing in this method sets this to true, so the click handler always receives false.
         boolean playTimeOver = false;
         // 110 passes 1 and 109 passes 2 to both the notice state and the trackers. 111 passes 1 to the trackers only.
         if (event == 110) {
            this.updateNoticeUrl(1);
         } else if (event == 109) {
            this.updateNoticeUrl(2);
         }

         String noticeUrl;
         if (event == 110) {
            this.reportTracking(1);
         } else if (event == 109) {
            this.reportTracking(2);
         } else if (event == 111) {
            this.reportTracking(1);
         } else if (event == 122) {
            this.g();
         } else if (event == 105 || event == 106 || event == 113) {
            // Every one of the three click events is reported here; 105 stops after this.
            com.mbridge.msdk.video.module.report.TrackingReporter.reportClick(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign);
            String key;
            String value;
            if (event != 105) {
               noticeUrl = this.campaign.getNoticeUrl();
               // An empty or null notice URL is passed on unchanged.
               if (!TextUtils.isEmpty(noticeUrl)) {
                  // Give the query parameter a fixed value, appending it when the URL lacks it
                  if (!noticeUrl.contains(com.mbridge.msdk.foundation.same.a_2.m)) {
                     key = StringDecoder.decode(23339);
                     value = com.mbridge.msdk.foundation.same.a_2.m;
                     // Here value holds the parameter name and key holds the fixed string, so
                     // after the separator the helper adds the name and then the fixed value.
                     noticeUrl = LogBuilder2.concat(noticeUrl, StringDecoder.decode(4383));
                     noticeUrl = StringCipher.concat(noticeUrl, value, key);
                  } else {
                     // When the name is already present, the text made of name, separator and
                     // current value is replaced by the name followed by the fixed string.
                     Uri noticeUri = Uri.parse(noticeUrl);
                     key = com.mbridge.msdk.foundation.same.a_2.m;
                     value = noticeUri.getQueryParameter(key);
                     noticeUrl = noticeUrl.replace(StringJoiner3.joinStrings(new StringBuilder(), key, StringDecoder.decode(1124), value), com.mbridge.msdk.foundation.same.a_2.m + StringDecoder.decode(23339));
                  }
               }

               // Sends the possibly rewritten URL along with the flag true, the play-time flag and
               // retry constant o.
               com.mbridge.msdk.click.a_2.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), this.campaign, this.placementId, noticeUrl, true, playTimeOver, com.mbridge.msdk.click.retry.a_2.o);
            }
         }

      }
   }
}
