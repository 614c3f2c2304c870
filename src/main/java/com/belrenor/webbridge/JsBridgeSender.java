/*
 * Holds one string value that callers can read, clear or replace with compare-and-set style calls.
 * Replies go through TemplateInvoker.evaluateAlternate as Base64 JSON with a status code, a
 * message and a data object, where 0 means success and 1 means error. clearValue and replaceValue
 * change value only when the expected string matches the current one; otherwise they put the
 * current value in the error data.
 */
package com.belrenor.webbridge;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge2.TemplateInvoker;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridgeSender {
   public String value;

   /**
    * Exceptions are swallowed with no further fallback, so a failure here sends nothing.
    */
   public static void sendErrorWithData(Object obj, String errorMessage, JSONObject data) {
      try {
         JSONObject result = new JSONObject();
         int statusCode = 1;
         result.put(StringDecoder.decode(395), statusCode);
         result.put(StringDecoder.decode(710), errorMessage);
         result.put(StringDecoder.decode(184), data);
         String json = result.toString();
         String base64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
         TemplateInvoker.evaluateAlternate(obj, base64);
      } catch (Exception e) {
         e.getMessage();
      }
   }

   /**
    * If building or sending fails, an error reply with an empty data object is sent in its place.
    */
   public static void sendSuccess(Object obj, JSONObject data) {
      try {
         JSONObject result = new JSONObject();
         result.put(StringDecoder.decode(395), 0);
         result.put(StringDecoder.decode(710), "");
         result.put(StringDecoder.decode(184), data);
         String json = result.toString();
         String base64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
         TemplateInvoker.evaluateAlternate(obj, base64);
      } catch (Exception e) {
         String msg = e.getMessage();
         sendErrorWithData(obj, msg, new JSONObject());
         e.getMessage();
      }
   }

   public final void sendValue(Object obj) {
      try {
         JSONObject data = new JSONObject();
         data.put(StringDecoder.decode(13685), this.value);
         sendSuccess(obj, data);
      } catch (JSONException e) {
         sendErrorWithData(obj, e.getMessage(), new JSONObject());
      }
   }

   public final void clearValue(Object obj, WindVaneWebView webView, String expected) {
      // Clearing needs a non-empty current value equal to expected, so an empty value is never
      // cleared even when expected is empty.
      if (!TextUtils.isEmpty(this.value) && this.value.equals(expected)) {
         this.value = "";
         if (webView != null) {
            // webView is only null-checked here; the call passes obj, not the view.
            TemplateInvoker.evaluateTemplateWithArg(obj, StringDecoder.decode(71481), "");
         }

         sendSuccess(obj, new JSONObject());
      } else {
         try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(71482), this.value);
            sendErrorWithData(obj, StringDecoder.decode(71483), data);
         } catch (JSONException jSonExcepton) {
            jSonExcepton.printStackTrace();
         }
      }
   }

   public final void replaceValue(Object obj, WindVaneWebView webView, String expected, String replacement) {
      // Succeeds when the current value is non-empty and equals expected, or when both are empty.
      // For example, value "" with a null expected passes, because TextUtils.isEmpty(null) is
      // true, while value "a" with an empty expected fails.
      if (!TextUtils.isEmpty(this.value) && this.value.equals(expected) || TextUtils.isEmpty(this.value) && TextUtils.isEmpty(expected)) {
         this.value = replacement;
         if (!TextUtils.isEmpty(replacement)) {
            try {
               // replacement is parsed only as a check; a parse failure is printed, but the value
               // is still stored and success is still sent.
               JSONObject parsed = new JSONObject(replacement);
               parsed.optString(StringDecoder.decode(5030));
            } catch (JSONException jSonException) {
               jSonException.printStackTrace();
            }
         }

         sendSuccess(obj, new JSONObject());
      } else {
         String previous = this.value;
         String msg = StringDecoder.decode(71484);
         // With a null webView a mismatch sends no reply at all.
         if (webView != null) {
            try {
               JSONObject data = new JSONObject();
               data.put(StringDecoder.decode(71482), previous);
               sendErrorWithData(obj, msg, data);
            } catch (JSONException jSONException) {
               jSONException.printStackTrace();
            }
         }
      }
   }
}
