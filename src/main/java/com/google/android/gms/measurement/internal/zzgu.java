package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log: one writer per level. */
public final class zzgu {
  private final zzgs error = new zzgs(Log.ERROR);
  private final zzgs verbose = new zzgs(Log.VERBOSE);

  public zzgs zze() {
    return error;
  }

  public zzgs zzk() {
    return verbose;
  }
}
