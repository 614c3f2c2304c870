/*
 * Handles the submit tap by turning the dialog's selected tag and comment into a ReportRecord,
 * filling it from the ad data and request info, and dispatching it through EventLogger. It then
 * schedules the dialog's dismissal. The report is sent only when both adItem and adMeta are
 * present, but the dismissal is scheduled in every case.
 */
package com.belrenor.feedback;

import android.text.TextUtils;
import android.view.View;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.notice.MessageItem;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.manager.Tracker;

import org.json.JSONArray;

public final class SubmitClickListener implements View.OnClickListener {
   public final FeedbackDialog dialog;

   public SubmitClickListener(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BaseAdData adItem = this.dialog.adItem;
      AdRequestInfo adMeta = this.dialog.adMeta;
      // With no tag chosen, a fixed reason string is used, so a comment-only submission still
      // carries a reason.
      String reason = TextUtils.isEmpty(this.dialog.selectedTag) ? SigL360.decode(1183) : this.dialog.selectedTag;
      String comment = this.dialog.commentInput.getText().toString();
      if (adItem != null && adMeta != null) {
         ReportRecord record = new ReportRecord(String.valueOf(adMeta.platformType), String.valueOf(adMeta.adType));
         record.appKey = SigL360.decode(16911);
         record.fillFromData(adMeta);
         record.adNetworkCode = String.valueOf(adMeta.adType);
         record.slotId = adMeta.slotId;
         // For any BaseAdData that is neither subclass, platform keeps whatever value it had after
         // fillFromData.
         if (adItem instanceof MessageItem) {
            record.platform = SigL360.decode(21);
         } else if (adItem instanceof AdData) {
            record.platform = SigL360.decode(1843);
         }

         // The reason and the comment travel in the adId and caption fields.
         record.adId = reason;
         record.caption = comment;
         record.clickUrl = adItem.clickUrl;
         record.networkInfo = adItem.networkInfo;
         record.connectionType = adItem.connectionType;
         record.batteryLevel = adItem.batteryLevel;
         record.screenWidth = adItem.screenWidth;
         record.screenHeight = adItem.screenHeight;
         record.version = adItem.version;
         record.label = adItem.label;

         try {
            if (adItem instanceof AdData) {
               StringBuilder builder = new StringBuilder();
               String idListJson = ((AdData)adItem).idListJson;
               if (!TextUtils.isEmpty(idListJson)) {
                  JSONArray array = new JSONArray(idListJson);
                  int length = array.length();

                  // Each id is followed by a separator and then the final character is removed;
                  // for ids a and b the builder holds a, separator, b, separator before that trim.
                  // Invalid JSON is caught and the record is still sent, without deviceId.
                  for(int index = 0; index < length; ++index) {
                     builder.append(array.optString(index));
                     builder.append(SigL360.decode(587));
                  }

                  // Drop the trailing separator
                  if (builder.length() > 1) {
                     builder.deleteCharAt(builder.length() - 1);
                  }

                  record.deviceId = builder.toString();
               }
            }
         } catch (Throwable ignored) {
         }

         EventLogger.dispatchEvent(record);
      }

      Tracker tracker = this.dialog.tracker;

      // Dismissal runs through TaskExecutor after a delay of 30 instead of immediately.
      TaskExecutor.getInstance().schedule(30L, new DismissRunnable(this.dialog));
   }
}
