/*
 * Runnable that reads the active connection and writes a code into DeviceUtils2.networkTypeCode: 0
 * for no network or an unknown type, 9 for Wi-Fi, and 2 to 5 for the mobile generation.
 * DeviceUtils2.getNetworkType queues it on a pool thread and returns the old value, so the result
 * shows up on later calls.
 */
package com.belrenor.deviceinfo2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.provider.AdIdProvider;

public final class NetworkTypeUpdater implements Runnable {
  public final Context context;

  public NetworkTypeUpdater(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      // A blocked key, a disabled or failing provider, or a null context or ConnectivityManager
      // returns without touching the cached code.
      if (SdkCore.getInstance().isBlocked(SigL360.d(2989)))
        return;
      boolean enabled;
      try {
        enabled = AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled();
      } catch (Exception exception) {
        return;
      }
      if (!enabled)
        return;
      Context context1 = this.context;
      if (context1 == null)
        return;
      ConnectivityManager connectivityManager = (ConnectivityManager) context1.getSystemService(SigL360.d(497));
      if (connectivityManager == null)
        return;
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null) {
        DeviceUtils2.networkTypeCode = 0;
        return;
      }
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        DeviceUtils2.networkTypeCode = 9;
        return;
      }
      TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(SigL360.d(495));
      if (telephonyManager == null) {
        DeviceUtils2.networkTypeCode = 0;
        return;
      }
      int i;
      // maps the telephony network type to a generation code
      switch (telephonyManager.getNetworkType()) {
        // Values are TelephonyManager constants: GPRS, EDGE, CDMA, 1xRTT and iDEN give 2; LTE (13)
        // gives 4; UMTS, EVDO, the HSPA types and eHRPD give 3; NR (20) gives 5.
        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
          i = 2;
          break;
        case 13:
          i = 4;
          break;
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
          i = 3;
          break;
        case 20:
          i = 5;
          break;
        default:
          i = 0;
          break;
      }
      DeviceUtils2.networkTypeCode = i;
    } catch (Throwable throwable) {
      throwable.getMessage();
      DeviceUtils2.networkTypeCode = 0;
    }
  }
}
