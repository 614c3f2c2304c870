/*
 * Each method fills a JSONObject under fixed keys, encodes status flags as 1 or 0, and reports the
 * object under its own event name. Exceptions, including the checked JSONException from put, are
 * rethrown unchecked through sneakyThrow rather than swallowed. reportExposure also sends
 * successful, non-degraded exposures on the realtime channel.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import kotlin.jvm.JvmStatic;

import org.json.JSONObject;

/**
 * Builds event payloads as JSONObject and hands them to Placement2.reporter, which must be a
 * BaseEventReporter.
 */
public final class EventReporter {

  public static final EventReporter INSTANCE = new EventReporter();

  @JvmStatic
  public static final void logEvent(
          boolean success,
          String message,
          Long timestamp,
          String detail1,
          String detail2,
          String detail3,
          String detail4) {
    try {
      JSONObject jsonObject = new JSONObject();
      // Optional fields are written only when their argument is non-null, so an absent value
      // leaves its key out entirely.
      jsonObject.put(decode(412), success ? 1 : 0);
      if (message != null)
        jsonObject.put(decode(2820), message);
      if (timestamp != null)
        jsonObject.put(decode(730), timestamp.longValue());
      if (detail4 != null)
        jsonObject.put(decode(2546), detail4);
      if (detail2 != null)
        jsonObject.put(decode(97), detail2);
      if (detail1 != null)
        jsonObject.put(decode(2886), detail1);
      if (detail3 != null)
        jsonObject.put(decode(2887), detail3);

      ((BaseEventReporter) Placement2.reporter).reportJson(decode(2888), jsonObject);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  public final void reportResult(
          String event,
          Long time,
          String idOrName,
          String errorDetail) {
    try {
      JSONObject data = new JSONObject();
      data.put(decode(2820), event);
      data.put(decode(730), time);
      data.put(decode(97), idOrName);

      // TextUtils.isEmpty treats null and "" alike, and either one gives status 1 with no error
      // key; "timeout" gives status 0 plus that text.
      if (TextUtils.isEmpty(errorDetail)) {
        data.put(decode(412), 1);
      } else {
        data.put(decode(412), 0);
        data.put(decode(2546), errorDetail);
      }

      send(decode(2889), data);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }


  public final void reportAction(
          String event,
          Long time,
          String actionType,
          boolean success,
          String errorMsg) {
    try {
      JSONObject data = new JSONObject();
      data.put(decode(2820), event);
      data.put(decode(412), success ? 1 : 0);
      // JSONObject.put with a null value removes the key, so a null errorMsg or actionType is
      // simply left out.
      data.put(decode(2546), errorMsg);
      data.put(decode(2890), actionType);
      data.put(decode(730), time);

      send(decode(2891), data);

    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }


  public final void reportExposure(
          String event,
          Long time,
          boolean success,
          boolean degraded,
          String errorMsg) {
    try {
      JSONObject data = new JSONObject();
      data.put(decode(2820), event);
      data.put(decode(412), success ? 1 : 0);
      data.put(decode(2892), degraded ? 1 : 0);
      data.put(decode(2546), errorMsg);
      data.put(decode(730), time);

      // The name is null when ServiceManager has no AdService, and the key is then left out of the
      // payload.
      AdService service = ServiceManager.get(AdService.class);
      String adServiceId = service != null
              ? service.getName()
              : null;

      data.put(decode(2886), adServiceId);

      send(decode(2893), data);
      // The same data object that was just reported is sent again on the realtime channel, but
      // only on success without degradation.
      if (success && !degraded) {
        ((BaseEventReporter) Placement2.reporter).reportRealtimeJson(decode(2894), data);
      }

    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }


  public final void send(String eventName, JSONObject json) {
    ((BaseEventReporter) Placement2.reporter).reportJson(eventName, json);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, propagates
    // unchanged; the RuntimeException return type only lets callers write throw sneakyThrow(th) to
    // end the branch.
    throw (T) thrown;
  }

}
