/*
 * Image-load callback that shows a loaded bitmap in the held view, or records a failed load. On
 * failure it writes a report row describing the campaign's image to the database and then logs the
 * error. The row is written on the default thread pool when d's e() returns true, and inline on
 * the caller's thread otherwise. The one-argument constructor leaves the campaign null, so
 * failures from those instances log a message instead of writing a row.
 */
package com.mbridge.msdk.video.module.listener.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import evbelor.vfito.ErrorLogger2;

public class e implements com.mbridge.msdk.foundation.same.image.ImageLoadListener {
   /**
    * May be null, in which case a successful load changes nothing.
    */
   protected ImageView a;
   private CampaignEx b;
   private String c_3;

   public e(ImageView imageView2) {
      this.a = imageView2;
   }

   public e(ImageView imageView2, CampaignEx campaignEx, String unitID) {
      this.a = imageView2;
      this.b = campaignEx;
      this.c_3 = unitID;
   }

   @Override
   public void onFailedLoad(final String errorMessage, String url) {
      Runnable task = new Runnable() {
         @Override
         public void run() {
            try {
               com.mbridge.msdk.foundation.db.n dao = com.mbridge.msdk.foundation.db.n.a(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
               // The database helper is fetched before this check, so it is created even when no
               // row is written.
               if(e.this.b == null) {
                  LogUtil2.d(StringDecoder.decode(23340), StringDecoder.decode(23341));
                  return;
               }

               com.mbridge.msdk.foundation.entity.n report = new com.mbridge.msdk.foundation.entity.n();
               report.j(StringDecoder.decode(23342));
               report.c(DeviceUtils2.getConnectionType(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
               report.b(e.this.b.getId());
               report.i(e.this.b.getImageUrl());
               report.n(e.this.b.getRequestId());
               report.o(e.this.b.getRequestIdNotice());
               report.u(e.this.c_3);
               report.m(errorMessage);

               // Any exception while building or inserting the row is printed and dropped.
               dao.a(report);
            } catch (Exception exception) {
               exception.printStackTrace();
            }

         }
      };
      if(com.mbridge.msdk.foundation.controller.d.a().e()) {
         com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(task);
      } else {
         task.run();
      }

      // With the pool, this log can run before the row is inserted.
      ErrorLogger2.log(StringDecoder.decode(23343), errorMessage, StringDecoder.decode(23340));
   }

   @Override
   public void onSuccessLoad(Bitmap bitmap, String url) {
      try {
         // A null bitmap is logged and the view keeps its current image.
         if(bitmap == null) {
            LogUtil2.e(StringDecoder.decode(23340), StringDecoder.decode(23344));
            return;
         }

         // A null view or a recycled bitmap leaves the view untouched, because a recycled bitmap
         // can't be drawn.
         if(this.a != null && !bitmap.isRecycled()) {
            this.a.setImageBitmap(bitmap);
            this.a.setVisibility(View.VISIBLE);
            return;
         }

      } catch (Throwable throwable) {
         // Throwables are printed only when the debug flag is set.
         if(MBridgeConstans.DEBUG) {
            throwable.printStackTrace();
         }

         return;
      }
   }
}
