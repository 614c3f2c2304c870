/*
 * Builds JSON status replies and passes them, Base64-encoded, to TemplateInvoker.evaluateAlternate
 * together with the caller's target object. validateAndReport checks a params object for two
 * required string fields and reports status 0 or 1 through sendResult. sendResult catches every
 * Throwable, so neither method throws to its caller.
 */
package com.belrenor.jsbridge;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.jsbridge2.TemplateInvoker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsResultHelper {
   /**
    * The code and message go under two fixed keys. getBytes uses the platform default charset, and
    * NO_WRAP keeps line breaks out of the Base64.
    */
   public static void sendResult(int code, Object object, String message) {
      try {
         JSONObject result = new JSONObject();
         result.put(StringDecoder.decode(395), code);
         result.put(StringDecoder.decode(710), message);
         String json = result.toString();
         String enc = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
         TemplateInvoker.evaluateAlternate(object, enc);
      } catch (JSONException jSONException) {
         jSONException.getMessage();
      } catch (Throwable e) {
         e.getMessage();
      }
   }

   public static void validateAndReport(Object object, JSONObject params) {
      try {
         String json = params.toString();

         if (TextUtils.isEmpty(json)) {
            sendResult(1, object, StringDecoder.decode(3046));
            return;
         }

         String kind = params.optString(StringDecoder.decode(3040));
         String reference = params.optString(StringDecoder.decode(53));

         // Both fields are required. optString returns an empty string for a missing key, so a
         // missing key and an empty value both get a status-1 reply.
         if (TextUtils.isEmpty(kind) || TextUtils.isEmpty(reference)) {
            sendResult(1, object, StringDecoder.decode(3045));
            return;
         }

         params.optJSONArray(StringDecoder.decode(3041));
         JSONObject extra = params.optJSONObject(StringDecoder.decode(1335));
         if (extra != null) {
            String extraStr = extra.toString();
            if (!TextUtils.isEmpty(extraStr)) {
               extra.optInt(StringDecoder.decode(185), 0);
            }
         }

         // Success is reported before the kind comparisons below, so their outcome does not change
         // the reply.
         sendResult(0, object, StringDecoder.decode(3042));

         if (!kind.equalsIgnoreCase(StringDecoder.decode(3043))) {
            kind.equalsIgnoreCase(StringDecoder.decode(3044));
         }
      } catch (Exception e) {
         e.getMessage();
         sendResult(1, object, e.getMessage());
      } catch (Throwable e) {
         e.getMessage();
         sendResult(1, object, e.getMessage());
      }
   }
}
