package com.belrenor.deviceinfo2;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewportJson {
  /**
   * Builds a status/message JSON carrying the mode and a rectangle.
   */
  public static String buildViewport(int mode, int x, int y, int width, int height) {
    String str1 = SigL360.d(710);
    String str2 = SigL360.d(395);
    JSONObject json = new JSONObject();
    try {
      try {
        // The success status is written first, so it stays even if later puts fail.
        json.put(str2, 0);
        json.put(str1, SigL360.d(50959));
        JSONObject json1 = new JSONObject();
        String str3 = SigL360.d(49744);
        json1.put(str3, mode);
        JSONObject json2 = new JSONObject();
        str3 = SigL360.d(315);
        json2.put(str3, x);
        str3 = SigL360.d(317);
        json2.put(str3, y);
        str3 = SigL360.d(316);
        json2.put(str3, width);
        str3 = SigL360.d(318);
        json2.put(str3, height);
        str3 = SigL360.d(49745);
        json1.put(str3, json2);
        str3 = SigL360.d(184);
        json.put(str3, json1);
      } catch (Exception exception) {
        exception.getMessage();
      }
    } catch (Throwable throwable) {
      throwable.getMessage();
      try {
        json.put(str2, 1);
        json.put(str1, SigL360.d(49746));
      } catch (JSONException jsonException) {
        jsonException.getMessage();
      }
    }
    return json.toString();
  }
}
