/*
 * Serialises a viewport into a JSON string: a status of 0, a message, and a nested object holding
 * the mode and a rectangle of x, y, width and height.
 */
package com.belrenor.deviceinfo2;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewportJson {
  public static String buildViewport(int mode, int x, int y, int width, int height) {
    String messageKey = SigL360.d(710);
    String statusKey = SigL360.d(395);
    JSONObject json = new JSONObject();
    try {
      // An Exception here is swallowed, leaving status 0 with whatever keys were added. Only a
      // non-Exception Throwable reaches the outer handler, which sets status to 1 and the message
      // to the SigL360.d(49746) string.
      try {
        json.put(statusKey, 0);
        json.put(messageKey, SigL360.d(50959));
        JSONObject viewport = new JSONObject();
        String key = SigL360.d(49744);
        viewport.put(key, mode);
        JSONObject rect = new JSONObject();
        key = SigL360.d(315);
        rect.put(key, x);
        key = SigL360.d(317);
        rect.put(key, y);
        key = SigL360.d(316);
        rect.put(key, width);
        key = SigL360.d(318);
        rect.put(key, height);
        key = SigL360.d(49745);
        viewport.put(key, rect);
        key = SigL360.d(184);
        json.put(key, viewport);
      } catch (Exception exception) {
        exception.getMessage();
      }
    } catch (Throwable throwable) {
      throwable.getMessage();
      try {
        json.put(statusKey, 1);
        json.put(messageKey, SigL360.d(49746));
      } catch (JSONException jsonException) {
        jsonException.getMessage();
      }
    }
    return json.toString();
  }
}
