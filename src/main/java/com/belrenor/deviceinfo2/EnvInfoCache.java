/*
 * Builds once per process a small JSON string from two values of com.belrenor.device2.DeviceUtils2
 * and keeps it in cachedInfo, which DeviceInfo2 reads through getCachedInfo. initWebEnv separately
 * creates a WebEnvCheckEntry and calls one of its methods by reflection with the given context.
 */
package com.belrenor.deviceinfo2;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.webEnvCheck.WebEnvCheckEntry;

import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class EnvInfoCache {
  public static String cachedInfo = "";

  public static boolean infoLoaded;

  public static String getCachedInfo() {
    // built only once, even if building fails
    if (TextUtils.isEmpty(cachedInfo) && !infoLoaded)
      try {
        JSONObject json = new JSONObject();
        int i = com.belrenor.device2.DeviceUtils2.getGlobalSettingFlag(SdkCore.getInstance().appContext);
        int k = 1;
        // A global-setting flag of 2 is sent as 0, any other value as 1.
        if (i == 2)
          k = 0;
        i = k;
        String str = com.belrenor.device2.DeviceUtils2.getSecureSettingId();
        json.put(SigL360.d(2512), i);
        json.put(SigL360.d(49411), str);
        str = json.toString();
        boolean empty = TextUtils.isEmpty(str);
        if (!empty) {
          cachedInfo = str;
          Base64Encoder.encode(cachedInfo);
        }
      } catch (Throwable throwable) {
      } finally {
        infoLoaded = true;
      }
    String str = cachedInfo;
    return str;
  }

  public static void initWebEnv(Context context) {
    if (context == null)
      return;

    try {
      Class<?> WebEnvCheckEntryClass = WebEnvCheckEntry.class;
      Object obj = WebEnvCheckEntryClass.newInstance();

      // getMethod finds only public methods; a missing method, or a failure inside the call, lands
      // in the catch and is printed.
      Method method = WebEnvCheckEntryClass.getMethod(SigL360.d(1391), new Class[]{ Context.class });

      method.invoke(obj, new Object[]{ context });
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
}
