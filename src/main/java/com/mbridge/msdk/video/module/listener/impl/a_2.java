/*
 * Handles event 106 by opening the campaign's click URL from the held activity through a
 * view-style intent, then finishing that activity. The parent f logs every event first, including
 * ones this class ignores. The static helper logs, passes the intent to an ad-click detection call
 * and then starts it.
 */
package com.mbridge.msdk.video.module.listener.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class a_2 extends f {
   private Activity a;
   private CampaignEx b_3;

   public a_2(Activity activity, CampaignEx campaign) {
      this.a = activity;
      this.b_3 = campaign;
   }

   @Override
   public void a(int event, Object obj) {
    // Decoded once and passed as both extra arguments when the click URL is built.
    String clickParam = StringDecoder.decode(23324);

      super.a(event, obj);

      // Needs both the activity and the campaign; without either, the event gets only the parent's
      // logging.
      if (event == 106 && this.a != null && this.b_3 != null) {
         try {
            Intent intent = new Intent();

            intent.setAction(StringDecoder.decode(228));

            // An empty result starts nothing, but the activity is still finished below.
            String url = com.mbridge.msdk.click.c.a(this.b_3.getClickURL(), clickParam, clickParam);

            if (!TextUtils.isEmpty(url)) {

               intent.setData(Uri.parse(url));
               safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this.a,intent

               );
            }
         } catch (Throwable throwable) {
            // Any failure while building or launching the intent is logged and swallowed, so the
            // finish call still runs.
            LogUtil2.e(StringDecoder.decode(15937), throwable.getMessage(), throwable);
         }

         // Runs after success, an empty URL or a caught failure alike.
         this.a.finish();
      }

   }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d(StringDecoder.decode(8237));
        // A null intent returns before both the detection call and the start.
        if (intent == null)
            return;

        BrandSafetyUtils.detectAdClick(intent,StringDecoder.decode(2963));
        activity.startActivity(intent);
    }
}
