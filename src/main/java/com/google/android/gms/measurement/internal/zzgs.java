package com.google.android.gms.measurement.internal;

import android.util.Log;

/** Writes measurement log lines at one level. */
public final class zzgs {
  private static final String TAG = "FA";
  private final int level;

  zzgs(int level) {
    this.level = level;
  }

  public void zza(String message) {
    Log.println(level, TAG, message);
  }

  public void zzb(String message, Object arg) {
    Log.println(level, TAG, message + " " + arg);
  }
}
