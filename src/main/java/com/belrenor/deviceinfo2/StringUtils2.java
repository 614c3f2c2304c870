/*
 * Blank tests that also treat the exact, untrimmed SigL360.d(2143) string as blank; isNotBlank is
 * the exact negation of isBlank.
 */
package com.belrenor.deviceinfo2;

import android.text.TextUtils;

import com.SigL360;

public abstract class StringUtils2 {
  public static boolean isBlank(String str) {
    return str == null || TextUtils.isEmpty(str.trim()) || SigL360.d(2143).equals(str);
  }

  public static boolean isNotBlank(String str) {
    return str != null && !TextUtils.isEmpty(str.trim()) && !SigL360.d(2143).equals(str);
  }
}
