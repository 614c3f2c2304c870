/*
 * Static URL helpers; the three readers parse only text that URLUtil.isValidUrl accepts, and each
 * method returns a fallback instead of failing.
 */
package com.belrenor.deviceinfo2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.SigL360;

import java.net.URL;
import java.util.HashMap;

public abstract class UrlUtils {
  public static String getUrlPath(String url) {
    try {
      if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url))
        return new URL(url).getPath();
      // Empty or invalid text comes back as given; a parse exception gives "".
      return url;
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }

  public static String getQueryParam(String url, String name) {
    try {
      if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url))
        return Uri.parse(url).getQueryParameter(name);
      // An empty url, null or "", is returned as is, other invalid text gives null, and an
      // exception gives ""; for a valid url a missing parameter gives null.
      return TextUtils.isEmpty(url) ? url : null;
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }

  public static int getQueryParamCount(String url) {
    try {
      if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url))
        return Uri.parse(url).getQueryParameterNames().size();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return 0;
  }

  /**
   * Gives a scheme-relative address ("//host/...") the https scheme; an address that names its
   * scheme, and empty text, come back unchanged.
   */
  public static String ensureHttpsScheme(String url) {
    if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
      return "https:" + url;
    }
    return url;
  }

  /**
   * Returns the url unchanged when it is empty or already contains the SigL360.d(24356) string;
   * otherwise adds one fixed parameter through UrlParamBuilder.appendParams.
   */
  public static String appendDefaultParams(String url) {
    String result = url;
    HashMap<String, Object> hashMap;
    try {
      if (TextUtils.isEmpty(url))
        return result;
      if (url.contains(SigL360.d(24356)))
        return url;
      hashMap = new HashMap<String, Object>();
      hashMap.put(SigL360.d(15814), SigL360.d(1183));
    } catch (Exception exception) {
      return result;
    }
    try {
      result = UrlParamBuilder.appendParams(url, hashMap);
    } catch (Throwable throwable) {
      // the url is returned unchanged
    }
    return result;
  }
}
