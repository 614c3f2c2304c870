/*
 * Sets request headers on an HttpURLConnection, including one whose value comes from a system
 * property, escaped once and then cached in a static field.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.text.TextUtils;

import java.net.HttpURLConnection;

public final class HeaderUtils {

  public static String cachedHeaderValue = "";
  public static void applyHeaders(HttpURLConnection conn) {
      conn.setRequestProperty(decode(705), "");
      conn.setRequestProperty(decode(2896), "");
      String value = cachedHeaderValue;
      // A non-empty cache is reused without rereading the property; an empty property leaves the
      // cache empty, so the property is read again on the next call.
      if (!TextUtils.isEmpty(value) || TextUtils.isEmpty(value = System.getProperty(decode(2897)))) {
        cachedHeaderValue = value;
      } else {
        // Characters outside printable ASCII are replaced by a formatted code
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = value.length(); i < length; i++) {
          char c = value.charAt(i);
          if (c <= '\u001f' || c >= '\u007f') {
            sb.append(String.format(decode(2898), (int) c));
          } else {
            sb.append(c);
          }
        }
        cachedHeaderValue = sb.toString();
      }
      conn.setRequestProperty(decode(2899), cachedHeaderValue);
  }

}
